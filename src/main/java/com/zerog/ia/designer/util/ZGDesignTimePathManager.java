package com.zerog.ia.designer.util;

import com.zerog.ia.installer.util.ZGPathManager;

/**
 * The designer's path manager: the shared ZGPathManager, and whether the project being edited is
 * a template.
 */
public class ZGDesignTimePathManager extends ZGPathManager {

	private boolean templateMode;

	public static synchronized ZGPathManager getInstance() {
		if (!(instance instanceof ZGDesignTimePathManager)) {
			instance = new ZGDesignTimePathManager();
		}
		return instance;
	}

	public boolean isTemplateMode() {
		return templateMode;
	}

	public void setTemplateMode(boolean templateMode) {
		this.templateMode = templateMode;
	}
}
