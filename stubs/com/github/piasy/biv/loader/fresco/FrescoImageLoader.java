package com.github.piasy.biv.loader.fresco;

import android.content.Context;
import android.net.Uri;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.github.piasy.biv.loader.ImageLoader;
import com.github.piasy.biv.metadata.ImageInfoExtractor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for BigImageViewer's Fresco-backed loader (the separate FrescoImageLoader artifact, not
 * served by the registries this build uses; BigImageViewer itself is). The app creates it by
 * reflection through its (Context) constructor, which is public for that call. A file uri is
 * handed to the view as it is; any other is fetched encoded through Fresco's pipeline and written
 * to a file in the cache folder, which BigImageView then shows.
 */
public final class FrescoImageLoader implements ImageLoader {

  private final Context mAppContext;
  private final Map<Integer, DataSource<?>> mRequests = new ConcurrentHashMap<>();

  public FrescoImageLoader(Context context) {
    mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  public Context getContext() {
    return mAppContext;
  }

  @Override
  public void loadImage(int requestId, Uri uri, Callback callback) {
    cancel(requestId);
    if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
      File file = new File(uri.getPath());
      callback.onCacheHit(ImageInfoExtractor.getImageType(file), file);
      callback.onSuccess(file);
      return;
    }
    DataSource<CloseableReference<PooledByteBuffer>> source =
        Fresco.getImagePipeline().fetchEncodedImage(ImageRequest.fromUri(uri), this);
    mRequests.put(requestId, source);
    callback.onStart();
    source.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
      @Override
      protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        if (!dataSource.isFinished()) {
          return;
        }
        mRequests.remove(requestId, dataSource);
        CloseableReference<PooledByteBuffer> result = dataSource.getResult();
        if (result == null) {
          callback.onFinish();
          callback.onFail(new IOException("no image at " + uri));
          return;
        }
        File file = new File(new File(mAppContext.getCacheDir(), "big_image"),
            Integer.toHexString(uri.toString().hashCode()));
        try (InputStream in = new PooledByteBufferInputStream(result.get())) {
          write(in, file);
        } catch (IOException e) {
          callback.onFinish();
          callback.onFail(e);
          return;
        } finally {
          CloseableReference.closeSafely(result);
        }
        callback.onCacheMiss(ImageInfoExtractor.getImageType(file), file);
        callback.onFinish();
        callback.onSuccess(file);
      }

      @Override
      protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        mRequests.remove(requestId, dataSource);
        Throwable failure = dataSource.getFailureCause();
        callback.onFinish();
        callback.onFail(failure instanceof Exception ? (Exception) failure : new IOException(failure));
      }

      @Override
      public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        callback.onProgress((int) (dataSource.getProgress() * 100));
      }
    }, CallerThreadExecutor.getInstance());
  }

  @Override
  public void prefetch(Uri uri) {
    Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(uri), this);
  }

  @Override
  public void cancel(int requestId) {
    DataSource<?> source = mRequests.remove(requestId);
    if (source != null) {
      source.close();
    }
  }

  @Override
  public void cancelAll() {
    for (Integer requestId : mRequests.keySet()) {
      cancel(requestId);
    }
  }

  private static void write(InputStream in, File file) throws IOException {
    File dir = file.getParentFile();
    if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
      throw new IOException("cannot create " + dir);
    }
    try (OutputStream out = new FileOutputStream(file)) {
      byte[] buffer = new byte[8192];
      int count;
      while ((count = in.read(buffer)) != -1) {
        out.write(buffer, 0, count);
      }
    }
  }
}
