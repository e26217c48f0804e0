package app.image.decode2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Pair;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebpHeaderParserTest {
    private static byte[] header(String second, String third, int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(littleEndian(1234));
        out.writeBytes(second.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(third.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(littleEndian(0));
        out.writeBytes(littleEndian(width));
        out.writeBytes(littleEndian(height));
        return out.toByteArray();
    }

    private static byte[] littleEndian(int value) {
        return new byte[] {(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    @Test
    public void readsWidthThenHeight() {
        Pair<Integer, Integer> size =
                WebpHeaderParser.readImageSize(new ByteArrayInputStream(header("KPGB", "KWVC", 720, 65536 + 3)));
        assertEquals(Integer.valueOf(720), size.first);
        assertEquals(Integer.valueOf(65539), size.second);
    }

    @Test
    public void refusesOtherContainers() {
        assertNull(WebpHeaderParser.readImageSize(new ByteArrayInputStream(header("WEBP", "KWVC", 1, 1))));
        assertNull(WebpHeaderParser.readImageSize(new ByteArrayInputStream(header("KPGB", "VP8 ", 1, 1))));
        assertNull(WebpHeaderParser.readImageSize(new ByteArrayInputStream("GIF89a".getBytes(StandardCharsets.US_ASCII))));
    }
}
