package com.kwai.sun.hisense.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalmevik.framework.common.model.common.LoadResourceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.progress.Md5Util;
import app.util8.AppGlobals;
import storage.CanvasSizeChangedEvent;

@RunWith(RobolectricTestRunner.class)
public class ResourcePreloaderTest {

    private final ResourcePreloader preloader = ResourcePreloader.getInstance();

    @Before
    public void setUp() {
        AppGlobals.init(RuntimeEnvironment.getApplication());
        preloader.cache.clear();
    }

    private static File writeFile(String path, String text) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    private static LoadResourceInfo fontInfo(String url, String md5) {
        LoadResourceInfo info = new LoadResourceInfo();
        info.font = new LoadResourceInfo.OneResource();
        info.font.url = url;
        info.font.md5 = md5;
        return info;
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void fontWhoseCopyMatchesTheMd5IsKeptAndAStaleOneIsFetchedAgain() throws Exception {
        String keptUrl = "https://cdn.example/fonts/kept.ttf";
        File kept = writeFile(CanvasSizeChangedEvent.toLocalPath(keptUrl), "font bytes");
        preloader.preloadResources(fontInfo(keptUrl, Md5Util.fileMd5(kept).toUpperCase()));

        String staleUrl = "https://cdn.example/fonts/stale.ttf";
        File stale = writeFile(CanvasSizeChangedEvent.toLocalPath(staleUrl), "old bytes");
        preloader.preloadResources(fontInfo(staleUrl, "0123456789abcdef0123456789abcdef"));

        waitFor(() -> !stale.exists());
        // The stale copy is deleted inside the preloader's locked step, before the URL is marked as
        // downloading: passing through the same lock waits for that step to end, so the mark is
        // read after it is put and not in between. (The download's error callback, which clears the
        // mark, is posted to the main looper, which this test thread holds.)
        preloader.lock.lock();
        preloader.lock.unlock();
        // The stale copy is removed and its download is under way; the matching copy is untouched
        // and never queued.
        assertFalse(stale.exists());
        assertEquals(staleUrl, preloader.cache.get(staleUrl));
        assertTrue(kept.exists());
        assertFalse(preloader.cache.containsKey(keptUrl));
    }
}
