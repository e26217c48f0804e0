package file.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileNameHelperTest {
    @Test
    public void baseNameLiesBetweenLastSlashAndLastDot() {
        assertEquals("song", FileNameHelper.INSTANCE.getBaseName("/sdcard/music/song.mp3"));
        assertEquals("a.b", FileNameHelper.INSTANCE.getBaseName("/x/a.b.c"));
        assertEquals("", FileNameHelper.INSTANCE.getBaseName("song.mp3"));
        assertEquals("", FileNameHelper.INSTANCE.getBaseName("/sdcard/song"));
    }

    @Test
    public void aNameWithoutExtensionInADottedFolderGivesEmpty() {
        assertEquals("", FileNameHelper.INSTANCE.getBaseName("/sdcard/com.app/song"));
    }
}
