package codec;

import java.nio.charset.StandardCharsets;

/**
 * A string's UTF-8 bytes; a null string gives null.
 */
public final class Utf8Codec {

    private Utf8Codec() {
    }

    public static byte[] toBytes(String string) {
        return string == null ? null : string.getBytes(StandardCharsets.UTF_8);
    }
}
