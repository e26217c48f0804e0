/*
 * Base64 helpers built on android.util.Base64 with the NO_WRAP flag, so encoded text has no line
 * breaks. Null or empty input returns an empty array or empty string without calling Base64. Every
 * method first lets PatchProxy supply a replacement result.
 */
package app.digest;

import android.util.Base64;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * base64相关
 */
public final class Base64Utils {

    /**
     * Throws on every call, so the class is used only through its static methods.
     */
    public Base64Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static byte[] decodeBase64(String input) {
        Object result = PatchProxy.applyOneRefs(input, null, Base64Utils.class, "8");
        // Any value other than the PatchProxyResult.class marker is a patched result, and it is
        // returned instead of running the body below.
        if (result != PatchProxyResult.class) {
            return (byte[]) result;
        }
        if (input == null || input.length() == 0) {
            return new byte[0];
        }
        return Base64.decode(input, Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(byte[] input) {
        Object result = PatchProxy.applyOneRefs(input, null, Base64Utils.class, "9");
        if (result != PatchProxyResult.class) {
            return (byte[]) result;
        }
        if (input == null || input.length == 0) {
            return new byte[0];
        }
        return Base64.decode(input, Base64.NO_WRAP);
    }

    public static String encodeBase64(byte[] input) {
        Object result = PatchProxy.applyOneRefs(input, null, Base64Utils.class, "7");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (input == null || input.length == 0) {
            return "";
        }
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }
}
