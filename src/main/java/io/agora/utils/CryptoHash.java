/*
 * Computes a message digest or a keyed HMAC over data the native side feeds in through Update
 * calls, then writes the result with Final. The constructor picks one of the two engines by
 * isHmac; Final, Reset and Update use whichever field is set, checking hmacAlg first, and do
 * nothing if construction failed and both fields are null.
 */
package io.agora.utils;

import io.agora.base.internal.CalledByNative;
import io.agora.base.internal.Logging;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHash {

    public MessageDigest commonAlg = null;
    public Mac hmacAlg = null;

    @CalledByNative
    public CryptoHash(String algorithm, boolean isHmac, byte[] hmacKey) {
        try {
            if (isHmac) {
                hmacAlg = Mac.getInstance(algorithm);
                if (hmacAlg == null) {
                    return;
                }
                hmacAlg.init(new SecretKeySpec(hmacKey, algorithm));
            } else {
                commonAlg = MessageDigest.getInstance(algorithm);
            }
        } catch (Exception e) {
            hmacAlg = null;
            commonAlg = null;
            Logging.e("CryptoHash", "Failed to create " + algorithm + " with exception " + e.getMessage());
        }
    }

    @CalledByNative
    public void Final(ByteBuffer output) {
        if (hmacAlg != null) {
            // doFinal and digest also reset the engine, so a new round of Update calls can follow
            // without Reset; output must have room for the MAC or digest length.
            output.put(hmacAlg.doFinal());
        } else if (commonAlg != null) {
            output.put(commonAlg.digest());
        }
    }

    @CalledByNative
    public void Reset() {
        if (hmacAlg != null) {
            hmacAlg.reset();
        } else if (commonAlg != null) {
            commonAlg.reset();
        }
    }

    @CalledByNative
    public void Update(ByteBuffer data) {
        if (hmacAlg != null) {
            hmacAlg.update(data);
        } else if (commonAlg != null) {
            commonAlg.update(data);
        }
    }

}
