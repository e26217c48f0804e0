package app.download2;

import static org.junit.Assert.assertEquals;

import app.digest.HashUtils;

import org.junit.Test;

public class DownloadPathsTest {
    @Test
    public void filesAreNamedByTheIdsHash() {
        String hash = HashUtils.safeMd5Hex("material-7");
        assertEquals(32, hash.length());
        assertEquals(hash, DownloadPaths.INSTANCE.getFileName("material-7", false));
        assertEquals(hash + ".zip", DownloadPaths.INSTANCE.getFileName("material-7", true));
        assertEquals("", DownloadPaths.INSTANCE.getOptionalPath("material-7", false));
        assertEquals("", DownloadPaths.INSTANCE.getTypeFolder(9));
    }
}
