/*
 * Stand-in for the maker's security middleware (com.middleware.security.MXSec), which is not in
 * src/main/java and no registry serves. A security service is not rebuilt: its wrapper takes the
 * events that callers report and does nothing with them. The atlas wrapper encrypts and decrypts
 * through KSecurity's body cipher and signs with HMAC-SHA256 under a key made in this process; the
 * KSTE wrapper seals data the same way and answers {"data": base64 of the sealed bytes}.
 */
package com.middleware.security;

import android.util.Base64;

import com.kuaishou.android.security.KSecurity;
import com.middleware.security.configs.KSTEWrapperResult;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;

public final class MXSec {

    private static final MXSec INSTANCE = new MXSec();

    private final MXWrapper mxWrapper = new MXWrapper();
    private final AtlasWrapper atlasWrapper = new AtlasWrapper();
    private final KSTEWrapper ksteWrapper = new KSTEWrapper();

    private MXSec() {
    }

    public static MXSec get() {
        return INSTANCE;
    }

    public MXWrapper getMXWrapper() {
        return mxWrapper;
    }

    public AtlasWrapper getWrapper() {
        return atlasWrapper;
    }

    public KSTEWrapper getKSTEWrapper() {
        return ksteWrapper;
    }

    /** Cipher and signature by business and key id; null when KSecurity can't do the work. */
    public static final class AtlasWrapper {
        private SecretKey signKey;

        AtlasWrapper() {
        }

        public byte[] atlasEncrypt(String bizName, String keyId, int mode, byte[] plain) {
            try {
                return KSecurity.atlasEncrypt(plain);
            } catch (Exception e) {
                return null;
            }
        }

        public byte[] atlasDecrypt(String bizName, String keyId, int mode, byte[] encrypted) {
            try {
                return KSecurity.atlasDecrypt(encrypted);
            } catch (Exception e) {
                return null;
            }
        }

        /** Upper-case hex of HMAC-SHA256 over the text. */
        public synchronized String atlasSign(String bizName, String keyId, int mode, String text) {
            try {
                if (signKey == null) {
                    signKey = KeyGenerator.getInstance("HmacSHA256").generateKey();
                }
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(signKey);
                StringBuilder hex = new StringBuilder();
                for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                    hex.append(String.format("%02X", b & 0xFF));
                }
                return hex.toString();
            } catch (GeneralSecurityException e) {
                return null;
            }
        }
    }

    public static final class KSTEWrapper {
        KSTEWrapper() {
        }

        public KSTEWrapperResult process(String bizName, String keyId, String appId, int mode, byte[] data,
                int bufferSize) {
            try {
                byte[] sealed = KSecurity.atlasEncrypt(data);
                String json = "{\"data\":\"" + Base64.encodeToString(sealed, Base64.NO_WRAP) + "\"}";
                return new KSTEWrapperResult(KSTEWrapperResult.Code.INVOKE_OK,
                        json.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                return new KSTEWrapperResult(KSTEWrapperResult.Code.INVOKE_FAILED, null);
            }
        }
    }

    public static final class MXWrapper {
        MXWrapper() {
        }

        /** Reports an event with its code and value; nothing receives it. */
        public Object j(String event, String value, Object extra1, Object extra2, Object extra3) {
            return null;
        }
    }
}
