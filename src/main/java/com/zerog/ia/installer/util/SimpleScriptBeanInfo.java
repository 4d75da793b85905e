package com.zerog.ia.installer.util;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo of a script object: its properties are exactly the ones named by
 * getScriptProperties(), read and written through the bean's own accessors.
 */
public abstract class SimpleScriptBeanInfo extends SimpleBeanInfo {

	/**
	 * Returns the names of the scriptable properties of the bean.
	 */
	public abstract String[] getScriptProperties();

	/**
	 * One descriptor for each script property of the bean named by getBeanDescriptor(); null, so
	 * that the bean is analysed automatically, when a named property has no accessors.
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		String[] names = getScriptProperties();
		Class<?> beanClass = getBeanDescriptor().getBeanClass();
		PropertyDescriptor[] descriptors = new PropertyDescriptor[names.length];
		try {
			for (int i = 0; i < names.length; i++) {
				descriptors[i] = new PropertyDescriptor(names[i], beanClass);
			}
		} catch (IntrospectionException e) {
			e.printStackTrace();
			return null;
		}
		return descriptors;
	}
}
