package com.mirebex.ia.digestutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * File digests for code signing.
 */
public class DigestUtils {

    private static final int LOWER_BUFFER_SIZE = 8192;

    /**
     * SHA-1 of the file, Base64 encoded. Reads the whole file into memory at once.
     */
    public static String calculateSHA1DigestBase64Encoded(File file) throws NoSuchAlgorithmException, IOException {
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(file.toPath())));
    }

    /**
     * The same digest, read through a small buffer, for files too large to hold in memory.
     */
    public static String calculateSHA1DigestBase64EncodedBasedOnLowerBufferSize(File file) throws NoSuchAlgorithmException, IOException {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        byte[] buffer = new byte[LOWER_BUFFER_SIZE];
        try (InputStream in = new FileInputStream(file)) {
            int len;
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
        }
        return Base64.getEncoder().encodeToString(digest.digest());
    }
}
