package com.kuaishou.tk.api.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.util8.AppGlobals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tkload.TKLoadListener;

/**
 * The TK runtime library is not on this machine, so every load attempt fails: what matters is when
 * and how the waiting listeners hear it.
 */
@RunWith(RobolectricTestRunner.class)
public class TKLoaderTest {

    private final List<String> calls = new ArrayList<>();
    private final TKLoadListener listener = new TKLoadListener() {
        @Override
        public void onLoadSuccess(int status) {
            calls.add("success " + status);
        }

        @Override
        public void onLoadFailure(int stage, int errorCode, Throwable error) {
            calls.add("failure " + stage + " " + errorCode + " " + error.getMessage());
        }
    };

    @Before
    public void setUp() {
        AppGlobals.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aFailedLoadWaitsForTheDownloadAndAFailedDownloadThenReportsOnce() {
        TKLoader loader = new TKLoader();

        loader.loadRuntime(false, listener);
        assertTrue(calls.isEmpty());

        loader.onDownloadFinished(false, null, null);
        assertEquals(1, calls.size());
        assertEquals("failure 8 1 Failed to download JS Engine", calls.get(0));

        // The listener was dropped after being told.
        loader.onDownloadFinished(false, null, null);
        assertEquals(1, calls.size());
    }

    @Test
    public void forceErrorReportsTheFailedFullRuntimeAtOnceWhenTheLiteFallbackIsOff() {
        new TKLoader().loadRuntime(true, listener);

        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("failure 7 3 "));
    }

    @Test
    public void aDownloadedRuntimeIsLoadedFromItsFolder() throws Exception {
        File library = new File(Files.createTempDirectory("tk").toFile(), TKLoader.LIBRARY_FILE_NAME);
        assertTrue(library.createNewFile());
        CountDownLatch told = new CountDownLatch(1);
        TKLoader loader = new TKLoader();
        loader.loadRuntime(false, new TKLoadListener() {
            @Override
            public void onLoadSuccess(int status) {
            }

            @Override
            public void onLoadFailure(int stage, int errorCode, Throwable error) {
                calls.add(error.getMessage());
                told.countDown();
            }
        });

        loader.onDownloadFinished(true, library.getParent(), null);

        assertTrue(told.await(10, TimeUnit.SECONDS));
        assertTrue(calls.get(0), calls.get(0).contains(library.getPath()));
    }
}
