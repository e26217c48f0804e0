/*
 * Reads the width and height from the header of a RIFF container stream without decoding pixels.
 * readImageSize checks four-byte ASCII tags with matchesAscii and reads 32-bit little-endian
 * fields with readLittleEndianInt. It returns null on any tag mismatch or I/O error.
 */
package app.image.decode2;

import android.util.Pair;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nullable;

public class WebpHeaderParser {
    /**
     * The lengths must match, then each byte is compared with the char at the same index; bytes
     * 0x80 and above are negative as Java bytes, so they never match.
     */
    public static boolean matchesAscii(byte[] byArray, String str) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(byArray, str, (Object) null, WebpHeaderParser.class, "2");
        if (applyTwoRefs != PatchProxyResult.class) {
            return ((Boolean) applyTwoRefs).booleanValue();
        }
        if (byArray.length != str.length()) {
            return false;
        }
        for (int i = 0; i < byArray.length; ++i) {
            if (str.charAt(i) == byArray[i]) continue;
            return false;
        }
        return true;
    }

    public static int readLittleEndianInt(InputStream inputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(inputStream, (Object) null, WebpHeaderParser.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Number) applyOneRefs).intValue();
        }
        // At end of stream read returns -1, which becomes byte 0xFF, so short input yields 0xFF
        // bytes rather than an exception.
        byte by = (byte)inputStream.read();
        byte by2 = (byte)inputStream.read();
        byte by3 = (byte)inputStream.read();
        byte by4 = (byte)inputStream.read();
        // The first byte is the least significant; for example, bytes 0x10 0x27 0x00 0x00 give
        // 0x2710, which is 10000. The masks stop bytes above 0x7F from sign-extending into the
        // higher bytes.
        return by4 << 24 & (int)0xFF000000L | by3 << 16 & 0xFF0000 | by2 << 8 & 0xFF00 | by & 0xFF;
    }

    @Nullable
    public static Pair<Integer, Integer> readImageSize(InputStream inputStream) {
        Object applyOneRefs = PatchProxy.applyOneRefs(inputStream, (Object)null, WebpHeaderParser.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Pair)applyOneRefs;
        }

        byte[] byArray = new byte[4];
        try {
            inputStream.read(byArray);
            if (matchesAscii(byArray, "RIFF")) {
                // chunk size, not needed
                WebpHeaderParser.readLittleEndianInt(inputStream);
                inputStream.read(byArray);
                if (!matchesAscii(byArray, "KPGB")) {
                    return null;
                }
                inputStream.read(byArray);
                if (!matchesAscii(byArray, "KWVC")) {
                    return null;
                }
                // field before width and height, not needed
                WebpHeaderParser.readLittleEndianInt(inputStream);
                // Java evaluates arguments left to right, so the first int read becomes the pair's
                // first value.
                Pair pair = new Pair((Object)readLittleEndianInt(inputStream), (Object)readLittleEndianInt(inputStream));
                return pair;
            }
            return null;
        } catch (IOException iOException) {
            iOException.printStackTrace();
        } finally {
            // The stream is closed on every path, so callers cannot reuse it after this call.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                }
            }
        }
        return null;
    }
}
