/*
 * MD5 hashing helpers. md5Hex turns a string into bytes with Utf8Codec, hashes them through
 * digestBytes and passes the digest to e_2.f. Each call gets its own MessageDigest from
 * getInstance, so calls share no digest state. Every static method first lets PatchProxy return a
 * replacement result.
 */
package app.digest;

import com.kwai.common.codec.e_2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import codec.Utf8Codec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Digester {
    public static final int BUFFER_SIZE = 1024;

    public final MessageDigest digest;

    public Digester(MessageDigest digest) {
        this.digest = digest;
    }

    public static MessageDigest getInstance(String algorithm) {
        Object result = PatchProxy.applyOneRefs(algorithm, null, Digester.class, "5");
        if (result != PatchProxyResult.class) {
            return (MessageDigest) result;
        }
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // Turns the checked lookup failure into an unchecked exception, so callers need no
            // throws clause; HashUtils.safeMd5Hex catches it.
            throw new IllegalArgumentException(e);
        }
    }

    public static MessageDigest getMd5Digest() {
        Object result = PatchProxy.apply(null, null, Digester.class, "8");
        if (result != PatchProxyResult.class) {
            return (MessageDigest) result;
        }
        return getInstance("MD5");
    }

    public static byte[] md5Bytes(String string) {
        Object result = PatchProxy.applyOneRefs(string, null, Digester.class, "26");
        if (result != PatchProxyResult.class) {
            return (byte[]) result;
        }
        return digestBytes(Utf8Codec.toBytes(string));
    }

    public static byte[] digestBytes(byte[] bytes) {
        Object result = PatchProxy.applyOneRefs(bytes, null, Digester.class, "24");
        if (result != PatchProxyResult.class) {
            return (byte[]) result;
        }
        // Always MD5, whatever the input; digest() hashes the whole array in one step on a fresh
        // instance.
        return getMd5Digest().digest(bytes);
    }

    public static String md5Hex(String string) {
        Object result = PatchProxy.applyOneRefs(string, null, Digester.class, "29");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return e_2.f(md5Bytes(string));
    }

}
