package com.zerog.ia.installer.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out the ClassInfo of a project class, read once per class.
 */
public class ClassInfoManager {

	private static final Map<Class<?>, ClassInfo> classInfos = new ConcurrentHashMap<Class<?>, ClassInfo>();

	public static ClassInfo getClassInfo(Class<?> beanClass) {
		return classInfos.computeIfAbsent(beanClass, ClassInfo::new);
	}
}
