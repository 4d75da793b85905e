package com.zerog.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The designer's localized texts, read from IAResourceBundle.properties beside this class.
 */
public class IAResourceBundle {

	private static final Properties values = new Properties();

	static {
		try (InputStream in = IAResourceBundle.class.getResourceAsStream("IAResourceBundle.properties")) {
			if (in != null) {
				values.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the text for a key; a key with no text is returned as it is.
	 */
	public static String getValue(String key) {
		return values.getProperty(key, key);
	}
}
