package app.digest;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DigesterTest {

    @Test
    public void md5HexIsTheLowerCaseDigestOfTheUtf8Bytes() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Digester.md5Hex("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Digester.md5Hex(""));
        assertEquals("f45782691b09bf13cde255a98d32e010", Digester.md5Hex("歌"));
    }
}
