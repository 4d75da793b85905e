/*
 * Keeps one shared, synchronized set of the rules marked as edited; it holds them weakly, so a
 * rule no longer referenced elsewhere drops out.
 */
package com.zerog.ia.designer.manageexpressions.fileextension;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.zerog.ia.installer.Rule;

/**
 * The designer's record of the rules edited since they were last saved.
 */
public class FileExtensions {

	private static final FileExtensions instance = new FileExtensions();

	/**
	 * Membership follows each rule's equals and hashCode, as WeakHashMap keys do.
	 */
	private final Set<Rule> dirtyRules = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Rule, Boolean>()));

	public static FileExtensions getInstance() {
		return instance;
	}

	public void setRuleDirty(Rule rule) {
		dirtyRules.add(rule);
	}

	public boolean isRuleDirty(Rule rule) {
		return dirtyRules.contains(rule);
	}
}
