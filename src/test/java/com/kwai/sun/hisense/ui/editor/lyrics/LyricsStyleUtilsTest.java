package com.kwai.sun.hisense.ui.editor.lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util8.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class LyricsStyleUtilsTest {
    private static final String URL = "https://cdn.example/styles/round.zip";

    @Before
    public void setUp() {
        AppGlobals.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void downloadedStyleZipUnpacksToItsFontAndTheStyleCountsAsDownloaded() throws Exception {
        long id = 7;
        LyricStyle style = new LyricStyle(id, 2);
        style.setDownloadUrl(URL);
        assertFalse(LyricsStyleUtils.isDownloaded(style));

        String zipPath = LyricsStyleUtils.getDownloadCompleteZipPath(id, URL, true);
        assertTrue(zipPath.endsWith("/7/round.zip"));
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            out.putNextEntry(new ZipEntry("round/fonts/readme.txt"));
            out.write("x".getBytes());
            out.closeEntry();
            out.putNextEntry(new ZipEntry("round/fonts/Round.ttf"));
            out.write(new byte[]{1, 2, 3});
            out.closeEntry();
        }

        String fontPath = LyricsStyleUtils.unzipFontFile(id, URL, zipPath);

        assertNotNull(fontPath);
        assertTrue(fontPath.endsWith("/7/round/fonts/Round.ttf"));
        assertFalse(new File(zipPath).exists());
        assertTrue(LyricsStyleUtils.isDownloaded(style));
        assertEquals(fontPath, style.getFontPath());
    }

    @Test
    public void noZipPathWithoutAnIdOrUrl() {
        assertEquals("", LyricsStyleUtils.getDownloadCompleteZipPath(0, URL, false));
        assertEquals("", LyricsStyleUtils.getDownloadCompleteZipPath(3, "", false));
    }
}
