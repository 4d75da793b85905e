package com.mirebex.ia.credstore;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Writes and reads a credential store file, its bytes encrypted with the store identity's key.
 */
public class CredentialStoreEncryptionHelper {

	/**
	 * Encrypts the data with the key under the algorithm and writes it to the path, creating its
	 * folder.
	 */
	public static void encryptToStore(byte[] data, byte[] key, String alg, String path) throws CredentialStoreException {
		try {
			Cipher cipher = Cipher.getInstance(alg);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, alg));
			File file = new File(path);
			file.getAbsoluteFile().getParentFile().mkdirs();
			Files.write(file.toPath(), cipher.doFinal(data));
		} catch (GeneralSecurityException | IOException e) {
			throw new CredentialStoreException("Could not write Credential Store " + path + ": " + e.getMessage());
		}
	}

	/**
	 * Reads the file at the path and decrypts it with the key; a wrong key fails.
	 */
	public static byte[] decryptFromStore(byte[] key, String alg, String path) throws CredentialStoreException {
		try {
			Cipher cipher = Cipher.getInstance(alg);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, alg));
			return cipher.doFinal(Files.readAllBytes(new File(path).toPath()));
		} catch (GeneralSecurityException | IOException e) {
			throw new CredentialStoreException("Could not read Credential Store " + path + ": " + e.getMessage());
		}
	}
}
