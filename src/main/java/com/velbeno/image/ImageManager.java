/*
 * Holds the process-wide ImageConfig and exposes it through static getters that fall back to fixed
 * defaults while no config is set. initialize stores the config and then builds a Fresco
 * ImagePipelineConfig.Builder from it, wiring memory pools with trim callbacks, a decoder, main
 * and small disk caches sized either adaptively from free internal storage or from fixed settings,
 * memory cache suppliers and an OkHttp-based network fetcher, optionally wrapped in a
 * PriorityNetworkFetcher. getSampleRatio picks a ratio for a status by trying config maps from
 * most to least specific. Several methods first let PatchProxy supply a replacement result.
 */
package com.velbeno.image;

import registry.CallbackRegistry;

import android.content.Context;
import android.util.SparseIntArray;

import app.prefcache.Cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import decoder.DecoderFactory;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.internal.Suppliers;
import com.facebook.common.statfs.StatFsHelper;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.facebook.imagepipeline.memory.PoolParams;
import com.facebook.imagepipeline.producers.PriorityNetworkFetcher;
import com.facebook.imagepipeline.transcoder.SimpleImageTranscoderFactory;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.cache.CacheKeyOptions;
import com.velbeno.image.cache.DiskEntryPropertiesManager;
import com.velbeno.image.common.log.Log;
import com.velbeno.image.metrics.MetricsCollector;
import com.velbeno.image.network.OkHttpImageFetcher;

import core.DecodeOptions;
import core.MemoryTrimRegistry;

import executor.DefaultImageExecutorSupplier;

import fetch.PriorityFetchConfig;
import fetch.RequestFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import memory.MemoryTrimCallback;

import memorycache.BitmapCacheParamsSupplier;
import memorycache.CacheTrimStrategy;
import memorycache.EncodedCacheParamsSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import provider.AppContextProvider;

import uri.resolve.UriResolverSource;

import status.StatusListener;


public class ImageManager {

  /**
   * 日志Tag
   */
  public static final String TAG = "ImageManager";
  /**
   * Bucket size in bytes for the small byte array pool that createPipeline builds when the network
   * IO buffer size exceeds 1 MB.
   */
  public static final int IO_BUFFER_SMALL_SIZE = 16384;
  /**
   * Number of IO_BUFFER_SMALL_SIZE buffers allowed in that pool's single bucket.
   */
  public static final int IO_BUFFER_MAX_COUNT = 5;
  /**
   * Soft cap of that pool in bytes, equal to five 16384-byte buffers.
   */
  public static final int IO_BUFFER_SIZE_THRESHOLD = 81920;
  /**
   * Receives the context, config and unbuilt pipeline builder at the end of initialize.
   */
  public static final StatusListener statusListener = new DefaultStatusListener();
  /**
   * Null until initialize runs; most getters below check it and return their own default while it
   * is null.
   */
  @Nullable
  public static ImageConfig config;
  public static PoolHardCapViolationErrorListener poolHardCapListener;

  /**
   * Returns null both when unconfigured and when no placeholder is set.
   */
  public static ImageConfig.PlaceholderConfig getDefaultPlaceholder() {
    if (config != null && config.defaultPlaceholder != null) {
      return config.defaultPlaceholder;
    }
    return null;
  }

  /**
   * Returns the configured progressListener, or null when unconfigured.
   */
  public static ImageConfig.ProgressListener getPlaceholderConfig() {
    return config == null ? null : config.progressListener;
  }

  @NonNull
  public static DecodeOptions getDecodeOptions() {
    // When PatchProxy.apply returns anything other than the PatchProxyResult.class sentinel, that
    // value is returned in place of the body below; the same pattern recurs in the other patched
    // methods.
    Object result = PatchProxy.apply(null, null, ImageManager.class, "11");
    if (result != PatchProxyResult.class) {
      return (DecodeOptions) result;
    }
    if (config != null && config.decodeOptions != null) {
      return config.decodeOptions;
    }
    // A fresh DecodeOptions is built on each call while nothing is configured, so callers never
    // get null.
    return new DecodeOptions();
  }

  public static ExecutorSupplier getExecutorSupplier() {
    Object result = PatchProxy.apply(null, null, ImageManager.class, "9");
    if (result != PatchProxyResult.class) {
      return (ExecutorSupplier) result;
    }
    if (config != null && config.executorSupplier != null) {
      return config.executorSupplier;
    }
    // Without a configured supplier, the shared DefaultImageExecutorSupplier instance is used.
    return DefaultImageExecutorSupplier.getInstance();
  }

  public static float getScaleForPreview() {
    return config != null ? config.scaleForPreview : 1.0f;
  }

  public static boolean isSmallSizeEnabled() {
    // Defaults to true when unconfigured; getters written as config == null || flag share this
    // default, while config != null && flag forms default to false.
    return config == null || config.smallSizeEnabled;
  }

  public static float getCacheSizeRatio() {
    return config != null ? config.cacheSizeRatio : 0.5f;
  }

  public static boolean isProgressiveEnabled() {
    return config != null && config.progressiveEnabled;
  }

  public static boolean isAutoRotateEnabled() {
    return config != null && config.autoRotateEnabled;
  }

  public static int getDecodeSampleSize() {
    // The configured value is also passed to EncodedCacheParamsSupplier in createPipeline.
    return config != null ? config.decodeSampleSize : 4;
  }

  public static boolean isRetryOnError() {
    return config == null || config.retryOnError;
  }

  public static boolean isFrescoTrackingEnabled() {
    return config != null && config.frescoTrackingEnabled;
  }

  public static int getMaxRequestsPerHost() {
    // createPipeline installs its own Dispatcher only when this exceeds 5, so the default of 5
    // leaves OkHttp's standard per-host limit.
    return config != null ? config.maxRequestsPerHost : 5;
  }

  public static int getNetworkTimeout() {
    return config != null ? config.networkTimeout : 20;
  }

  @Nullable
  public static Cache<String, String> getRatioMap() {
    return config != null ? config.ratioMap : null;
  }

  @NonNull
  public static UriResolverSource getDefaultCallerContext() {
    return config != null && config.defaultCallerContext != null ? config.defaultCallerContext : UriResolverSource.DEFAULT;
  }

  public static boolean isOptimizedDecode() {
    return config != null && config.optimizedDecode;
  }

  public static boolean isStrictMode() {
    Object result = PatchProxy.apply(null, null, ImageManager.class, "8");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }

    return config != null && config.strictMode;
  }

  public static int getMaxConcurrentRequests() {
    return config != null ? config.maxConcurrentRequests : 2;
  }

  public static boolean isDiskCacheEnabled() {
    return config == null || config.diskCacheEnabled;
  }

  public static boolean isResizeEnabled() {
    return config != null && config.resizeEnabled;
  }

  public static boolean isMemoryCacheEnabled() {
    // createPipeline also uses this flag to attach DiskEntryPropertiesManager as the event
    // listener of both disk caches.
    return config != null && config.memoryCacheEnabled;
  }

  public static int getFallbackRatio() {
    return config != null ? config.fallbackRatio : -1;
  }

  public static boolean isDecodeAsync() {
    return config != null && config.decodeAsync;
  }

  public static boolean isNetworkPrefetch() {
    return config != null && config.networkPrefetch;
  }

  public static int getTimeoutMillis() {
    // The configured value also becomes the fetcher's write timeout in createPipeline.
    return config != null ? config.timeoutMillis : 3000;
  }

  public static int getMaxCacheSize() {
    return config == null ? 300 : config.maxCacheSize;
  }

  public static int getMaxPrefetchImages() {
    return config != null ? config.maxPrefetchImages : 3;
  }

  public static int getDiskCacheMaxCount() {
    return config != null ? config.diskCacheMaxCount : 4000;
  }

  public static boolean isGifEnabled() {
    return config != null && config.gifEnabled;
  }

  public static int getDecodeThreads() {
    return config != null ? config.decodeThreads : 27;
  }

  public static int getFixedSampleSize() {
    return config != null ? config.fixedSampleSize : -1;
  }

  public static boolean isBlockingDecode() {
    return config == null || config.blockingDecode;
  }

  public static boolean isLoggingEnabled() {
    return config != null && config.loggingEnabled;
  }

  public static boolean isCacheEvictEnabled() {
    return config != null && config.cacheEvictEnabled;
  }

  public static boolean isAnimatedEnabled() {
    return config != null && config.animatedEnabled;
  }

  public static int getConnectTimeout() {
    return config != null ? config.connectTimeout : 5000;
  }

  public static boolean isHodorEnabled() {
    return config != null && config.hodorEnabled;
  }

  public static boolean isHodorPreloadEnabled() {
    return config != null && config.hodorPreloadEnabled;
  }

  public static boolean isMultiUrlEnabled() {
    return config != null && config.multiUrlEnabled;
  }

  public static boolean isCancelNotifyEnabled() {
    return config != null && config.cancelNotifyEnabled;
  }

  public static int getHodorConnectTimeout() {
    return config != null ? config.hodorConnectTimeout : 5000;
  }

  public static int getHodorReadTimeout() {
    return config != null ? config.hodorReadTimeout : 5000;
  }

  public static boolean isDiskCacheMigration() {
    return config != null && config.diskCacheMigration;
  }

  public static boolean isTinyImageEnabled() {
    return config != null && config.tinyImageEnabled;
  }

  public static int getMaxBitmapBytes() {
    // Default is 16777216, that is 16 * 1048576 bytes.
    return config != null ? config.maxBitmapBytes : 16777216;
  }

  // The configured limit is given in megabytes
  public static int getSizeLimitBytes() {
    // The default 1073741824 bytes equals 1024 MB; the int product stays in range only for
    // sizeLimitMb below 2048.
    return config == null ? 1073741824 : config.sizeLimitMb * 1048576;
  }

  public static int getMaxRetries() {
    return config != null ? config.maxRetries : 2;
  }

  public static int getTrimDelaySeconds() {
    return config == null ? 60 : config.trimDelaySeconds;
  }

  public static float getMinResolutionRatio() {
    // -1 stands for unset; hasPrecision treats any value above -1 as set.
    return config != null ? config.minResolutionRatio : -1;
  }

  public static float getCacheTrimRatio() {
    return config != null ? config.cacheTrimRatio : 0.9f;
  }

  public static int getImageCountLimit() {
    return config == null ? 0 : config.imageCountLimit;
  }

  /**
   * Returns the MetricsCollector singleton only when imageCountLimit is positive, and null
   * otherwise, including when unconfigured.
   */
  public static MetricsCollector getMetricsCollector() {
    Object result = PatchProxy.apply(null, null, ImageManager.class, "7");
    if (result != PatchProxyResult.class) {
      return (MetricsCollector) result;
    }
    if (config != null && config.imageCountLimit > 0) {
      return MetricsCollector.getInstance();
    }
    return null;
  }

  public static boolean isTransparentBackgroundEnabled() {
    return config != null && config.transparentBackgroundEnabled;
  }

  public static boolean isStreamingEnabled() {
    return config == null || config.streamingEnabled;
  }

  public static boolean isWebpEnabled() {
    return config != null && config.webpEnabled;
  }

  public static boolean isPrefetchEnabled() {
    return config != null && config.prefetchEnabled;
  }

  public static ArrayList<String> getNeverExpiredUrls() {
    // Returns null, not an empty list, when unconfigured.
    return config != null ? config.neverExpiredUrls : null;
  }

  public static boolean isSkipLocalFileCheck() {
    return config != null && config.skipLocalFileCheck;
  }

  public static boolean isMemoryTrimEnabled() {
    return config != null && config.memoryTrimEnabled;
  }

  public static boolean isRetryEnabled() {
    return config != null && config.retryEnabled;
  }

  public static boolean isExtraFeatureEnabled() {
    return config != null && config.extraFeatureEnabled;
  }

  public static boolean isAsyncDecodeEnabled() {
    return config != null && config.asyncDecodeEnabled;
  }

  public static float getMinDiskFreeRatio() {
    return config != null ? config.minDiskFreeRatio : 0.01f;
  }

  public static boolean hasPrecision() {
    // Example: a ratio of 0 gives true, while the default -1 or a missing config gives false.
    return config != null && config.minResolutionRatio > -1;
  }

  public static String getCacheKeyPrefix() {
    return config != null ? config.cacheKeyPrefix : "";
  }

  public static boolean isPrefetchAllowed() {
    return config != null && config.prefetchAllowed;
  }

  public static boolean isCacheRecordEnabled() {
    return config == null || config.cacheRecordEnabled;
  }

  public static boolean isDiskCacheIndexEnabled() {
    return config == null || config.diskCacheIndexEnabled;
  }

  public static int getMaxBitmapDimension() {
    return config != null ? config.maxBitmapDimension : 256;
  }

  public static boolean isDecodeOnDemand() {
    return config != null && config.decodeOnDemand;
  }

  public static float getScaleFactor() {
    return config != null ? config.scaleFactor : 1.0f;
  }

  @NonNull
  public static ImageConfig.ImageFormat getDefaultImageFormat() {
    if (config != null && config.defaultImageFormat != null) {
      return config.defaultImageFormat;
    }
    return ImageConfig.ImageFormat.PNG;
  }

  public static CacheKeyOptions getCacheKeyOptions() {
    // A configured but null cacheKeyOptions is returned as null rather than replaced by
    // URL_WITHOUT_HOST.
    return config == null ? CacheKeyOptions.URL_WITHOUT_HOST : config.cacheKeyOptions;
  }

  public static boolean isLowResEnabled() {
    return config != null && config.lowResEnabled;
  }

  public static boolean isSingleThreadDecode() {
    return config == null || config.singleThreadDecode;
  }

  public static int getNetworkIoBufferSize() {
    // Size in megabytes; createPipeline treats only values above 1 as a request for a custom small
    // byte array pool, so the default of 1 keeps the library's pool.
    return config != null ? config.networkIoBufferSize : 1;
  }

  // Lookup order: exact key, url patterns, sub category, category, then the status itself
  public static double getSampleRatio(@NonNull String status, @Nullable String key, @Nullable String url,
      @Nullable String category, @Nullable String subCategory) {
    // isSupport is checked first, so the argument array is allocated only when a patch may apply.
    if (PatchProxy.isSupport(ImageManager.class)) {
      Object result = PatchProxy.apply(new Object[]{status, key, url, category, subCategory}, null,
          ImageManager.class, "10");
      if (result != PatchProxyResult.class) {
        return ((Number) result).doubleValue();
      }
    }
    // Without config, the same per-status defaults as the final fallback apply; any status other
    // than success, canceled or error gives 0.0.
    if (config == null) {
      switch (status) {
        case "success":
          return ImageConfig.defaultSuccessRatio;
        case "canceled":
          return ImageConfig.defaultCanceledRatio;
        case "error":
          return ImageConfig.defaultErrorRatio;
        default:
          return 0.0;
      }
    }
    try {
      // Empty strings count as absent, so an empty key moves straight on to the URL patterns.
      if (key != null && !key.isEmpty()) {
        Double ratio = config.ratioByKey.get(key);
        if (ratio != null) {
          return ratio;
        }
      }
      if (url != null && !url.isEmpty()) {
        // Pattern.matches must match the whole URL, and the first match in the map's key iteration
        // order wins. Example: status error, a pattern .*\.webp mapped to 0.2 and a URL ending in
        // .webp give 0.2 even if error has its own ratio.
        for (String pattern : config.ratioByUrlPattern.keySet()) {
          if (Pattern.matches(pattern, url)) {
            return config.ratioByUrlPattern.get(pattern).doubleValue();
          }
        }
      }
      if (subCategory != null && !subCategory.isEmpty()) {
        Double ratio = config.ratioBySubCategory.get(subCategory);
        if (ratio != null) {
          return ratio;
        }
      }
      if (category != null && !category.isEmpty()) {
        Double ratio = config.ratioByCategory.get(category);
        if (ratio != null) {
          return ratio;
        }
      }
      // Reached only when no key, pattern, sub category or category entry matched.
      Double ratio = config.ratioByStatus.get(status);
      if (ratio != null) {
        return ratio;
      }
    } catch (Exception e) {
      Log.warn(TAG, "Get ratio failed, default ratio for " + status + " will go into effect. " + e);
    }
    switch (status) {
      case "success":
        return ImageConfig.defaultSuccessRatio;
      case "canceled":
        return ImageConfig.defaultCanceledRatio;
      case "error":
        return ImageConfig.defaultErrorRatio;
      default:
        return 0.0;
    }
  }

  /**
   * If PatchProxy handles the call, the method returns at once and no config is stored.
   */
  public static void initialize(Context context, @NonNull ImageConfig config) {
    if (PatchProxy.applyVoidTwoRefs(context, config, null, ImageManager.class, "18")) {
      return;
    }
    // Stored before createPipeline runs, because createPipeline and the getters it calls, such as
    // getNetworkIoBufferSize, getMaxRequestsPerHost and getAdaptiveMemoryBytes, read the static
    // field rather than the parameter.
    ImageManager.config = config;

    Log.Listener logConfig = ImageManager.config.logger;
    if (logConfig != null) {
      Log.setLogger(logConfig);
    }

    // An AppContextProvider wrapping the given context is supplied only when the config has none.
    if (ImageManager.config.getContextProvider() == null) {
      ImageManager.config.setContextProvider(new AppContextProvider(context));
    }

    Log.info(TAG, "config string from user : " + ImageManager.config.configString);
    Log.info(TAG, "effective config with json format: " + config);

    // The listener receives the builder before build is called on it.
    statusListener.onInitialize(context, config, createPipeline(context, config));
  }

  /**
   * Returns an unbuilt builder; outside the builder it also registers the trim registry with
   * CallbackRegistry and the trim callback with the context.
   */
  public static ImagePipelineConfig.Builder createPipeline(Context context, ImageConfig config) {
    Object result = PatchProxy.applyTwoRefs(context, config, null, ImageManager.class, "17");
    if (result != PatchProxyResult.class) {
      return (ImagePipelineConfig.Builder) result;
    }

    ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context);
    // The same MemoryTrimRegistry serves as the bitmap pool stats tracker and, through its trim
    // method, as a CallbackRegistry callback.
    MemoryTrimRegistry requestListener = new MemoryTrimRegistry();
    CallbackRegistry.register(requestListener::trim);

    PoolConfig.Builder metados = PoolConfig.newBuilder()
        .setBitmapPoolStatsTracker(requestListener)
        .setBitmapPoolType(config.poolSetting);

    // One MemoryTrimCallback is shared by the pool config, the pipeline builder and the context's
    // component callbacks; memory loss detection is on when either detectMemoryLoss or
    // memoryLossCheckEnabled is set.
    MemoryTrimCallback memoryTrimCallback =
        new MemoryTrimCallback(config.trimOnLowMemory, config.detectMemoryLoss || config.memoryLossCheckEnabled);
    // Set low memory trigger callback
    metados.setMemoryTrimmableRegistry(memoryTrimCallback);
    // Set buffer hard cap size
    if (ImageManager.getNetworkIoBufferSize() > 1) {
      Log.debug(TAG, "Network IO Buffer Hard Cap: "
          + ImageManager.getNetworkIoBufferSize() + "MB");
      SparseIntArray smallIoConfig = new SparseIntArray();
      smallIoConfig.put(IO_BUFFER_SMALL_SIZE, IO_BUFFER_MAX_COUNT);
      // Example: a buffer size of 4 gives a soft cap of 81920 bytes, a hard cap of 4 * 1048576 =
      // 4194304 bytes, and one bucket of up to 5 buffers of 16384 bytes.
      final PoolParams ioBufferPoolParams = new PoolParams(IO_BUFFER_SIZE_THRESHOLD,
          ImageManager.getNetworkIoBufferSize() * 1048576, smallIoConfig);
      metados.setSmallByteArrayPoolParams(ioBufferPoolParams);
    }

    // This pool factory is shared by the decoder and the pipeline builder.
    final PoolFactory imagePoolConfig = new PoolFactory(metados.build());
    builder.setMemoryTrimmableRegistry(memoryTrimCallback);
    context.registerComponentCallbacks(memoryTrimCallback);
    // Both disk caches use the application's files directory as their base path.
    Supplier<File> diskCacheStorageSupplier =
        Suppliers.of(context.getApplicationContext().getFilesDir());
    final ImageDecoder producerFactory = DecoderFactory.create(imagePoolConfig,
        context, config.logger, config.decoderFlag, config.decoderPoolCount, config.decoderPoolSize,
        config.decoderOption);

    // Adaptive sizing needs maxDiskCacheSizeMb above 50 and free internal storage in MB above
    // minAvailableDiskMb; the same test is repeated for each cache below.
    long adaptiveFullMainMemoryThreshold;
    if (config.maxDiskCacheSizeMb > 50
        && (StatFsHelper.getInstance().getAvailableStorageSpace(StatFsHelper.StorageType.INTERNAL) / 1048576L) > config.minAvailableDiskMb) {
      adaptiveFullMainMemoryThreshold = getAdaptiveMemoryBytes();
    } else {
      adaptiveFullMainMemoryThreshold = 52428800L;
    }

    DiskCacheConfig.Builder mainBuilder = DiskCacheConfig.newBuilder(context)
        .setBaseDirectoryPathSupplier(diskCacheStorageSupplier).setIndexPopulateAtStartupEnabled(
        config.diskCacheIndexEnabled);
    if (config.maxDiskCacheSizeMb > 50
        && (StatFsHelper.getInstance().getAvailableStorageSpace(StatFsHelper.StorageType.INTERNAL) / 1048576L) > config.minAvailableDiskMb) {
      // Example: an adaptive total of 400 MB with mainCacheRatio 0.75 gives the main cache 300 MB
      // and the small cache the remaining 100 MB.
      mainBuilder.setMaxCacheSize((long) (ImageManager.config.mainCacheRatio * adaptiveFullMainMemoryThreshold));
    } else {
      // Outside adaptive mode, a non-positive mainDiskCacheSizeMb leaves the builder's own default
      // size.
      if (config.mainDiskCacheSizeMb > 0) {
        mainBuilder.setMaxCacheSize(config.mainDiskCacheSizeMb * 1048576L);
      }
    }

    if (isMemoryCacheEnabled()) {
      mainBuilder.setCacheEventListener(DiskEntryPropertiesManager.getInstance());
    }

    DiskCacheConfig fullMainCache = mainBuilder.build();

    DiskCacheConfig.Builder smallBuilder =
        DiskCacheConfig.newBuilder(context).setBaseDirectoryPathSupplier(diskCacheStorageSupplier)
            .setIndexPopulateAtStartupEnabled(
            config.diskCacheIndexEnabled);

    if (config.useSmallImageDir) {
      smallBuilder.setBaseDirectoryName("image_small");
    }

    if (config.maxDiskCacheSizeMb > 50
        && (StatFsHelper.getInstance().getAvailableStorageSpace(StatFsHelper.StorageType.INTERNAL) / 1048576L) > config.minAvailableDiskMb) {
      smallBuilder.setMaxCacheSize((long) ((1 - ImageManager.config.mainCacheRatio) * adaptiveFullMainMemoryThreshold));
    } else {
      // As for the main cache, a non-positive smallDiskCacheSizeMb leaves the default size.
      if (config.smallDiskCacheSizeMb > 0) {
        smallBuilder.setMaxCacheSize(config.smallDiskCacheSizeMb * 1048576L);
      }
    }

    if (isMemoryCacheEnabled()) {
      smallBuilder.setCacheEventListener(DiskEntryPropertiesManager.getInstance());
    }
    DiskCacheConfig fullSmallCache = smallBuilder.build();

    builder.setBitmapMemoryCacheTrimStrategy(new CacheTrimStrategy());

    builder.setSmallImageDiskCacheConfig(fullSmallCache).setMainDiskCacheConfig(fullMainCache);

    // The prefetch supplier calls getReleaseOnUnbind on every query, transcoding uses
    // SimpleImageTranscoderFactory with 2048, and downsampling is always on.
    builder.setBitmapMemoryCacheParamsSupplier(new BitmapCacheParamsSupplier(context, config.bitmapCacheMaxSize, config.bitmapCacheMaxEntries))
        .setEncodedMemoryCacheParamsSupplier(new EncodedCacheParamsSupplier(config.decodeSampleSize))
        .setPoolFactory(imagePoolConfig)
        .setExecutorSupplier(getExecutorSupplier())
        .setImageDecoder(producerFactory).setImageTranscoderFactory(
        new SimpleImageTranscoderFactory(2048)).setIsPrefetchEnabledSupplier(() -> getReleaseOnUnbind(config))
        .setDownsampleEnabled(true);

    OkHttpImageFetcher.OkHttpImageFetcherBuilder okHttpImageFetchBuilder = OkHttpImageFetcher.newBuilder();
    // The write timeout comes from timeoutMillis, while connect and read use their own settings.
    okHttpImageFetchBuilder.setWriteTimeout(config.timeoutMillis)
        .setConnectTimeout(config.connectTimeout)
        .setReadTimeout(config.readTimeout);


    // A custom RequestFactory replaces the fetcher's default only when one is configured.
    RequestFactory requestFactory = config.requestFactory;
    if (requestFactory != null) {
      okHttpImageFetchBuilder.setRequestFactory(requestFactory);
    }
    OkHttpClient.Builder okHttpClientBuilder;

    okHttpClientBuilder = new OkHttpClient.Builder();
    // 提高image的最大连接
    if (getMaxRequestsPerHost() > 5) {
      // OkHttp's default Dispatcher already allows 5 requests per host, so a new one is created
      // only for larger values.
      final Dispatcher dispatcher = new Dispatcher();
      dispatcher.setMaxRequestsPerHost(getMaxRequestsPerHost());
      okHttpClientBuilder.dispatcher(dispatcher);
    }
    // The configured interceptor is added as an application interceptor on the client builder.
    if (config.interceptor != null) {
      okHttpClientBuilder.addInterceptor(config.interceptor);
    }
    okHttpImageFetchBuilder.setClientBuilder(okHttpClientBuilder);

    // PriorityFetchConfig decides whether the built OkHttp fetcher is wrapped in a priority queue
    // or used directly.
    if (PriorityFetchConfig.isEnabled()) {
      // The same max in-flight value is passed for both in-flight limits.
      // In-flight fetches can be cancelled; a fetch is requeued at most the requeue limit, with
      // no delayed requeue (-1) and one request dequeued at a time.
      builder.setNetworkFetcher(new PriorityNetworkFetcher<>(okHttpImageFetchBuilder.build(),
          true,
          PriorityFetchConfig.getMaxInflight(), PriorityFetchConfig.getMaxInflight(),
          true,
          PriorityFetchConfig.getRequeueLimit(),
          false,
          -1,
          0,
          false
      ));
    } else {
      builder.setNetworkFetcher(okHttpImageFetchBuilder.build());
    }

    return builder;
  }

  /**
   * Returns a total disk cache size in bytes scaled to free internal storage and capped at
   * maxDiskCacheSizeMb; it reads ImageManager.config without a null check, so config must already
   * be set.
   */
  public static long getAdaptiveMemoryBytes() {
    Object result = PatchProxy.apply(null, null, ImageManager.class, "15");
    if (result != PatchProxyResult.class) {
      return ((Number) result).longValue();
    }

    // Calculate available disk space and specify max cache size according to it.
    float availableSize =
        StatFsHelper.getInstance().getAvailableStorageSpace(StatFsHelper.StorageType.INTERNAL) / 1048576L;
    // Free space counts only whole megabytes, because the long division runs before the float
    // conversion.
    long adaptiveMainMemoryThreshold;
    // At or below minAvailableDiskMb, the full maximum is returned.
    if (availableSize <= ImageManager.config.minAvailableDiskMb) {
      adaptiveMainMemoryThreshold = ImageManager.config.maxDiskCacheSizeMb * 1048576L;
    } else {
      // Otherwise each multiple of minAvailableDiskMb that is free adds 50 MB, capped at the
      // maximum. Example: 4000 MB free, minAvailableDiskMb 1000 and maxDiskCacheSizeMb 500 give 4
      // * 50 MB = 209715200 bytes, below the 524288000-byte cap.
      adaptiveMainMemoryThreshold = Math.min(
          (long) (availableSize / ImageManager.config.minAvailableDiskMb
              * 50.0F
              * 1.048576E06F),
          ImageManager.config.maxDiskCacheSizeMb * 1048576L);
    }
    return adaptiveMainMemoryThreshold;
  }

  /**
   * Supplies the value that createPipeline's prefetch-enabled supplier reports.
   */
  public static Boolean getReleaseOnUnbind(ImageConfig config) {
    return config.releaseOnUnbind;
  }

  public static String getUserAgent() {
    return config != null ? config.userAgent : "";
  }

  @NonNull
  public static String getCdnHost() {
    return config != null ? config.cdnHost : "";
  }

  public static int getMaxDiskThreads() {
    return config != null ? config.maxDiskThreads : 5;
  }

  /**
   * Returns the poolHardCapListener field, not statusListener, and may return null.
   */
  public static PoolHardCapViolationErrorListener getStatusListener() {
    return poolHardCapListener;
  }

  /**
   * Callback that receives an error string through report.
   */
  public interface PoolHardCapViolationErrorListener {
    void report(String error);
  }
}
