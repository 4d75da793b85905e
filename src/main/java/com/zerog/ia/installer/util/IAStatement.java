package com.zerog.ia.installer.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A text with variables such as "#URL@" that are replaced by their values when it is shown.
 */
public class IAStatement {

	private final String text;
	private final Map<String, String> variables = new LinkedHashMap<String, String>();

	public IAStatement(String text) {
		this.text = text;
	}

	public void setVariable(String name, String value) {
		variables.put(name, value);
	}

	@Override
	public String toString() {
		String result = text;
		for (Map.Entry<String, String> variable : variables.entrySet()) {
			result = result.replace(variable.getKey(), String.valueOf(variable.getValue()));
		}
		return result;
	}
}
