/*
 * Decrypts Base64-encoded AES/CBC/PKCS5Padding data with a key derived from a passphrase. decrypt
 * builds a CipherParams from the passphrase, stores it in the shared static params field, then
 * uses its key and IV to set up the cipher. A failure in key derivation or in decryption gives a
 * null result instead of an exception.
 */
package app.task3;

import android.util.Base64;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    /**
     * The last CipherParams built by decrypt, replaced on every call even when its key derivation
     * failed.
     */
    public static CipherParams params;

    public static byte[] decrypt(byte[] content, String decryptKey) {
        // If the PatchProxy hook returns anything other than the PatchProxyResult.class sentinel,
        // that value is returned in place of the method body.
        Object ret = PatchProxy.applyTwoRefs(content, decryptKey, null, AesDecryptor.class, "1");
        if (ret != PatchProxyResult.class) {
            return (byte[]) ret;
        }
        try {
            CipherParams localParams = new CipherParams(decryptKey);
            params = localParams;
            if (!localParams.isValid()) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(cipherTransform);
            cipher.init(Cipher.DECRYPT_MODE, localParams.key, localParams.iv);
            // A malformed Base64 string or a wrong key makes decode or doFinal throw, and the
            // catch turns that into null.
            return cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static final String cipherTransform = "AES/CBC/PKCS5Padding";

    public static class CipherParams {
        public SecretKeySpec key;
        public IvParameterSpec iv;

        public CipherParams(String decryptKey) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
                // SHA-1 yields 20 bytes and copyOf keeps the first 16 as an AES-128 key. The same
                // 16 bytes also serve as the IV.
                byte[] keyBytes = messageDigest.digest(decryptKey.getBytes(StandardCharsets.UTF_8));
                keyBytes = Arrays.copyOf(keyBytes, 16);
                key = new SecretKeySpec(keyBytes, "AES");
                iv = new IvParameterSpec(keyBytes);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public boolean isValid() {
            return key != null && iv != null;
        }
    }

}
