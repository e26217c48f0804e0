package com.kwai.sun.hisense.ui.feed;

import static org.junit.Assert.assertTrue;

import com.kwai.incubation.videoengine.player.VideoCacheServerInstance;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FeedPreloadTaskTest {

    @After
    public void tearDown() {
        VideoCacheServerInstance.proxy = null;
    }

    @Test
    public void aSourceThatCannotBeReachedReportsLoadFailed() throws Exception {
        VideoCacheServerInstance.proxy = null;
        VideoCacheServerInstance.initProxy(RuntimeEnvironment.getApplication());
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        CountDownLatch failed = new CountDownLatch(1);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        new FeedPreloadTask().start(executor, "1", "http://127.0.0.1:" + port + "/v/1.mp4", 10000,
                new FeedPreloadTask.FeedPreloadTaskListener() {
                    @Override
                    public void loadFailed(String taskId, String url) {
                        failed.countDown();
                    }

                    @Override
                    public void loadSucceed(String taskId, String url) {
                    }
                });
        try {
            assertTrue(failed.await(10, TimeUnit.SECONDS));
        } finally {
            executor.shutdownNow();
        }
    }
}
