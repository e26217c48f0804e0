/*
 * Resolves font requests to a Typeface, merging repeated requests for the same font into one load.
 * requestFontFace answers at once from the in-memory cache. Otherwise it queues the caller in the
 * static fontRequests map under a derived requestKey, and only the first caller for that key
 * starts loadFontInBackground on RoomManager. The background step loads a warmup-downloaded file
 * or an already downloaded file, or starts a download, and every path ends in dispatchFontResult.
 * That method posts to ThreadUtils2 and answers and clears the whole queue for the key. On cancel
 * or error, callers get the default typeface marked as fallback.
 */
package com.zalnedex.core.component.text.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.zalnedex.core.api.IDownloadListener;

import env.CoreContext;
import debugconfig.DebugConfig;

import zalnedex.host.DownloadNotifier;

import zalnedex.log.ZalnedexLog;

import app.util8.ThreadUtils2;
import util.RoomManager;

import app.mk.perf.MkPerfManager;

import download.FontDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontFaceManagerV2 {

  /**
   * Pending callers per requestKey, created lazily by requestFontFace and read by the posted
   * dispatch runnable. A non-empty list means a load for that key is under way, so later callers
   * only join it.
   */
  public static Map<String, List<FontFetchRequest>> fontRequests;

  public interface FontFetchListener {
    /**
     * fetch font finish
     *
     * @param typeface font
     * @param useCache from local cache
     * @param index    font index
     */
    void onFinish(Typeface typeface, boolean useCache, boolean isFallback, int index);
  }

  /**
   * One queued caller: its listener and the index echoed back to it in onFinish.
   */
  public static class FontFetchRequest {
    public FontFetchListener listener;
    public int index;

    public FontFetchRequest(FontFetchListener listener, int index) {
      this.listener = listener;
      this.index = index;
    }
  }

  public static void dispatchFontResult(String requestKey,
      Typeface typeface,
      boolean isFallback) {
    if (PatchProxy.isSupport(FontFaceManagerV2.class) && PatchProxy.applyVoidThreeRefs(requestKey, typeface, isFallback, null, FontFaceManagerV2.class, "5")) {
      return;
    }
    // Delivery runs in a Runnable handed to ThreadUtils2.post rather than on the loading thread.
    // The list is looked up when the Runnable runs, so callers queued before then are answered
    // too.
    ThreadUtils2.post(new Runnable() {
      @Override
      public void run() {
        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
          return;
        }
        List<FontFetchRequest> requests = fontRequests.get(requestKey);
        if (requests == null || requests.isEmpty()) {
          return;
        }

        //把请求队列所有请求都给 返回
        for (FontFetchRequest r : requests) {
          if (r == null || r.listener == null) {
            continue;
          }
          // Every queued caller gets the same typeface, with useCache false. Null requests or null
          // listeners are skipped, though they were queued.
          r.listener.onFinish(typeface, false, isFallback, r.index);
        }
        // Clearing rather than removing keeps the list in the map. An empty list tells
        // requestFontFace that no load is running, so the next caller starts a new one.
        requests.clear();
      }
    });

  }

  public static void deliverTypeface(String fontName,
      Typeface typeface,
      boolean isFallback) {
    dispatchFontResult(fontName, typeface, isFallback);
  }

  public static void loadLocalTypeface(String path, String fontName, String requestKey) {

    if (PatchProxy.applyVoidThreeRefs(path, fontName, requestKey, null, FontFaceManagerV2.class, "3")) {
      return;
    }

    Typeface tf = TypefaceManager.getInstance()
        .loadTypeface(fontName, path);

    // A null typeface is still delivered, flagged as fallback, so queued callers are always
    // answered.
    deliverTypeface(requestKey, tf, tf == null);
  }

  public static void loadCachedTypeface(String path, String fontName, String requestKey) {
    if (PatchProxy.applyVoidThreeRefs(path, fontName, requestKey, null, FontFaceManagerV2.class, "2")) {
      return;
    }

    TypefaceManager.TypefaceResult result = TypefaceManager.getInstance().loadTypefaceResult(fontName, path, Typeface.NORMAL);
    // Only the result's first typeface (index 0) is delivered, together with the result's own
    // fallback flag.
    deliverTypeface(requestKey, result.getTypeface(0), result.isFallback());
  }

  public static void notifyFontDownloaded(String path, String fontName, String requestKey) {
    loadCachedTypeface(path, fontName, requestKey);
  }

  public static void downloadFont(String bundleId,
      Context context,
      String fontName,
      String path,
      String fontName2,
      String requestKey,
      boolean fromWarmup) {
    if (PatchProxy.isSupport(FontFaceManagerV2.class) && PatchProxy.applyVoid(new Object[]{bundleId, context, fontName, path, fontName2, requestKey, fromWarmup}, null, FontFaceManagerV2.class, "4")) {
      return;
    }
    long startTime = 0L;
    if (DebugConfig.DEBUG) {
      ZalnedexLog.info(
          "Component",
          "FONT",
          path + (fromWarmup ? " warmup start downloading... " : " fontFace start downloading... ")
      );
      // startTime is set only in debug builds, and completed() reads it only under the same
      // DebugConfig.DEBUG check.
      startTime = System.nanoTime();
    }
    long finalStartTime = startTime;
    FontDownloader.download(context, fontName, path, new IDownloadListener() {
      @Override
      public void completed() {
        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
          return;
        }
        if (DebugConfig.DEBUG) {
          ZalnedexLog.info(
              "Component",
              "FONT",
              path + (fromWarmup ? " warmup download successful from net. " : " fontFace download successful from net. ")
          );

          try {
            if (MkPerfManager.getInstance().hasPage(bundleId)) {
              File file = FontDownloader.getFontFile(context, path);
              // The duration is converted from nanoseconds to milliseconds, e.g. 5,000,000 ns
              // gives 5.0. 200 is passed as the status and the file size as the length.
              MkPerfManager.getInstance().recordRequest(
                  bundleId,
                  "font",
                  fontName,
                  200,
                  file.length(),
                  (float) (System.nanoTime() - finalStartTime) / 1000f / 1000f
              );
            }
          } catch (Throwable t) {
            // Failures in perf recording are printed and swallowed, so the downloaded font is
            // still loaded below.
            t.printStackTrace();
          }
        }

        // Loads the file at path under fontName2 and answers everyone queued under requestKey.
        notifyFontDownloaded(path, fontName2, requestKey);
      }

      @Override
      public void started() {
        DownloadNotifier.notifyComplete(this);
      }

      @Override
      public void canceled() {
        if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
          return;
        }
        ZalnedexLog.error(
            "Component",
            "FONT",
            requestKey + (fromWarmup ? " warmup download cancel and using default font. " : " fontFace download cancel and using default font. "),
            null
        );

        // The default typeface is delivered as a fallback so that queued callers are still
        // answered and the queue is cleared.
        deliverTypeface(requestKey, TypefaceManager.defaultTypeface, true);
      }

      @Override
      public void error(Throwable e) {
        if (PatchProxy.applyVoidOneRefs(e, this, getClass(), "2")) {
          return;
        }
        ZalnedexLog.error(
            "Component",
            "FONT",
            requestKey + (fromWarmup ? " warmup download error and using default font. " : " fontFace download error and using default font. "),
            e
        );

        deliverTypeface(requestKey, TypefaceManager.defaultTypeface, true);
      }
    });
  }

  public static void loadFontInBackground(boolean fromWarmup,
      String url,
      String bundleId,
      int index,
      String fontName,
      String requestKey,
      boolean alwaysLoading,
      Context context,
      String fontName2) {
    //如果是预下载过来的，就检查是否已经下载完成
    if (fromWarmup) {
      // A warmup request first looks for a file that was already fetched for this url. An empty
      // path or a missing file falls through.
      String local = CoreContext.getInstance().getInitParams().getDownloadedPath(url);
      if (!TextUtils.isEmpty(local) && new File(local).exists()) {
        if (DebugConfig.DEBUG) {
          ZalnedexLog.info(
              "Component",
              "FONT",
              bundleId + " warmup resource is downloaded, start loading. index = " + index
          );
        }
        loadLocalTypeface(local, fontName, requestKey);
        return;
      }

      if (DebugConfig.DEBUG) {
        ZalnedexLog.info(
            "Component",
            "FONT",
            bundleId + " warmup resource is not find. index = " + index
        );
      }

      if (!alwaysLoading) {
        if (DebugConfig.DEBUG) {
          ZalnedexLog.info(
              "Component",
              "FONT",
              bundleId + " warmup resource is not find and using default font. index = " + index
          );
        }
        // Without alwaysLoading, a missing warmup file ends the request with the default typeface
        // marked as fallback. With alwaysLoading, control goes on to the regular cache and
        // download check below.
        dispatchFontResult(requestKey, TypefaceManager.defaultTypeface, true);
        return;
      }
    }

    // Derived from url and bundleId; it serves both for the downloaded check and as the download
    // target.
    String path = FontStyleUtils.getFontFilePath(url, bundleId);
    //检查本地是否已经下载完成
    if (FontDownloader.isDownloaded(context, path)) {
      if (DebugConfig.DEBUG) {
        ZalnedexLog.info(
            "Component",
            "FONT",
            bundleId + (fromWarmup ? " warmup is downloaded, start loading... " : " fontFace is downloaded, start loading... ") + " index = " + index
        );
      }
      loadCachedTypeface(path, fontName, requestKey);
    } else {
      //开始下载
      if (DebugConfig.DEBUG)
        ZalnedexLog.info(
            "Component",
            "FONT",
            bundleId + (fromWarmup ? " warmup is not find, start download... " : " fontFace is not find, start download... ") + " index = " + index
        );
      // Arguments bind by position: fontName2 becomes downloadFont's bundleId, url its fontName
      // (the thing fetched), and fontName its fontName2 (the name used to load the finished file).
      downloadFont(fontName2, context, url, path, fontName, requestKey, fromWarmup);

    }
  }

  public static void requestFontFace(Context context,
      String fontName2,
      String url,
      String bundleId,
      Map<String,
          Object> style,
      int index,
      FontFetchListener listener) {
    if (PatchProxy.isSupport(FontFaceManagerV2.class) && PatchProxy.applyVoid(new Object[]{context, fontName2, url, bundleId, style, index, listener}, null, FontFaceManagerV2.class, "1")) {
      return;
    }

    boolean fromWarmup = false;
    // Only a real Boolean counts; a missing value or any other type leaves fromWarmup false.
    Object warmupObj = style.get("fromWarmup");
    if (warmupObj instanceof Boolean) {
      fromWarmup = (Boolean) warmupObj;
    }

    boolean alwaysLoading = false;
    String requestKey;
    String fontName;
    if (fromWarmup) {
      Object alwaysLoadingObj = style.get("alwaysLoading");

      if (alwaysLoadingObj instanceof Boolean) {
        alwaysLoading = (Boolean) alwaysLoadingObj;
      }

      fontName = url;
      // e.g. url "a.ttf" with alwaysLoading true gives fontName "a.ttf" and requestKey
      // "a.ttf_true". Warmup requests with and without alwaysLoading therefore queue separately,
      // although they share one cache name.
      requestKey = alwaysLoading ? fontName + "_" + true : fontName + "_" + false;
    } else {
      // e.g. url "a.ttf" and bundleId "b" give "a.ttf_b" for both the cache name and the queue
      // key.
      requestKey = fontName = url + "_" + bundleId;
    }

    //先检查内存是否已经加载完成
    TypefaceManager.TypefaceResult result = FontStyleUtils.getCachedResult(fontName);
    Typeface typeface = result != null ? result.getTypeface(0) : null;
    if (typeface != null) {
      if (DebugConfig.DEBUG) {
        ZalnedexLog.info(
            "Component",
            "FONT",
            bundleId + (fromWarmup ? " warmup use cache. " : " fontFace use cache. ") + " index = " + index
        );
      }
      if (listener != null) {
        // A cache hit answers synchronously on the caller's thread with useCache true and never
        // touches the queue.
        listener.onFinish(typeface, true, result.isFallback(), index);
      }
      return;
    }

    if (DebugConfig.DEBUG) {
      ZalnedexLog.info(
          "Component",
          "FONT",
          bundleId + (fromWarmup ? " warmup not cached. " : " fontFace not cached. ") + " index = " + index
      );
    }

    if (fontRequests == null) {
      fontRequests = new HashMap<>();
    }

    //检查正在下载中的队列
    List<FontFetchRequest> requests = fontRequests.get(requestKey);
    // A load for this key is already running, so the caller is only added and will be answered by
    // that load's dispatch.
    if (requests != null && !requests.isEmpty()) {
      if (DebugConfig.DEBUG) {
        ZalnedexLog.info(
            "Component",
            "FONT",
            bundleId + (fromWarmup ? " warmup is downloading or loading... " : " fontFace is downloading or loading... ") + " index = " + index
        );
      }
      requests.add(new FontFetchRequest(listener, index));
      return;
    }
    //正在下载列表添加字体
    if (requests == null) {
      // A list left empty by an earlier dispatch is reused. Only a first-ever key needs a new list
      // in the map.
      requests = new ArrayList<>();
      fontRequests.put(requestKey, requests);
    }
    requests.add(new FontFetchRequest(listener, index));

    //检查本地文件
    final boolean isWarmup = fromWarmup;
    final boolean isAlwaysLoading = alwaysLoading;
    // Reached only by the first caller for a key while no load is running, so each key has at most
    // one background load started from here at a time.
    RoomManager.execute(() -> loadFontInBackground(isWarmup, url, bundleId, index, fontName, requestKey, isAlwaysLoading, context, fontName2));
  }
}
