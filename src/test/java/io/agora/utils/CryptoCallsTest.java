package io.agora.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The RTC engine's crypto calls, made in the order its native side makes them. */
@RunWith(RobolectricTestRunner.class)
public class CryptoCallsTest {

    private static ByteBuffer bytes(String text) {
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(ByteBuffer buffer) {
        StringBuilder out = new StringBuilder();
        buffer.flip();
        while (buffer.hasRemaining()) {
            out.append(String.format("%02x", buffer.get()));
        }
        return out.toString();
    }

    /** HMAC-SHA256 of RFC 4231's second case; Final starts the next hash afresh. */
    @Test
    public void hmacMatchesTheStandardVectorAndFinalStartsAgain() {
        CryptoHash hash = new CryptoHash("HmacSHA256", true, "Jefe".getBytes(StandardCharsets.UTF_8));
        for (int round = 0; round < 2; round++) {
            hash.Update(bytes("what do ya want "));
            hash.Update(bytes("for nothing?"));
            ByteBuffer out = ByteBuffer.allocate(32);
            hash.Final(out);
            assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843", hex(out));
        }
    }

    /** AES-GCM with additional data: what is sealed opens again; a changed byte or a missing IV gives 0 bytes. */
    @Test
    public void gcmSealsAndOpensAndRefusesATamperedPacket() {
        CryptoSymmetric aes = new CryptoSymmetric();
        aes.SetCipher("AES/GCM/NoPadding");
        assertTrue(aes.SetKey(ByteBuffer.wrap(new byte[16])));
        byte[] iv = new byte[12];
        ByteBuffer sealed = ByteBuffer.allocate(5 + 16);
        assertEquals(21, aes.Encrypt(bytes("hello"), ByteBuffer.wrap(iv), bytes("hdr"), sealed, 16));

        ByteBuffer opened = ByteBuffer.allocate(5);
        assertEquals(5, aes.Decrypt(ByteBuffer.wrap(sealed.array()), ByteBuffer.wrap(iv), bytes("hdr"), opened, 16));
        assertArrayEquals("hello".getBytes(StandardCharsets.UTF_8), opened.array());

        byte[] tampered = sealed.array().clone();
        tampered[0] ^= 1;
        assertEquals(0, aes.Decrypt(ByteBuffer.wrap(tampered), ByteBuffer.wrap(iv), bytes("hdr"), ByteBuffer.allocate(5), 16));
        assertEquals(0, aes.Encrypt(bytes("hello"), null, null, ByteBuffer.allocate(21), 16));
    }

    /** CBC takes whole blocks only. */
    @Test
    public void cbcRefusesInputThatIsNotWholeBlocks() {
        CryptoSymmetric aes = new CryptoSymmetric();
        aes.SetCipher("AES/CBC/NoPadding");
        aes.SetKey(ByteBuffer.wrap(new byte[16]));
        ByteBuffer iv = ByteBuffer.wrap(new byte[16]);
        assertEquals(0, aes.Encrypt(ByteBuffer.wrap(new byte[20]), iv, null, ByteBuffer.allocate(32), 0));
        assertEquals(32, aes.Encrypt(ByteBuffer.wrap(new byte[32]), ByteBuffer.wrap(new byte[16]), null, ByteBuffer.allocate(32), 0));
    }
}
