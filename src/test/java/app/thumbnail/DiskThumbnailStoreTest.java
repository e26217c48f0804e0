package app.thumbnail;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The editor's thumbnail disk layer: a frame stored under its key is found again, other frames are misses. */
@RunWith(RobolectricTestRunner.class)
public class DiskThumbnailStoreTest {

    @Test
    public void storedFrameIsFoundByItsKeyOnly() {
        Context context = RuntimeEnvironment.getApplication();
        DiskThumbnailStore store = new DiskThumbnailStore();
        store.init(context);

        CacheKey2 key = new ThumbnailRequest("/sdcard/v.mp4", 2000L, 64, 64, true, false, 0).getInfo();
        CacheKey2 otherFrame = new ThumbnailRequest("/sdcard/v.mp4", 3000L, 64, 64, true, false, 0).getInfo();
        store.putBitmap(key, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        assertNotNull(store.getBitmap(key));
        assertNull(store.getBitmap(otherFrame));
        store.close();
    }
}
