package com.zerog.util.nativelib.win32;

import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.zerog.util.ZGUtil;

/**
 * Windows system calls the designer needs.
 */
public class Win32File {

	/**
	 * The certificates of a Windows certificate store ("My", "Root", "CA" or "Trust") of the machine
	 * or of the user ("Machine" or "User"), each as "thumbprint || subject"; null when the store
	 * cannot be read, as on any system other than Windows.
	 */
	public static String[] getCertificatesInfo(String location, String store) {
		if (!ZGUtil.WIN32) {
			return null;
		}
		try {
			String scope = "Machine".equals(location) ? "LOCALMACHINE" : "CURRENTUSER";
			KeyStore keyStore = KeyStore.getInstance("Windows-" + store.toUpperCase(Locale.ROOT) + "-" + scope);
			keyStore.load(null, null);
			List<String> certificates = new ArrayList<String>();
			for (String alias : Collections.list(keyStore.aliases())) {
				Certificate certificate = keyStore.getCertificate(alias);
				if (certificate instanceof X509Certificate) {
					StringBuilder thumbprint = new StringBuilder();
					for (byte b : MessageDigest.getInstance("SHA-1").digest(certificate.getEncoded())) {
						thumbprint.append(String.format("%02X", b));
					}
					certificates.add(thumbprint + " || " + ((X509Certificate) certificate).getSubjectX500Principal().getName());
				}
			}
			return certificates.toArray(new String[0]);
		} catch (Exception e) {
			return null;
		}
	}
}
