/*
 * Thin wrappers over Digester's MD5 helpers, each checking PatchProxy first. safeMd5Hex turns any
 * exception from hashing into a printed stack trace and a null result.
 */
package app.digest;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class HashUtils {

    public static byte[] md5Bytes(String input) {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, HashUtils.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (byte[]) applyOneRefs;
        }
        return Digester.md5Bytes(input);
    }

    // returns null if hashing fails
    @CheckResult
    @Nullable
    public static String safeMd5Hex(String input) {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, HashUtils.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        // Catches every Exception, including the IllegalArgumentException from
        // Digester.getInstance, so callers must check for null.
        try {
            return Digester.md5Hex(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
