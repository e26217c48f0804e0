/*
 * Encrypts or decrypts single buffers with a Cipher whose transformation and key the native side
 * sets up front. SetCipher must run before SetKey and before any Encrypt or Decrypt, since it
 * stores the transformation and derives the three Boolean flags, which stay null until then.
 * Encrypt and Decrypt check output capacity and hand off to doCommonJob, which builds a fresh
 * Cipher per call and returns the bytes written, or 0 on any failure.
 */
package io.agora.utils;

import android.os.Build;
import android.text.TextUtils;

import io.agora.base.internal.CalledByNative;

import java.nio.ByteBuffer;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoSymmetric {
    public final static int defaultGcmAuthTagLen = 16;
    public SecretKeySpec key;
    public String cipher;
    public Boolean isIvRequired;
    public Boolean isGcm;
    public Boolean shouldInputAligned;

    @CalledByNative
    public CryptoSymmetric() {
    }

    public int doCommonJob(ByteBuffer input, ByteBuffer iv, ByteBuffer aad,
                            ByteBuffer output, int gcmAuthTagLen, int opMode) {
        try {
            boolean isGcmInitialized = false;
            Cipher c = Cipher.getInstance(cipher);
            if (c == null) {
                return 0;
            }

            // Block modes need whole blocks: 20 bytes under a 16-byte AES block leaves a remainder
            // of 4 and returns 0.
            if (shouldInputAligned) {
                int blockSize = c.getBlockSize();
                if (input.remaining() % blockSize != 0) {
                    return 0;
                }
            }

            if (isIvRequired) {
                byte[] ivData;
                if (iv == null || iv.remaining() == 0) {
                    return 0;
                }
                ivData = new byte[iv.remaining()];
                iv.get(ivData);
                if (isGcm) {
                    if (android.os.Build.VERSION.SDK_INT >= 19) {
                        // The tag length arrives in bytes and is converted to bits, so 16 becomes
                        // 128.
                        GCMParameterSpec spec = new GCMParameterSpec(gcmAuthTagLen * 8, ivData);
                        c.init(opMode, key, spec);
                        isGcmInitialized = true;
                    } else {
                        // Before API 19 there is no GCMParameterSpec, so only the default tag
                        // length is allowed and the IV alone goes in through IvParameterSpec.
                        if (gcmAuthTagLen != defaultGcmAuthTagLen) {
                            return 0;
                        }
                    }
                }
                if (!isGcmInitialized) {
                    IvParameterSpec spec = new IvParameterSpec(ivData);
                    c.init(opMode, key, spec);
                }
            } else {
                c.init(opMode, key);
            }

            // AAD is not supported by the Cipher of older Android versions
            if (android.os.Build.VERSION.SDK_INT >= 19) {
                if (aad != null && aad.remaining() != 0) {
                    int aadLen = aad.remaining();
                    byte[] aadData = new byte[aadLen];
                    aad.get(aadData);
                    c.updateAAD(aadData, 0, aadLen);
                }
            }
            return c.doFinal(input, output);
        } catch (Exception e) {
            return 0;
        }
    }

    @CalledByNative
    public int Decrypt(ByteBuffer encryptedContent, ByteBuffer iv, ByteBuffer aad,
                       ByteBuffer outPlainTextContent, int decryptionErrorCode) {
        // For GCM the output must hold the input minus the tag, whose byte length arrives as
        // decryptionErrorCode: 48 input bytes with a 16-byte tag need 32 of capacity.
        if (isGcm && outPlainTextContent.capacity() < (encryptedContent.remaining() - decryptionErrorCode)) {
            return 0;
        }
        return doCommonJob(encryptedContent, iv, aad, outPlainTextContent, decryptionErrorCode, Cipher.DECRYPT_MODE);
    }

    @CalledByNative
    public int Encrypt(ByteBuffer plainText, ByteBuffer iv, ByteBuffer aad,
                       ByteBuffer inEncryptedContent, int encryptionErrorCode) {
        // GCM output must hold plaintext plus tag, such as 32 + 16 = 48; every mode needs at least
        // the plaintext length. Both checks use capacity, not remaining space.
        if (isGcm && inEncryptedContent.capacity() < (plainText.remaining() + encryptionErrorCode)) {
            return 0;
        }

        if (inEncryptedContent.capacity() < plainText.remaining()) {
            return 0;
        }

        return doCommonJob(plainText, iv, aad, inEncryptedContent, encryptionErrorCode, Cipher.ENCRYPT_MODE);
    }

    @CalledByNative
    public boolean SetCipher(String cipher) {
        this.cipher = cipher;
        // For AES/CBC/PKCS5Padding this gives an IV required, GCM off and block-aligned input.
        isIvRequired = !cipher.contains("ECB");
        isGcm = cipher.contains("GCM");
        shouldInputAligned = cipher.contains("CBC") || cipher.contains("ECB");
        return true;
    }

    @CalledByNative
    public boolean SetKey(ByteBuffer key) {
        if (TextUtils.isEmpty(cipher)) {
            return false;
        }
        byte[] tmpKey = new byte[key.remaining()];
        key.get(tmpKey);
        try {
            // The whole transformation string is passed as the key algorithm.
            this.key = new SecretKeySpec(tmpKey, cipher);
        } catch (Exception e) {
            return false;
        }

        return true;
    }
}
