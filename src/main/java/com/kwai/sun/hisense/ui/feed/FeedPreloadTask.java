/*
 * Warms the video proxy cache for one feed url on a background thread by reading the start of the
 * stream through the proxy and dropping the bytes. start stores the request and submits this
 * object to the given pool; run calls doPreload unless cancel came first, then resets both flags
 * so the same object can be started again. The byte target comes from updatePreloadLength, and the
 * outcome reaches the listener as loadSucceed or loadFailed, with the proxy's cache file deleted
 * on failure.
 */
package com.kwai.sun.hisense.ui.feed;

import android.util.Log;

import com.danikula.videocache.HttpProxyCacheServer;
import com.kwai.incubation.videoengine.player.VideoCacheServerInstance;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

public class FeedPreloadTask implements Runnable {
  /**
   * Bytes to read before stopping; this default acts as a floor that updatePreloadLength can only
   * raise.
   */
  private long preloadLength = 209715L;

  private volatile boolean running = false;
  private volatile boolean cancelled = false;
  private String taskId;
  private String url;
  private int durationMs;
  private volatile HttpURLConnection connection = null;
  private HttpProxyCacheServer proxyServer;
  private FeedPreloadTaskListener listener;

  public void start(ExecutorService threadPool,
      String taskId,
      String url,
      int durationMs,
      FeedPreloadTaskListener listener) {
    // A start while a run is pending or in progress is ignored, keeping the earlier url and
    // listener.
    if (running) {
      return;
    }
    running = true;
    this.url = url;
    this.taskId = taskId;
    this.durationMs = durationMs;
    this.listener = listener;

    proxyServer = VideoCacheServerInstance.getProxy();

    threadPool.submit(this);
  }

  public void cancel() {
    if (running) {
      cancelled = true;
      if (connection != null) {
        // Disconnecting from the calling thread lets a read blocked in doPreload end early instead
        // of waiting for the read timeout.
        connection.disconnect();
      }
    }
  }

  @Override
  public void run() {
    if (!cancelled) {
      doPreload();
    }
    running = false;
    cancelled = false;
  }

  private void doPreload() {
    try {
      // An already cached url returns without calling the listener at all.
      if (proxyServer.isPreloadCached(url)) {
        Log.i("FeedPreloadTask","已经预加载过了：" + url);
        return;
      }

      String proxyUrl = proxyServer.getProxyUrl(url);
      connection = (HttpURLConnection) new URL(proxyUrl).openConnection();
      connection.setConnectTimeout(1000);
      connection.setReadTimeout(5000);
      int contentLength = connection.getContentLength();
      updatePreloadLength(contentLength);

      Log.i("FeedPreloadTask","开始预加载：" + url + "; contentLength : " + contentLength + "; preloadLength : " + preloadLength);

      InputStream input = new BufferedInputStream(connection.getInputStream());
      byte data[] = new byte[8192];
      int total = -1;
      int count;
      // Reading goes through the proxy url so the proxy stores the bytes; the data in the buffer
      // itself is discarded.
      while ((count = input.read(data)) != -1) {
        total += count;
        if (cancelled || total >= preloadLength) {

          Log.i("FeedPreloadTask","结束预加载：" + url);
          break;
        }
      }

      // Nothing was read or the run was cancelled, so the proxy's cache file for this url is
      // removed and loadFailed fires.
      if (total == -1 || cancelled) {
        Log.i("FeedPreloadTask","预加载失败：" + url);
        //预加载失败
        File cacheFile = proxyServer.getCacheFile(url);
        if (cacheFile.exists()) {
          cacheFile.delete();
        }

        if(listener != null) {
          listener.loadFailed(taskId, url);
        }
      } else {
        if(listener != null) {
          listener.loadSucceed(taskId, url);
        }
      }
    } catch (Exception e) {
      // On any exception the proxy's cache file is removed and loadFailed fires.
      Log.i("FeedPreloadTask","异常结束预加载：" + url);
      try {
        File cacheFile = proxyServer.getCacheFile(url);
        if (cacheFile.exists()) {
          cacheFile.delete();
        }
      } catch (Exception ignored) {
      }
      if (listener != null) {
        listener.loadFailed(taskId, url);
      }
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  private void updatePreloadLength(int contentLength) {
    int bitrate = 0;
    if(durationMs > 0) {
      // Average bits per second over the whole file; for example 10,000,000 bytes over 20,000 ms
      // gives 80,000,000 / 20.0 = 4,000,000, so one second is 500,000 bytes, which replaces the
      // default. An unknown length of -1 gives a negative rate and keeps the default, as does a
      // zero duration.
      bitrate = (int) (contentLength * 8 / (durationMs / 1000.0d));
    }
    if(bitrate > 0) {
      long tempLength = bitrate / 8;
      preloadLength = (tempLength > preloadLength) ? tempLength : preloadLength;
    }
  }

  public interface FeedPreloadTaskListener {
    public void loadFailed(String taskId, String url);
    public void loadSucceed(String taskId, String url);
  }
}
