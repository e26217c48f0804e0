/*
 * Static helpers for native code: Base64 conversion, secure random fill, PBKDF2 key derivation and
 * a cached probe for EC support. KeyDerivation copies its buffers to arrays and calls
 * pbkdf2GenerateDerivedKey, which runs pbkdf2F once per output block with one shared HMAC keyed by
 * the password.
 */
package io.agora.utils;

import android.util.Base64;

import io.agora.base.internal.CalledByNative;
import io.agora.base.internal.Logging;

import java.nio.ByteBuffer;
import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;

import javax.crypto.Mac;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    public static Boolean mSystemCryptoSupport = null;

    @CalledByNative
    public static byte[] Base64Decode(String base64Str) {
        // Line breaks are removed so line-wrapped input decodes the same as a single line.
        String tmp = base64Str.replace("\r\n", "");
        tmp = tmp.replace("\n", "");
        return Base64.decode(tmp, Base64.DEFAULT);
    }

    @CalledByNative
    public static String Base64Encode(ByteBuffer base64Code) {
        byte[] tmp = new byte[base64Code.remaining()];
        base64Code.get(tmp);
        // NO_WRAP yields one line with no trailing newline.
        return Base64.encodeToString(tmp, Base64.NO_WRAP);
    }

    @CalledByNative
    public static void GeneratorRandom(ByteBuffer buffer) {
        SecureRandom random = new SecureRandom();
        byte[] tmp = new byte[buffer.remaining()];
        random.nextBytes(tmp);
        // Fills exactly the remaining bytes and advances the buffer's position past them.
        buffer.put(tmp);
    }

    @CalledByNative
    public static boolean KeyDerivation(String kdfAlgorithmName,
                                        ByteBuffer password,
                                        ByteBuffer salt,
                                        int iterationCount,
                                        ByteBuffer outDerivedKey) {
        if (salt == null || !salt.hasRemaining()
                || outDerivedKey == null || !outDerivedKey.hasRemaining()) {
            return false;
        }

        try {
            byte[] saltBuf = new byte[salt.remaining()];
            salt.get(saltBuf);

            byte[] pwdBuf = null;
            // An empty or null password stays null, which makes the SecretKeySpec in
            // pbkdf2GenerateDerivedKey throw, so KeyDerivation returns false.
            if (password != null && password.hasRemaining()) {
                pwdBuf = new byte[password.remaining()];
                password.get(pwdBuf);
            }

            byte[] tmp = pbkdf2GenerateDerivedKey(
                    kdfAlgorithmName, pwdBuf, saltBuf, iterationCount, outDerivedKey.remaining());
            // Derivation rounds up to whole HMAC blocks, so only as many bytes as remain in the
            // output are copied.
            outDerivedKey.put(tmp, 0, Math.min(tmp.length, outDerivedKey.remaining()));
            return true;
        } catch (Exception e) {
            Logging.e("KDF", "KDF fail with exception " +e.getMessage());
            return false;
        }
    }

    @CalledByNative
    public static boolean checkCryptoSupport() {
        // The probe runs once and its result is cached in a static Boolean; it succeeds only if
        // the platform knows the secp256r1 curve and has an EC KeyFactory.
        if (mSystemCryptoSupport == null) {
            try {
                AlgorithmParameters algorithm = AlgorithmParameters.getInstance("EC");
                algorithm.init(new ECGenParameterSpec("secp256r1"));
                ECParameterSpec spec = algorithm.getParameterSpec(ECParameterSpec.class);
                KeyFactory factory = KeyFactory.getInstance("EC");
                mSystemCryptoSupport = true;
            } catch (Exception e) {
                mSystemCryptoSupport = false;
            }
        }

        return mSystemCryptoSupport;
    }

    /**
     * Computes one PBKDF2 output block: the first HMAC covers salt plus the 4-byte block index,
     * each later one covers the previous result, and all are XORed into dst at dstBufPos. pwd is
     * scratch of MAC length, overwritten each round; the HMAC already holds the password key. A
     * negative count behaves like 1.
     */
    public static void pbkdf2F(Mac hmac, byte [] pwd, byte [] salt, int iterations,
                                byte [] block, byte[] dst, int dstBufPos)
            throws ShortBufferException {
        if (iterations == 0) {
            throw new IllegalArgumentException("iteration count must be at least 1.");
        }

        if (salt != null) {
            hmac.update(salt, 0, salt.length);
        }

        hmac.update(block, 0, block.length);
        hmac.doFinal(pwd, 0);
        System.arraycopy(pwd, 0, dst, dstBufPos, pwd.length);

        for (int count = 1; count < iterations; count++) {
            hmac.update(pwd, 0, pwd.length);
            hmac.doFinal(pwd, 0);

            for (int j = 0; j != pwd.length; j++) {
                dst[dstBufPos + j] ^= pwd[j];
            }
        }
    }

    public static byte [] pbkdf2GenerateDerivedKey(String algo, byte [] pwd, byte [] salt, int iterations, int keySizeInBytes)
            throws NoSuchAlgorithmException, InvalidKeyException, ShortBufferException {
        Mac hmac = Mac.getInstance(algo);
        hmac.init(new SecretKeySpec(pwd, algo));
        byte [] pwd2 = new byte[hmac.getMacLength()];
        // dkLen counts blocks, rounded up: 32 bytes from a 20-byte MAC gives (32 + 19) / 20 = 2
        // blocks and a 40-byte dk.
        int dkLen = (keySizeInBytes + pwd2.length - 1) / pwd2.length;
        byte [] block = new byte[4];
        byte [] dk = new byte[dkLen * pwd2.length];
        int dkBufPos = 0;

        for (int ii = 1; ii <= dkLen; ii++) {
            // Increments block as a big-endian counter with carry, so the first pass turns 0,0,0,0
            // into 0,0,0,1.
            for (int count = 3; ++block[count] == 0; count--);
            pbkdf2F(hmac, pwd2, salt, iterations, block, dk, dkBufPos);
            dkBufPos += pwd2.length;
        }

        return dk;
    }
}
