package com.kwai.sun.hisense.ui.webView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Web pages read the app's local pictures under /local/image/ and nothing outside that folder, and
 * are handed no chosen file that can't be checked to lie outside the app's private folder.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalFileHandlerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aFileUnderTheRootIsServedWithItsTypeAndAPathLeavingTheRootGetsNothing() throws Exception {
        File root = folder.newFolder("temp");
        File picture = new File(root, "cover.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        File secret = folder.newFile("secret.txt");
        try (FileOutputStream out = new FileOutputStream(secret)) {
            out.write("token".getBytes(StandardCharsets.UTF_8));
        }
        WebViewFragment.LocalFileHandler handler = new WebViewFragment.LocalFileHandler(root.getPath() + "/");

        WebResourceResponse served = handler.handle("cover.png");
        assertEquals("image/png", served.getMimeType());
        assertNotNull(served.getData());
        assertEquals(1, served.getData().read());

        WebResourceResponse refused = handler.handle("../secret.txt");
        assertNull(refused.getData());

        WebResourceResponse missing = handler.handle("none.png");
        assertNull(missing.getData());
    }

    @Test
    public void aChosenFileThatCannotBeCheckedIsRefused() {
        assertTrue(new WebViewFragment().shouldBlockFileChooser(Uri.parse("content://com.example.none/doc/1")));
    }
}
