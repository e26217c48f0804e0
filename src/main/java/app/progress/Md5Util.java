/*
 * Produces MD5 digests as uppercase hex for strings and files. md5 hashes a string's bytes and
 * formats them through toHex, and shortMd5 trims that result. fileMd5 streams a file through the
 * same digest. isBlank decides when string hashing is skipped.
 */
package app.progress;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * Each index maps to one nibble value, so 10 gives 'A' and the output is uppercase.
     */
    public static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
                    'C', 'D', 'E', 'F' };

    public static String shortMd5(String str) {
        Object result = PatchProxy.applyOneRefs(str, null, Md5Util.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        String md5 = md5(str);
        if (!isBlank(md5) && md5.length() == 32) {
            // Keeps characters 8 through 23, the middle 16 of the 32-character digest; a blank
            // result from md5 comes back unchanged as "".
            return md5.substring(8, 24);
        }
        return md5;
    }

    public static String md5(String string) {
        Object result = PatchProxy.applyOneRefs(string, null, Md5Util.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        if (isBlank(string)) {
            return "";
        }
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the hash of non-ASCII text depends
            // on that charset.
            md5.update(string.getBytes());
            return toHex(md5.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String fileMd5(File file) {
        Object result = PatchProxy.applyOneRefs(file, null, Md5Util.class, "5");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // Reads in 4096-byte chunks, so a large file is hashed without being loaded whole.
        byte[] buffer = new byte[4096];
        int len;
        FileInputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while((len = in.read(buffer, 0, 4096)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception, so an unreadable file gives null here, whereas md5
        // gives "" on failure.
        return null;
    }

    public static boolean isBlank(String str) {
        Object result = PatchProxy.applyOneRefs(str, null, Md5Util.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // Whitespace-only strings count as blank, so md5("  ") returns "" rather than a hash.
        return (str == null || "".equals(str.trim()));
    }

    public static String toHex(byte [] binaryData) {
        Object result = PatchProxy.applyOneRefs(binaryData, null, Md5Util.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        StringBuilder buffer = new StringBuilder(binaryData.length << 1);

        for (int i = 0; i < binaryData.length; i++) {
            // Masking with 0xf0 before the shift discards sign extension: byte -85 (0xAB) gives
            // 0xA0 >>> 4 = 10, which is 'A', then the low nibble 11 gives 'B'.
            buffer.append(HEX_DIGITS[(binaryData[i] & 0xf0) >>> 4]);
            buffer.append(HEX_DIGITS[binaryData[i] & 0x0f]);
        }

        return buffer.toString();
    }
}
