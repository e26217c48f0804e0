/*
 * Decrypts Base64-encoded AES/CBC data with a key derived from a text passphrase. decryptAes
 * builds a CipherParams from the passphrase and returns null if derivation failed. Otherwise it
 * Base64-decodes the input and decrypts it, and any failure along the way also yields null.
 */
package com.kwai.sun.hisense.util.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    private static CipherParams cachedParams;

    public static byte[] decryptAes(byte[] encrypted, String key) {
        try {
            final CipherParams params = new CipherParams(key);
            if (!params.isValid()) {
                return null;
            }
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, params.keySpec, params.ivSpec);
            // The input is Base64 text as bytes, not raw ciphertext. doFinal strips the PKCS5
            // padding, and bad padding throws here and is caught below, giving null.
            return cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static class CipherParams {
        public SecretKeySpec keySpec;
        public IvParameterSpec ivSpec;

        public CipherParams(String key) {
            try {
                // SHA-1 yields 20 bytes, and copyOf keeps bytes 0 to 15 as a 16-byte AES-128 key.
                // The same 16 bytes also serve as the CBC IV.
                byte[] sha1SeedRawBytes = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
                byte[] rawKey = Arrays.copyOf(sha1SeedRawBytes, 16);
                keySpec = new SecretKeySpec(rawKey, "AES");
                ivSpec = new IvParameterSpec(rawKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public boolean isValid() {
            return keySpec != null && ivSpec != null;
        }
    }
}
