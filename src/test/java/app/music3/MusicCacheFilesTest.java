package app.music3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.util8.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class MusicCacheFilesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        AppGlobals.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void anM3u8IsCompleteOnlyWithOneMoreSegmentThanItsEntries() throws Exception {
        File playlist = folder.newFile("song.m3u8");
        Files.write(playlist.toPath(),
                "#EXTM3U\n#EXTINF:4.0,\nseg1.m4s\n#EXTINF:4.0,\nseg2.m4s\n".getBytes(StandardCharsets.UTF_8));
        folder.newFile("init.mp4");
        folder.newFile("seg1.m4s");
        folder.newFile("notes.json");

        assertFalse(MusicCacheFiles.isM3u8Complete(playlist));

        folder.newFile("seg2.m4s");
        assertTrue(MusicCacheFiles.isM3u8Complete(playlist));

        assertFalse(MusicCacheFiles.isM3u8Complete(new File(folder.getRoot(), "missing.m3u8")));
    }
}
