/*
 * Stand-in for the device-security SDK (com.kuaishou.android.security.KSecurity), which no registry
 * serves. initialize (SecurityInitModule calls it) marks it initialised; before that an environment
 * check throws KSException. The SDK's detection engine is not rebuilt, so an initialised check finds
 * no risky environment. atlasEncrypt/atlasDecrypt stand in for the SDK's body cipher with AES-GCM
 * under a key made at initialize, so a body encrypted in this process decrypts in it. It holds no
 * security values: getSecurityValue always throws KSException.
 */
package com.kuaishou.android.security;

import android.content.Context;

import com.kuaishou.android.security.base.exception.KSException;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class KSecurity {

    /** The environments that detectEnvironment can be asked about. */
    public enum ENV {
        ROOT, MALWARE, HOOK, EMULATOR, ANTIDEBUG, REPACK
    }

    private static volatile Context sContext;
    private static volatile SecretKey sKey;
    private static final int IV_LENGTH = 12;

    private KSecurity() {
    }

    /** Keeps the application context; from then on the SDK counts as initialised. */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
        if (sKey == null) {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(128);
                sKey = generator.generateKey();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The SDK hands out values from its protected store by cert id; this stand-in holds none, so
     * every lookup fails with KSException and callers keep the value they had.
     */
    public static String getSecurityValue(int certId) throws KSException {
        throw new KSException("no security value for certId " + certId);
    }

    public static boolean isInitialize() {
        return sContext != null;
    }

    public static boolean detectEnvironment(ENV env) throws KSException {
        if (!isInitialize()) {
            throw new KSException("KSecurity is not initialized");
        }
        return false;
    }

    /** Output: the 12-byte IV, then the AES-GCM cipher text. */
    public static byte[] atlasEncrypt(byte[] plain) throws KSException {
        SecretKey key = requireKey();
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(plain);
            return ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array();
        } catch (GeneralSecurityException e) {
            throw new KSException(e.getMessage());
        }
    }

    public static byte[] atlasDecrypt(byte[] encrypted) throws KSException {
        SecretKey key = requireKey();
        if (encrypted == null || encrypted.length < IV_LENGTH) {
            throw new KSException("cipher text too short");
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, encrypted, 0, IV_LENGTH));
            return cipher.doFinal(encrypted, IV_LENGTH, encrypted.length - IV_LENGTH);
        } catch (GeneralSecurityException e) {
            throw new KSException(e.getMessage());
        }
    }

    private static SecretKey requireKey() throws KSException {
        SecretKey key = sKey;
        if (!isInitialize() || key == null) {
            throw new KSException("KSecurity is not initialized");
        }
        return key;
    }
}
