package com.velbeno.image;

import androidx.annotation.Nullable;

import app.image.callback.ImageInitListener;
import app.prefcache.Cache;

import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.velbeno.image.cache.CacheKeyOptions;
import com.velbeno.image.common.log.Log;
import com.velbeno.image.report.CustomEventListener;

import core.DecodeOptions;

import fetch.RequestFactory;

import imagesupport.ImageConfigSupport;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;

import provider.AppContextProvider;

import uri.resolve.UriResolverSource;

/**
 * The image library's configuration: the app fills it through the chained setters and hands it to
 * ImageManager.initialize, whose getters and pipeline read the fields. Each field starts at the
 * value that ImageManager's getter gives while no config is set.
 */
public class ImageConfig {

  /** Sample ratios for a status that neither the config's maps nor its status map name. */
  public static final double defaultSuccessRatio = 1.0;
  public static final double defaultCanceledRatio = 1.0;
  public static final double defaultErrorRatio = 1.0;

  /** Image format that requests fall back to. */
  public enum ImageFormat {
    PNG, JPEG, WEBP
  }

  /** Placeholder that images show while they load. */
  public static class PlaceholderConfig {
  }

  /** Receives the load progress of an image. */
  public interface ProgressListener {
  }

  public final String configString;

  @Nullable
  private AppContextProvider contextProvider;

  // Set by the app.
  public boolean debug;
  public boolean armeabiV7a;
  public boolean enabled;
  public ImageConfigSupport configSupport;
  public ImageInitListener initListener;
  public Interceptor interceptor;
  public int memoryCacheBaseDuration;
  public float memoryCacheBaseRatio;
  public float memoryCacheRequestStepRatio;
  public boolean memoryAutoAdaptDisabled;
  public int memoryCacheDuration;
  public boolean multiSizeLoadForbidden;
  public int ssimCacheMaxLevel;
  public boolean hostSetEnabled;
  public int bitmapPoolScale;
  public int videoThumbPrefetchSize;
  public boolean preloadEnabled;
  public boolean exposedPreloadEnabled;
  public boolean webpCropHeaderEnabled;
  public Log.Listener logger;
  public CustomEventListener customEventReporter;
  public String initModuleClassName;

  // Read by ImageManager.
  public PlaceholderConfig defaultPlaceholder;
  public ProgressListener progressListener;
  public DecodeOptions decodeOptions;
  public ExecutorSupplier executorSupplier;
  public float scaleForPreview = 1.0f;
  public boolean smallSizeEnabled = true;
  public float cacheSizeRatio = 0.5f;
  public boolean progressiveEnabled;
  public boolean autoRotateEnabled;
  public int decodeSampleSize = 4;
  public boolean retryOnError = true;
  public boolean frescoTrackingEnabled;
  public int maxRequestsPerHost = 5;
  public int networkTimeout = 20;
  public Cache<String, String> ratioMap;
  public UriResolverSource defaultCallerContext;
  public boolean optimizedDecode;
  public boolean strictMode;
  public int maxConcurrentRequests = 2;
  public boolean diskCacheEnabled = true;
  public boolean resizeEnabled;
  public boolean memoryCacheEnabled;
  public int fallbackRatio = -1;
  public boolean decodeAsync;
  public boolean networkPrefetch;
  public int timeoutMillis = 3000;
  public int maxCacheSize = 300;
  public int maxPrefetchImages = 3;
  public int diskCacheMaxCount = 4000;
  public boolean gifEnabled;
  public int decodeThreads = 27;
  public int fixedSampleSize = -1;
  public boolean blockingDecode = true;
  public boolean loggingEnabled;
  public boolean cacheEvictEnabled;
  public boolean animatedEnabled;
  public int connectTimeout = 5000;
  public int readTimeout;
  public boolean diskCacheMigration;
  public boolean tinyImageEnabled;
  public int maxBitmapBytes = 16777216;
  public int sizeLimitMb = 1024;
  public int maxRetries = 2;
  public int trimDelaySeconds = 60;
  public float minResolutionRatio = -1;
  public float cacheTrimRatio = 0.9f;
  public int imageCountLimit;
  public boolean transparentBackgroundEnabled;
  public boolean streamingEnabled = true;
  public boolean webpEnabled;
  public boolean prefetchEnabled;
  public ArrayList<String> neverExpiredUrls;
  public boolean skipLocalFileCheck;
  public boolean memoryTrimEnabled;
  public boolean retryEnabled;
  public boolean extraFeatureEnabled;
  public boolean asyncDecodeEnabled;
  public float minDiskFreeRatio = 0.01f;
  public String cacheKeyPrefix = "";
  public boolean prefetchAllowed;
  public boolean cacheRecordEnabled = true;
  public boolean diskCacheIndexEnabled = true;
  public int maxBitmapDimension = 256;
  public boolean decodeOnDemand;
  public float scaleFactor = 1.0f;
  public ImageFormat defaultImageFormat;
  public CacheKeyOptions cacheKeyOptions = CacheKeyOptions.URL_WITHOUT_HOST;
  public boolean lowResEnabled;
  public boolean singleThreadDecode = true;
  public int networkIoBufferSize = 1;
  public String userAgent = "";
  public String cdnHost = "";
  public int maxDiskThreads = 5;
  public boolean releaseOnUnbind;

  // Sample ratios by request key, URL pattern (in insertion order), sub category, category, status.
  public Map<String, Double> ratioByKey = new LinkedHashMap<>();
  public Map<String, Double> ratioByUrlPattern = new LinkedHashMap<>();
  public Map<String, Double> ratioBySubCategory = new LinkedHashMap<>();
  public Map<String, Double> ratioByCategory = new LinkedHashMap<>();
  public Map<String, Double> ratioByStatus = new LinkedHashMap<>();

  // Pipeline set-up.
  /** Bitmap pool type handed to Fresco's pool config; null keeps Fresco's default. */
  public String poolSetting;
  public boolean trimOnLowMemory;
  public boolean detectMemoryLoss;
  public boolean memoryLossCheckEnabled;
  public int decoderFlag;
  public int decoderPoolCount;
  public int decoderPoolSize;
  public int decoderOption;
  public int maxDiskCacheSizeMb;
  public int minAvailableDiskMb;
  public float mainCacheRatio = 0.8f;
  public int mainDiskCacheSizeMb;
  public int smallDiskCacheSizeMb;
  public boolean useSmallImageDir;
  public int bitmapCacheMaxSize;
  public int bitmapCacheMaxEntries;
  public RequestFactory requestFactory;

  // Download proxy (Hodor) headers of the network fetcher; all off unless set.
  public boolean hodorEnabled;
  public boolean hodorPreloadEnabled;
  public boolean multiUrlEnabled;
  public boolean cancelNotifyEnabled;
  public int hodorConnectTimeout = 5000;
  public int hodorReadTimeout = 5000;

  public ImageConfig(String configString) {
    this.configString = configString;
  }

  @Nullable
  public AppContextProvider getContextProvider() {
    return contextProvider;
  }

  public void setContextProvider(AppContextProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public ImageConfig setDebug(boolean debug) {
    this.debug = debug;
    return this;
  }

  public ImageConfig setArmeabiV7a(boolean armeabiV7a) {
    this.armeabiV7a = armeabiV7a;
    return this;
  }

  public ImageConfig setEnabled(boolean enabled) {
    this.enabled = enabled;
    return this;
  }

  public ImageConfig setConfigSupport(ImageConfigSupport configSupport) {
    this.configSupport = configSupport;
    return this;
  }

  public ImageConfig setInitListener(ImageInitListener initListener) {
    this.initListener = initListener;
    return this;
  }

  public ImageConfig addInterceptor(Interceptor interceptor) {
    this.interceptor = interceptor;
    return this;
  }

  public ImageConfig setMemoryCacheBaseDuration(int memoryCacheBaseDuration) {
    this.memoryCacheBaseDuration = memoryCacheBaseDuration;
    return this;
  }

  public ImageConfig setMemoryCacheBaseRatio(float memoryCacheBaseRatio) {
    this.memoryCacheBaseRatio = memoryCacheBaseRatio;
    return this;
  }

  public ImageConfig setMemoryCacheRequestStepRatio(float memoryCacheRequestStepRatio) {
    this.memoryCacheRequestStepRatio = memoryCacheRequestStepRatio;
    return this;
  }

  public ImageConfig setMemoryAutoAdaptDisabled(boolean memoryAutoAdaptDisabled) {
    this.memoryAutoAdaptDisabled = memoryAutoAdaptDisabled;
    return this;
  }

  public ImageConfig setMemoryCacheDuration(int memoryCacheDuration) {
    this.memoryCacheDuration = memoryCacheDuration;
    return this;
  }

  public ImageConfig setMultiSizeLoadForbidden(boolean multiSizeLoadForbidden) {
    this.multiSizeLoadForbidden = multiSizeLoadForbidden;
    return this;
  }

  public ImageConfig setSsimCacheMaxLevel(int ssimCacheMaxLevel) {
    this.ssimCacheMaxLevel = ssimCacheMaxLevel;
    return this;
  }

  public ImageConfig setHostSetEnabled(boolean hostSetEnabled) {
    this.hostSetEnabled = hostSetEnabled;
    return this;
  }

  public ImageConfig setBitmapPoolScale(int bitmapPoolScale) {
    this.bitmapPoolScale = bitmapPoolScale;
    return this;
  }

  public ImageConfig setVideoThumbPrefetchSize(int videoThumbPrefetchSize) {
    this.videoThumbPrefetchSize = videoThumbPrefetchSize;
    return this;
  }

  public ImageConfig setPreloadEnabled(boolean preloadEnabled) {
    this.preloadEnabled = preloadEnabled;
    return this;
  }

  public ImageConfig setExposedPreloadEnabled(boolean exposedPreloadEnabled) {
    this.exposedPreloadEnabled = exposedPreloadEnabled;
    return this;
  }

  public ImageConfig setWebpCropHeaderEnabled(boolean webpCropHeaderEnabled) {
    this.webpCropHeaderEnabled = webpCropHeaderEnabled;
    return this;
  }

  public ImageConfig setImageLogListener(Log.Listener logger) {
    this.logger = logger;
    return this;
  }

  public ImageConfig setCustomEventReporter(CustomEventListener customEventReporter) {
    this.customEventReporter = customEventReporter;
    return this;
  }

  public ImageConfig setInitModuleClassName(String initModuleClassName) {
    this.initModuleClassName = initModuleClassName;
    return this;
  }
}
