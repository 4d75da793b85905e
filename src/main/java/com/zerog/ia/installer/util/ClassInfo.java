package com.zerog.ia.installer.util;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;

/**
 * What the designer knows of a project class: the class and its JavaBean properties.
 */
public class ClassInfo {

	private final Class<?> beanClass;
	private final Map<String, PropertyDescriptor> properties = new HashMap<String, PropertyDescriptor>();

	ClassInfo(Class<?> beanClass) {
		this.beanClass = beanClass;
		try {
			for (PropertyDescriptor property : Introspector.getBeanInfo(beanClass).getPropertyDescriptors()) {
				properties.put(property.getName(), property);
			}
		} catch (IntrospectionException e) {
			throw new IllegalArgumentException("Cannot read the properties of " + beanClass.getName(), e);
		}
	}

	public Class<?> getBeanClass() {
		return beanClass;
	}

	/**
	 * The bean property of that name, or null when the class has none.
	 */
	public PropertyDescriptor getProperty(String name) {
		return properties.get(name);
	}
}
