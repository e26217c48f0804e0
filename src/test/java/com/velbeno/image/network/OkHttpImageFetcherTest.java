package com.velbeno.image.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.SettableProducerContext;
import com.facebook.imagepipeline.request.ImageRequest;
import com.sun.net.httpserver.HttpServer;
import com.velbeno.image.ImageConfig;
import com.velbeno.image.ImageManager;
import com.velbeno.image.callercontext.CallerContext;

import fetcher.OkHttpFetchState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OkHttpImageFetcherTest {
  private static final byte[] IMAGE = {1, 2, 3, 4, 5};
  private HttpServer server;
  private final AtomicReference<String> bizFtHeader = new AtomicReference<>();
  private volatile int status = 200;

  @Before
  public void setUp() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      bizFtHeader.set(exchange.getRequestHeaders().getFirst(OkHttpImageFetcher.HODOR_BIZ_FT_HEADER));
      exchange.getResponseHeaders().add(OkHttpImageFetcher.KS_CACHE_HEADER, "cache HIT");
      exchange.sendResponseHeaders(status, IMAGE.length);
      try (OutputStream body = exchange.getResponseBody()) {
        body.write(IMAGE);
      }
    });
    server.start();
  }

  @After
  public void tearDown() {
    server.stop(0);
    ImageManager.config = null;
  }

  private OkHttpFetchState fetch(OkHttpImageFetcher fetcher, ByteArrayOutputStream received,
      AtomicReference<Throwable> failure) throws InterruptedException {
    String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
    ImageRequest request = ImageRequest.fromUri(url);
    SettableProducerContext context = new SettableProducerContext(request, "1", null,
        new CallerContext("feed", "avatar", null), ImageRequest.RequestLevel.FULL_FETCH, false,
        false, Priority.HIGH, null);
    OkHttpFetchState state = fetcher.createFetchState(null, context);
    CountDownLatch done = new CountDownLatch(1);
    fetcher.fetch(state, new NetworkFetcher.Callback() {
      @Override
      public void onResponse(InputStream response, int responseLength) throws IOException {
        byte[] buffer = new byte[64];
        int n;
        while ((n = response.read(buffer)) != -1) {
          received.write(buffer, 0, n);
        }
        done.countDown();
      }

      @Override
      public void onFailure(Throwable throwable) {
        failure.set(throwable);
        done.countDown();
      }

      @Override
      public void onCancellation() {
        done.countDown();
      }
    });
    assertTrue(done.await(10, TimeUnit.SECONDS));
    return state;
  }

  @Test
  public void fetchHandsOnTheBodyAndRecordsTheCdnAnswerAndHodorHeaders() throws Exception {
    ImageConfig config = new ImageConfig("{}");
    config.hodorEnabled = true;
    ImageManager.config = config;
    OkHttpImageFetcher fetcher = OkHttpImageFetcher.newBuilder().build();
    ByteArrayOutputStream received = new ByteArrayOutputStream();
    AtomicReference<Throwable> failure = new AtomicReference<>();

    OkHttpFetchState state = fetch(fetcher, received, failure);

    assertNull(failure.get());
    assertArrayEquals(IMAGE, received.toByteArray());
    assertEquals("hit", state.mStatistics.mCdnCache);
    assertEquals(IMAGE.length, state.mStatistics.mRequestInfo.mContentLength);
    assertEquals("feed", bizFtHeader.get());
  }

  @Test
  public void errorStatusIsAFailureAndNoHodorHeaderWhenHodorIsOff() throws Exception {
    status = 404;
    OkHttpImageFetcher fetcher = OkHttpImageFetcher.newBuilder().build();
    ByteArrayOutputStream received = new ByteArrayOutputStream();
    AtomicReference<Throwable> failure = new AtomicReference<>();

    fetch(fetcher, received, failure);

    assertTrue(failure.get() instanceof com.kwai.sun.hisense.ui.image.okhttp3.OkHttpException);
    assertEquals(404, ((com.kwai.sun.hisense.ui.image.okhttp3.OkHttpException) failure.get()).code());
    assertEquals(0, received.size());
    assertNull(bizFtHeader.get());
  }
}
