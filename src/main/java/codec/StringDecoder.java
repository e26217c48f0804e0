package codec;

import android.util.Base64;

/**
 * The bytes behind a base64 text, as the KSTE answer carries its sealed data.
 */
public final class StringDecoder {

    private static final StringDecoder INSTANCE = new StringDecoder();

    private StringDecoder() {
    }

    public static StringDecoder getInstance() {
        return INSTANCE;
    }

    public byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
