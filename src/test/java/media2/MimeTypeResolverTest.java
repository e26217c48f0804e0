package media2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.MimeTypeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MimeTypeResolverTest {
    @Before
    public void setUp() {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
    }

    @Test
    public void mediaKindFollowsTheExtension() {
        MimeTypeResolver resolver = MimeTypeResolver.getInstance();
        assertEquals("image/jpeg", resolver.getMimeType("/sdcard/DCIM/a.JPG"));
        assertTrue(resolver.isImage("/sdcard/DCIM/a.jpg"));
        assertFalse(resolver.isVideo("/sdcard/DCIM/a.jpg"));
        assertTrue(resolver.isVideo("/sdcard/Movies/b.mp4"));
        assertFalse(resolver.isImage("/sdcard/Movies/b.mp4"));
    }

    @Test
    public void unknownOrMissingExtensionIsNeitherImageNorVideo() {
        MimeTypeResolver resolver = MimeTypeResolver.getInstance();
        assertNull(resolver.getMimeType("/sdcard/dir.d/file"));
        assertFalse(resolver.isImage("/sdcard/file.xyz"));
        assertFalse(resolver.isVideo("/sdcard/file"));
    }
}
