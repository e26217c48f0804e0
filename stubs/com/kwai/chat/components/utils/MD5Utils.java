package com.kwai.chat.components.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the IM SDK components' MD5 helper (part of the in-process IM SDK stand-in): the raw
 * MD5 digest of a file's bytes, as the upload requests' Content-MD5 header carries it.
 */
public final class MD5Utils {

    private MD5Utils() {
    }

    public static byte[] getFileMD5Digest(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        return digest.digest();
    }

    public static byte[] getFileMD5Digest(String path) throws IOException, NoSuchAlgorithmException {
        return getFileMD5Digest(new File(path));
    }
}
