package com.kwai.imsdk.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.internal.download.DownloadManager;
import com.kwai.middleware.azeroth.a_2;
import com.kwai.middleware.azeroth.configs.CommonParams;
import com.kwai.middleware.azeroth.configs.InitConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The IM loader's download by URL: through the downloader into the IM cache directory, and a
 * failing URL reaching the caller's onError.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultDownloadLoaderImplTest {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/file", exchange -> {
            byte[] body = "hello download".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
        KwaiSignalManager.getInstance().mApplication = RuntimeEnvironment.getApplication();
        // The download header carries the device id from the middleware's common params.
        CommonParams params = (CommonParams) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CommonParams.class},
                (proxy, method, args) -> "getDeviceId".equals(method.getName()) ? "did-1" : null);
        a_2.d().n((InitConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{InitConfig.class},
                (proxy, method, args) -> "getCommonParams".equals(method.getName()) ? params : null));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static class Recorder extends DownloadManager.OnTaskListener {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<String> path = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();

        @Override
        public void onComplete(int taskId, String filePath) {
            path.set(filePath);
            done.countDown();
        }

        @Override
        public void onError(int taskId, Throwable e, Integer errorCode) {
            error.set(e);
            done.countDown();
        }
    }

    @Test
    public void downloadWithUrl_writesFileIntoImCacheAndCompletes() throws Exception {
        Recorder recorder = new Recorder();
        new DefaultDownloadLoaderImpl().downloadWithUrl("0", null, base + "/file", "res-1", false, true, recorder);

        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
        File file = new File(recorder.path.get());
        assertEquals("res-1", file.getName());
        assertEquals("hello download", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void downloadWithUrl_httpErrorReachesOnError() throws Exception {
        Recorder recorder = new Recorder();
        new DefaultDownloadLoaderImpl().downloadWithUrl("0", null, base + "/missing", "res-2", false, true, recorder);

        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
        assertTrue(recorder.error.get() != null);
        assertTrue(!new File(FileCacheManagerDir(), "res-2").exists());
    }

    private static String FileCacheManagerDir() {
        return com.kwai.imsdk.internal.util.FileCacheManager.getInstance().getCacheDir();
    }
}
