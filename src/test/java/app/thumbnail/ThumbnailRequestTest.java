package app.thumbnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ThumbnailRequestTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void cacheKeyFollowsTheFileContent() throws Exception {
        File video = folder.newFile("clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[12]);
        }
        ThumbnailRequest request = new ThumbnailRequest(video.getPath(), 1500L, 100, 60, true, false, 0);
        CacheKey2 key = request.getInfo();
        assertEquals(video.getPath(), key.getPath());
        assertEquals(12L, key.getWidth());
        assertEquals(video.lastModified(), key.getHeight());
        assertEquals(1500L, request.getTimestamp());

        try (FileOutputStream out = new FileOutputStream(video, true)) {
            out.write(new byte[3]);
        }
        CacheKey2 rewritten = new ThumbnailRequest(video.getPath(), 1500L, 100, 60, true, false, 0).getInfo();
        assertNotEquals(key, rewritten);
    }

    @Test
    public void missingFileGivesZeroSizeAndTime() {
        CacheKey2 key = new ThumbnailRequest(new File(folder.getRoot(), "gone.mp4").getPath(), 40L, 10, 10, true, false, 0).getInfo();
        assertEquals(0L, key.getWidth());
        assertEquals(0L, key.getHeight());
        assertEquals(40L, key.getTimestampMs());
    }
}
