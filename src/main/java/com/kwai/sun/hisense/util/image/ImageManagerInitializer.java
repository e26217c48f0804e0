/*
 * Configures and starts the image loading stack. It builds an ImageConfig with logging listeners,
 * memory-cache settings and an OkHttp interceptor that adds headers to each image request, then
 * passes it to ImageManager.initialize. After that it creates a FrescoImageLoader by reflection
 * and hands it to BigImageViewer. All steps run in order inside one try block, so a failure at any
 * step skips the rest and is only logged under TAG.
 */
package com.kwai.sun.hisense.util.image;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import app.image.callback.ImageInitListener;
import app.imagelog.CustomEventReporter;
import app.imagelog.ImageLogListener;
import imagesupport.ImageConfigSupport;
import app.service.api.CommonParams2;
import app.util6.AppContextHolder;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.fresco.FrescoImageLoader;
import com.zalmevik.framework.dataclick.utils.KwaiNetErrorException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.velbeno.image.ImageManager;
import com.velbeno.image.ImageConfig;
import com.velbeno.image.common.exception.ImageInitializeThrowable;
import com.velbeno.utility.AbiUtil;

import java.io.IOException;
import java.lang.reflect.Constructor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ImageManagerInitializer {

  public static final String TAG = "ImageManager";

  /**
   * Returns at once when PatchProxy.applyVoidOneRefs returns true. Otherwise the whole setup runs,
   * and nothing reaches the caller, because every Throwable, including Errors, is caught and
   * logged.
   */
  public static void init(Context context) {
    if (PatchProxy.applyVoidOneRefs(context, null, ImageManagerInitializer.class, "1")) {
      return;
    }
    long current = System.currentTimeMillis();
    try {
      new StringBuilder().append("imageManager: ").append(System.currentTimeMillis() - current);
      // The ABI flag is true only when AbiUtil reports exactly ARMEABI_V7A, so every other ABI
      // gets false.
      ImageConfig imConfig = new ImageConfig("")
          .setDebug(AppContextHolder.isDebuggable())
          .setArmeabiV7a(AbiUtil.getAbi() == AbiUtil.Abi.ARMEABI_V7A)
          .setEnabled(true)
          .setConfigSupport(ImageConfigSupport.getDefault())
          .setInitListener(
              new ImageInitListener() {
                @Override
                public void onInitFailed(ImageInitializeThrowable throwable) {
                  if (PatchProxy.applyVoidOneRefs(throwable, this, getClass(), "1")) {
                    return;
                  }
                  new StringBuilder().append("initializeException: ").append(throwable.toString());
                }
              })
          .addInterceptor(
              new Interceptor() {
                // Runs once for each request made through the interceptor chain. When PatchProxy
                // returns anything other than the PatchProxyResult.class marker, that value is
                // returned as the response; otherwise the request is rebuilt with extra headers
                // and passed on.
                @Override
                @NonNull
                public Response intercept(@NonNull Chain chain) throws IOException {
                  Object applyResult = PatchProxy
                      .applyOneRefs(chain, this, getClass(), "1");
                  if (applyResult != PatchProxyResult.class) {
                    return (Response) applyResult;
                  }
                  Request.Builder builder = chain.request().newBuilder();
                  // The Cookie header with the encoded common parameters is added only for https
                  // URLs, so a plain http image URL is sent without it. addHeader appends, so an
                  // existing Cookie header is kept alongside the new one.
                  if (chain.request().url().isHttps()) {
                    builder.addHeader("Cookie", CommonParams2.getEncodedParams());
                  }
                  // Every request, http or https, gets the app-id header with the fixed value
                  // "23".
                  Request newRequest =
                      builder.addHeader("app-id", String.valueOf(23)).build();
                  // Any Exception from proceed, including IOException, is wrapped into the
                  // net-error exception with its message and cause, so callers see that type
                  // instead of the original.
                  try {
                    return chain.proceed(newRequest);
                  } catch (Exception e) {
                    throw new KwaiNetErrorException(e, e.getMessage(), e.getCause());
                  }
                }
              })
          .setMemoryCacheBaseDuration(50)
          .setMemoryCacheBaseRatio(0.8f)
          .setMemoryCacheRequestStepRatio(0.9f)
          .setMemoryAutoAdaptDisabled(true)
          .setMemoryCacheDuration(4000)
          .setMultiSizeLoadForbidden(false)
          .setSsimCacheMaxLevel(2)
          .setHostSetEnabled(false)
          .setBitmapPoolScale(1)
          .setVideoThumbPrefetchSize(-1)
          .setPreloadEnabled(false)
          .setExposedPreloadEnabled(false)
          .setWebpCropHeaderEnabled(false)
          .setImageLogListener(new ImageLogListener())
          .setCustomEventReporter(new CustomEventReporter())
          .setInitModuleClassName(ImageManagerInitModule.class.getName());
      new StringBuilder().append("imageManager2: ").append(System.currentTimeMillis() - current);
      ImageManager.initialize(context, imConfig);
      new StringBuilder().append("imageManager3: ").append(System.currentTimeMillis() - current);
      // The loader is built through its declared Context constructor. If the lookup or the
      // construction fails, the exception lands in the catch below: ImageManager is already
      // initialized but BigImageViewer is not.
      Constructor<FrescoImageLoader> constructor = FrescoImageLoader.class
          .getDeclaredConstructor(Context.class);
      FrescoImageLoader imageLoader = (FrescoImageLoader) constructor.newInstance(context);
      new StringBuilder().append("imageManager:4 ").append(System.currentTimeMillis() - current);
      // BigImageViewer receives the loader only after ImageManager.initialize has returned
      // normally.
      BigImageViewer.initialize(imageLoader);
      new StringBuilder().append("imageManager:5 ").append(System.currentTimeMillis() - current);
    } catch (Throwable throwable) {
      // image initialization failures are logged and otherwise ignored
      Log.e(TAG, "image initialization failed", throwable);
    }
  }
}
