/*
 * Picks Android decoder types and answers encoder capability queries for the editing SDK by
 * merging two sources: hardware configs read from ClipKitConfigManager into mHardwareConfigs, and
 * benchmark results from BenchmarkConfigManager. getInstance returns either this class's singleton
 * or the parent's instance, depending on BenchmarkABTmpManager, and initializes it on first use.
 * When a decode error arrives, fallBackDecoderConfig records a downgrade for each asset path in
 * mFallbackDecodeConfigMap. It then saves that map as JSON in shared preferences, and
 * resetDecoderConfig applies it on top of a freshly built config that it pushes to
 * EditorSdk2Utils. updateEditVersion loads the saved map and clears the saved copy when the SDK
 * version rises. The capability and decode lookups run under the shared mLock.
 */
package com.kwai.video.clipkit.hardware;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.kwai.video.clipkit.ClipKitUtils;
import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.clipkit.benchmark.BenchmarkABTmpManager;
import com.kwai.video.clipkit.benchmark.BenchmarkConfigManager;
import com.kwai.video.clipkit.config.ClipKitConfig;
import com.kwai.video.clipkit.config.ClipKitConfigManager;
import com.kwai.video.devicepersona.DeviceConstant;
import com.kwai.video.devicepersona.benchmark.BenchmarkCommonResult;
import com.kwai.video.devicepersona.benchmark.BenchmarkConfigs;
import com.kwai.video.devicepersona.benchmark.BenchmarkDecoderResultItem;
import com.kwai.video.devicepersona.benchmark.BenchmarkEncodeProfile;
import com.kwai.video.devicepersona.benchmark.BenchmarkEncoderItem;
import com.kwai.video.devicepersona.benchmark.BenchmarkEncoderResult;
import com.kwai.video.devicepersona.hardware.DPHardwareConfigManager;
import com.kwai.video.devicepersona.hardware.HardwareConfigs;
import com.kwai.video.devicepersona.hardware.HardwareDecoderItem;
import com.kwai.video.devicepersona.hardware.HardwareEncoder;
import com.kwai.video.devicepersona.hardware.HardwareEncoderItem;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.benchmark.BenchmarkEncodeResult;
import com.kwai.video.editorsdk2.benchmark.BenchmarkResult;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.HashMap;

/**
 * Overrides the parent's config loading, decoder selection and encoder queries with versions that
 * read ClipKitConfigManager and BenchmarkConfigManager. The single instance lives in Holder and is
 * reached through getInstance.
 */
public class HardwareConfigManager extends ClipDPHardwareConfigManager {
  public static final String TAG = "ClipkitHardware";
  /**
   * Holder idiom: the JVM creates sManager only when Holder is first touched, which happens in
   * getInstance, and class initialization runs once even with several threads.
   */
  private static class Holder {
    private static HardwareConfigManager sManager = new HardwareConfigManager();
  }

  /**
   * Private so that the Holder instance is the only one; it does no setup, so init has to run
   * before any config is read.
   */
  private HardwareConfigManager() {

  }

  @Override
  public void init() {
    // The check and the set both happen under mLock, so two concurrent callers cannot both run
    // updateConfig; a second call only logs and returns.
    synchronized (mLock) {
      if (mIsInit.get()) {
        KSClipLog.e(TAG, "already init, return");
        return;
      }

      // The returned manager is discarded; the call only makes sure the ClipKitConfigManager
      // singleton has been obtained before updateConfig asks it for the config.
      ClipKitConfigManager.getInstance();
      updateConfig();
      // Set only after the config load, so isInited stays false if updateConfig throws and the
      // next getInstance tries again.
      mIsInit.set(true);
    }
  }

  @Override
  public boolean isInited() {
    return mIsInit.get();
  }

  @Override
  protected void updateConfig() {
    ClipKitConfig config = ClipKitConfigManager.getInstance().getConfig();
    // A null config leaves mHardwareConfigs at its previous value instead of clearing it, so a
    // temporary miss keeps the last loaded configs.
    if (config != null) {
      mHardwareConfigs = config.getHardwareConfigs();
    }
  }

  @Override
  public HardwareConfigs getHardwareConfigs() {
    // If the first load found no config, each call retries until one appears; once the field is
    // set, later calls return the cached object without refreshing it.
    if (mHardwareConfigs == null) {
      updateConfig();
    }
    return mHardwareConfigs;
  }

  public static ClipDPHardwareConfigManager getInstance() {
    ClipDPHardwareConfigManager instance;
    // When the device-persona switch is on, the parent's instance is used; otherwise this class's
    // Holder singleton. Either way init runs first if needed, and init itself returns early when a
    // racing caller has already finished it.
    if (BenchmarkABTmpManager.getInstance().isUseDevicePersona()) {
      instance = ClipDPHardwareConfigManager.getInstance();
    } else {
      instance = Holder.sManager;
    }
    if (!instance.isInited()) {
      KSClipLog.i(TAG, "getInstance manager not inited before, init now");
      instance.init();
    }
    return instance;
  }

  private SharedPreferences getPreferences(Context context) {
    // All persisted state sits in the "hardware_config" file: the last seen SDK version under
    // EditSdkVersion and the fallback map as JSON under SwDecoderPath.
    return context.getSharedPreferences("hardware_config", Context.MODE_MULTI_PROCESS);
  }

  @Override
  public void updateEditVersion(Context context) {
    String sdkVersion = EditorSdk2Utils.getSDKVersion();
    String lastSdkVersion = getPreferences(context).getString("EditSdkVersion", "");
    // A missing stored version counts as a change, so the first run stores the version and wipes
    // the map. Otherwise the current version must compare greater than the stored one; an empty
    // current version or a lower one keeps the stored map.
    boolean isVersionChange = TextUtils.isEmpty(lastSdkVersion);
    if (!isVersionChange && !TextUtils.isEmpty(sdkVersion)) {
      isVersionChange = new ClipKitUtils.Version(sdkVersion).compareTo(new ClipKitUtils.Version(lastSdkVersion)) > 0;
    }
    if (isVersionChange) {
      // On a change, the stored version is replaced and the saved fallback JSON is set to empty,
      // so downgrades recorded under an older SDK are not loaded again.
      getPreferences(context).edit()
          .putString("EditSdkVersion", sdkVersion)
          .apply();
      getPreferences(context).edit()
          .putString("SwDecoderPath", "")
          .apply();
      KSClipLog.d(TAG, "updateEditVersion:" + sdkVersion);
    }
    // An empty string, including right after a wipe, leaves the in-memory map as it was; only
    // stored JSON replaces it.
    String swPaths = getPreferences(context).getString("SwDecoderPath", "");
    if (!TextUtils.isEmpty(swPaths)) {
      // Gson rebuilds the path-to-FallbackDecodeConfig map that addFallbackDecodeConfig wrote; the
      // anonymous TypeToken subclass keeps the generic HashMap type that a plain class literal
      // would lose.
      mFallbackDecodeConfigMap = ClipKitUtils.COMMON_GSON.fromJson(swPaths, new TypeToken<HashMap<String, DPHardwareConfigManager.FallbackDecodeConfig>>() {
      }.getType());
    }
    // Ensures a non-null map after this method; resetDecoderConfig and addFallbackDecodeConfig
    // dereference it without checking.
    if (mFallbackDecodeConfigMap == null) {
      mFallbackDecodeConfigMap = new HashMap<>();
    }
  }

  @Override
  public boolean resetDecoderConfig(EditorSdk2.TrackAsset trackAsset) {
    // Returns true only when a stored downgrade changed the config. It returns false without
    // touching the SDK when auto fallback is off or no base config can be built.
    boolean isReset = false;
    if (!enableAutoFallback()) {
      return isReset;
    }

    // A new config object is built from the hardware configs and benchmarks on every call, so
    // downgrades are applied on top of a fresh base instead of piling up.
    EditorSdk2.AndroidDecoderConfig configOrign = getAndroidDecodeConfig();
    // null means neither source chose a tvdType or cvdType; in that case nothing is sent to the
    // SDK.
    if (configOrign == null) {
      return isReset;
    }
    // A null asset skips the lookup but still pushes the base config below.
    if (trackAsset != null) {
      if (TextUtils.isEmpty(trackAsset.assetPath)) {
        return isReset;
      }
      if (mFallbackDecodeConfigMap.containsKey(trackAsset.assetPath)) {
        DPHardwareConfigManager.FallbackDecodeConfig fallbackDecodeConfig = mFallbackDecodeConfigMap.get(trackAsset.assetPath);
        // The mcbb record changes the tvd fields only when the base tvdType is exactly "mcs". The
        // new values come from getDecodeConfigByEdge using the mcbb max edges, with the benchmark
        // included. A "sw" record forces both tvd fields to "sw" whatever the base was.
        if ("mcbb".equals(fallbackDecodeConfig.tvdType)
            && "mcs".equals(configOrign.tvdType)) {
          // mcs降级到mcbb
          configOrign.tvdType = getDecodeConfigByEdge("mcbb", getAvcMaxDecodeEdge("mcbb", true));
          configOrign.tvdTypeHevc = getDecodeConfigByEdge("mcbb", getHevcMaxDecodeEdge("mcbb", true));
          isReset = true;
        } else if ("sw".equals(fallbackDecodeConfig.tvdType)) {
          configOrign.tvdType = "sw";
          configOrign.tvdTypeHevc = "sw";
          isReset = true;
        }
        // The cvd fields are checked on their own, and only a "sw" record changes them; an "mcbb"
        // record leaves cvdType as built.
        if ("sw".equals(fallbackDecodeConfig.cvdType)) {
          configOrign.cvdType = "sw";
          configOrign.cvdTypeHevc = "sw";
          isReset = true;
        }
      }
    }

    if (isReset) {
      KSClipLog.i(TAG, "resetDecoderConfig,decoderConfig:" + ClipKitUtils.COMMON_GSON.toJson(configOrign));
    }

    // Pushed even when isReset is false, so each call also applies the current base config to the
    // SDK.
    EditorSdk2Utils.setAndroidDecoderConfig(configOrign);
    return isReset;
  }

  @Override
  public boolean resetDecoderConfig(EditorSdk2.VideoEditorProject project) {
    boolean isReset = false;
    if (!enableAutoFallback()) {
      return isReset;
    }
    // A null project returns false. Otherwise trackAssets and its entries are dereferenced
    // directly, and assets with an empty path are skipped.
    if (project != null) {
      for (int i = 0; i < project.trackAssets.length; i++) {
        EditorSdk2.TrackAsset trackAsset = project.trackAssets[i];
        if (!TextUtils.isEmpty(trackAsset.assetPath)) {
          isReset = resetDecoderConfig(trackAsset);
        }
      }
    }
    return isReset;
  }

  @Override
  public boolean fallBackDecoderConfig(Context context, EditorSdk2.VideoEditorProject project, int errorCode) {
    if (!enableAutoFallback()) {
      return false;
    }

    KSClipLog.i(TAG, "fallBackDecoderConfig,errorCode:" + errorCode);
    boolean isFallBack = false;
    // Codes from -11002 down to -11017, except -11014, record "sw" for every asset path; -11014
    // alone records "mcbb". Any other code records nothing and returns false. Examples: -11005
    // gives sw, -11014 gives mcbb, -11001 gives false.
    if (errorCode <= -11002 && errorCode >= -11017
        && errorCode != -11014) {
      addFallbackDecodeConfig(context.getApplicationContext(), project, "sw");
      isFallBack = true;
    } else if (errorCode == -11014) {
      addFallbackDecodeConfig(context.getApplicationContext(), project, "mcbb");
      isFallBack = true;
    }
    return isFallBack;
  }

  /**
   * For each non-empty path, any existing record is replaced by a new one whose tvd and cvd types
   * both equal type. The project's config is then reapplied and the whole map is saved.
   */
  private void addFallbackDecodeConfig(Context context, EditorSdk2.VideoEditorProject project, @DeviceConstant.DECODER_TYPE String type) {
    for (int i = 0; i < project.trackAssets.length; i++) {
      EditorSdk2.TrackAsset trackAsset = project.trackAssets[i];
      if (!TextUtils.isEmpty(trackAsset.assetPath)) {
        DPHardwareConfigManager.FallbackDecodeConfig config = new DPHardwareConfigManager.FallbackDecodeConfig();
        config.cvdType = type;
        config.tvdType = type;
        // Keyed by assetPath, so the same file in another project gets the same downgrade; a later
        // "mcbb" call replaces an earlier "sw" record for that path.
        mFallbackDecodeConfigMap.put(trackAsset.assetPath, config);
      }
    }
    // Reapplied before saving so the running session picks up the downgrade right away; the
    // auto-fallback gate has already passed on this path through fallBackDecoderConfig.
    resetDecoderConfig(project);
    // The whole map is serialized on each save, so the stored JSON mirrors the in-memory map;
    // apply writes asynchronously.
    getPreferences(context).edit()
        .putString("SwDecoderPath", ClipKitUtils.COMMON_GSON.toJson(mFallbackDecodeConfigMap))
        .apply();
  }

  @Override
  public EditorSdk2.AndroidDecoderConfig getAndroidDecodeConfig() {
    // Uses forceHw false, so this can return null when neither source chose an AVC decoder type.
    return getAndroidDecodeConfig(false);
  }

  @Override
  public void setEnableAutoFallBack(boolean enable) {
    // Gate read by resetDecoderConfig and fallBackDecoderConfig; while it is false, both return
    // false and change nothing.
    mEnableAutoFallBack.set(enable);
  }

  private boolean enableAutoFallback() {
    return mEnableAutoFallBack.get();
  }

  @Override
  public EditorSdk2.AndroidDecoderConfig getAndroidDecodeConfig(boolean forceHw) {
    // Builds the config in two passes under mLock: hardware configs first, then benchmark results
    // that may replace those choices with larger edges.
    synchronized (mLock) {
      EditorSdk2.AndroidDecoderConfig androidDecoderConfig = new EditorSdk2.AndroidDecoderConfig();
      try {
        // Reloads mHardwareConfigs on every call, so a changed config takes effect here even
        // though the other lookups use the cached field.
        updateConfig();
        // hwconfig
        int mcsAvcHwConfigEdge = 0;
        // Each source's max edge is kept so the benchmark pass overrides a choice only when it
        // measured a strictly larger edge; a missing item counts as 0.
        int mcbbAvcHwConfigEdge = 0;

        int mcsHevcHwConfigEdge = 0;
        int mcbbHevcHwConfigEdge = 0;
        if (mHardwareConfigs != null && mHardwareConfigs.getHardwareDecoder() != null) {
          if (mHardwareConfigs.getHardwareDecoder().avcDecoder != null) {
            HardwareDecoderItem avcDecoderHw = mHardwareConfigs.getHardwareDecoder().avcDecoder;
            // mcbb is considered first and sets both tvdType and cvdType. A positive edge gives a
            // value from getDecodeConfigByEdge, a negative one gives "sw", and zero leaves both
            // fields empty.
            if (avcDecoderHw.mcbbItem != null) {
              mcbbAvcHwConfigEdge = avcDecoderHw.mcbbItem.maxLongEdge;
              if (avcDecoderHw.mcbbItem.maxLongEdge > 0) {
                androidDecoderConfig.tvdType = getDecodeConfigByEdge("mcbb", avcDecoderHw.mcbbItem.maxLongEdge);
                androidDecoderConfig.cvdType = getDecodeConfigByEdge("mcbb", avcDecoderHw.mcbbItem.maxLongEdge);
              } else if (avcDecoderHw.mcbbItem.maxLongEdge < 0) {
                androidDecoderConfig.tvdType = "sw";
                androidDecoderConfig.cvdType = "sw";
              }
            }
            // mcs affects only tvdType. A negative edge sets "sw" only if mcbb left tvdType empty;
            // a positive edge wins only if it beats the mcbb edge. Example: mcbb 1920 and mcs 1280
            // keep the mcbb tvd; mcs 3840 makes tvd mcs-based while cvd stays mcbb-based.
            if (avcDecoderHw.mcsItem != null) {
              mcsAvcHwConfigEdge = avcDecoderHw.mcsItem.maxLongEdge;
              if (avcDecoderHw.mcsItem.maxLongEdge < 0) {
                if (TextUtils.isEmpty(androidDecoderConfig.tvdType)) {
                  androidDecoderConfig.tvdType = "sw";
                }
              } else if (avcDecoderHw.mcsItem.maxLongEdge > 0
                  && avcDecoderHw.mcsItem.maxLongEdge > mcbbAvcHwConfigEdge) {
                androidDecoderConfig.tvdType = getDecodeConfigByEdge("mcs", avcDecoderHw.mcsItem.maxLongEdge);
              }
            }
          }
          // Same rules as the AVC block, applied to hevcDecoder and written to the Hevc fields.
          if (mHardwareConfigs.getHardwareDecoder().hevcDecoder != null) {
            HardwareDecoderItem hevcDecoderHw = mHardwareConfigs.getHardwareDecoder().hevcDecoder;
            if (hevcDecoderHw.mcbbItem != null) {
              mcbbHevcHwConfigEdge = hevcDecoderHw.mcbbItem.maxLongEdge;
              if (hevcDecoderHw.mcbbItem.maxLongEdge > 0) {
                androidDecoderConfig.tvdTypeHevc = getDecodeConfigByEdge("mcbb", hevcDecoderHw.mcbbItem.maxLongEdge);
                androidDecoderConfig.cvdTypeHevc = getDecodeConfigByEdge("mcbb", hevcDecoderHw.mcbbItem.maxLongEdge);
              } else if (hevcDecoderHw.mcbbItem.maxLongEdge < 0) {
                androidDecoderConfig.tvdTypeHevc = "sw";
                androidDecoderConfig.cvdTypeHevc = "sw";
              }
            }
            if (hevcDecoderHw.mcsItem != null) {
              mcsHevcHwConfigEdge = hevcDecoderHw.mcsItem.maxLongEdge;
              if (hevcDecoderHw.mcsItem.maxLongEdge < 0) {
                if (TextUtils.isEmpty(androidDecoderConfig.tvdTypeHevc)) {
                  androidDecoderConfig.tvdTypeHevc = "sw";
                }
              } else if (hevcDecoderHw.mcsItem.maxLongEdge > 0
                  && hevcDecoderHw.mcsItem.maxLongEdge > mcbbHevcHwConfigEdge) {
                androidDecoderConfig.tvdTypeHevc = getDecodeConfigByEdge("mcs", hevcDecoderHw.mcsItem.maxLongEdge);
              }
            }
          }
        }

        // benchmark
        BenchmarkCommonResult benchmarkResult = BenchmarkConfigManager.getInstance().getBenchmarkResult();
        BenchmarkConfigs configs = BenchmarkConfigManager.getInstance().getBenchmarkConfigs();
        // Benchmark results count only when the benchmark configs exist and enable auto decode
        // benchmarking; otherwise the hardware-config choice stands as is.
        if (benchmarkResult != null && benchmarkResult.benchmarkDecoder != null
            && configs != null && configs.enableAutoBenchmarkDecode()) {
          if (benchmarkResult.benchmarkDecoder.avcDecoder != null) {
            int mcbbAvcBenchmarkEdge = 0;
            if (benchmarkResult.benchmarkDecoder.avcDecoder.mcbbItem != null) {
              mcbbAvcBenchmarkEdge = benchmarkResult.benchmarkDecoder.avcDecoder.mcbbItem.maxLongEdge;
              // Benchmark mcbb overrides both fields only if its edge exceeds the hardware-config
              // mcbb edge; for example, hw 1280 and benchmark 1920 give mcbb at 1920. A negative
              // benchmark edge only fills fields that are still empty, so it never demotes a
              // hardware-config choice.
              if (benchmarkResult.benchmarkDecoder.avcDecoder.mcbbItem.maxLongEdge > mcbbAvcHwConfigEdge) {
                androidDecoderConfig.tvdType = getDecodeConfigByEdge("mcbb", benchmarkResult.benchmarkDecoder.avcDecoder.mcbbItem.maxLongEdge);
                androidDecoderConfig.cvdType = getDecodeConfigByEdge("mcbb", benchmarkResult.benchmarkDecoder.avcDecoder.mcbbItem.maxLongEdge);
              } else if (benchmarkResult.benchmarkDecoder.avcDecoder.mcbbItem.maxLongEdge < 0) {
                if (TextUtils.isEmpty(androidDecoderConfig.tvdType)) {
                  androidDecoderConfig.tvdType = "sw";
                }
                if (TextUtils.isEmpty(androidDecoderConfig.cvdType)) {
                  androidDecoderConfig.cvdType = "sw";
                }
              }
            }
            if (benchmarkResult.benchmarkDecoder.avcDecoder.mcsItem != null) {
              // A negative benchmark mcs edge fills an empty tvdType with "sw" and otherwise
              // changes nothing.
              if (benchmarkResult.benchmarkDecoder.avcDecoder.mcsItem.maxLongEdge < 0) {
                if (TextUtils.isEmpty(androidDecoderConfig.tvdType)) {
                  androidDecoderConfig.tvdType = "sw";
                }
              } else if (benchmarkResult.benchmarkDecoder.avcDecoder.mcsItem.maxLongEdge > 0
                  && benchmarkResult.benchmarkDecoder.avcDecoder.mcsItem.maxLongEdge > mcbbAvcBenchmarkEdge) {
                // Benchmark mcs must beat both the benchmark mcbb edge and the hardware-config mcs
                // edge. For example, benchmark mcbb 1280, hw mcs 1920 and benchmark mcs 1920 is
                // not strictly greater, so tvdType keeps the hardware-config value.
                if (benchmarkResult.benchmarkDecoder.avcDecoder.mcsItem.maxLongEdge > mcsAvcHwConfigEdge) {
                  androidDecoderConfig.tvdType = getDecodeConfigByEdge("mcs", benchmarkResult.benchmarkDecoder.avcDecoder.mcsItem.maxLongEdge);
                }
              }
            }
          }
          // The HEVC benchmark pass follows the AVC one, comparing against the HEVC
          // hardware-config edges and writing the Hevc fields.
          if (benchmarkResult.benchmarkDecoder.hevcDecoder != null) {
            int mcbbHevcBenchmarkEdge = 0;
            if (benchmarkResult.benchmarkDecoder.hevcDecoder.mcbbItem != null) {
              mcbbHevcBenchmarkEdge = benchmarkResult.benchmarkDecoder.hevcDecoder.mcbbItem.maxLongEdge;
              if (benchmarkResult.benchmarkDecoder.hevcDecoder.mcbbItem.maxLongEdge > mcbbHevcHwConfigEdge) {
                androidDecoderConfig.tvdTypeHevc = getDecodeConfigByEdge("mcbb", benchmarkResult.benchmarkDecoder.hevcDecoder.mcbbItem.maxLongEdge);
                androidDecoderConfig.cvdTypeHevc = getDecodeConfigByEdge("mcbb", benchmarkResult.benchmarkDecoder.hevcDecoder.mcbbItem.maxLongEdge);
              } else if (benchmarkResult.benchmarkDecoder.hevcDecoder.mcbbItem.maxLongEdge < 0) {
                if (TextUtils.isEmpty(androidDecoderConfig.tvdTypeHevc)) {
                  androidDecoderConfig.tvdTypeHevc = "sw";
                }
                if (TextUtils.isEmpty(androidDecoderConfig.cvdTypeHevc)) {
                  androidDecoderConfig.cvdTypeHevc = "sw";
                }
              }
            }
            if (benchmarkResult.benchmarkDecoder.hevcDecoder.mcsItem != null) {
              if (benchmarkResult.benchmarkDecoder.hevcDecoder.mcsItem.maxLongEdge < 0) {
                if (TextUtils.isEmpty(androidDecoderConfig.tvdTypeHevc)) {
                  androidDecoderConfig.tvdTypeHevc = "sw";
                }
              } else if (benchmarkResult.benchmarkDecoder.hevcDecoder.mcsItem.maxLongEdge > 0
                  && benchmarkResult.benchmarkDecoder.hevcDecoder.mcsItem.maxLongEdge > mcbbHevcBenchmarkEdge) {
                if (benchmarkResult.benchmarkDecoder.hevcDecoder.mcsItem.maxLongEdge > mcsHevcHwConfigEdge) {
                  androidDecoderConfig.tvdTypeHevc = getDecodeConfigByEdge("mcs", benchmarkResult.benchmarkDecoder.hevcDecoder.mcsItem.maxLongEdge);
                }
              }
            }
          }
        }

        // Only the AVC fields decide whether a config exists. With both empty, forceHw fills them
        // with "mcbb" and turns cvdCacheOn to "false"; otherwise null is returned even if Hevc
        // fields were set.
        if (TextUtils.isEmpty(androidDecoderConfig.cvdType) && TextUtils.isEmpty(androidDecoderConfig.tvdType)) {
          if (forceHw) {
            androidDecoderConfig.tvdType = "mcbb";
            androidDecoderConfig.cvdType = "mcbb";
            androidDecoderConfig.cvdCacheOn = "false";
          } else {
            return null;
          }
        }
        KSClipLog.d(TAG, "forceHw:" + forceHw + "，androidDecoderConfig:" + ClipKitUtils.COMMON_GSON.toJson(androidDecoderConfig));
      } catch (Exception e) {
        // Any exception in the passes gives fixed AVC values of tvd "mcs" and cvd "mcbb" with the
        // cache off, and keeps whatever Hevc fields were already set, so this path never returns
        // null.
        KSClipLog.e(TAG, "forceHw:" + forceHw + "，androidDecoderConfig crash return sw");
        androidDecoderConfig.tvdType = "mcs";
        androidDecoderConfig.cvdType = "mcbb";
        androidDecoderConfig.cvdCacheOn = "false";
      }

      return androidDecoderConfig;
    }
  }

  @Override
  public boolean isSupportEncode(Context context, @DeviceConstant.CODEC_TYPE String mime, int maxEdge, float speedRatio, boolean supportBenchmarkResult, BenchmarkEncodeProfile compareEncodeProfile, int alignment) {
    // Wrapper that drops the reason code and passes a null SDK benchmark, so the SDK benchmark
    // step is skipped.
    return isSupportEncodeWithResult(context, mime, maxEdge, speedRatio, supportBenchmarkResult, compareEncodeProfile, alignment, null).isSupport;
  }

  @Override
  public boolean isSupportEncode(Context context, @DeviceConstant.CODEC_TYPE String mime, int maxEdge, float speedRatio, boolean supportBenchmarkResult, BenchmarkEncodeProfile compareEncodeProfile, int alignment, BenchmarkResult sdkBenchmarkResult) {
    // Wrapper that keeps only isSupport from the detailed result.
    return isSupportEncodeWithResult(context, mime, maxEdge, speedRatio, supportBenchmarkResult, compareEncodeProfile, alignment, sdkBenchmarkResult).isSupport;
  }

  private boolean isSupportEncode(BenchmarkEncodeResult benchmarkEncodeResult, float compareEncodeSpeed, int compareEncodeProfile, int compareEncodeAlignment, int deviceAlgnment) {
    // An SDK benchmark entry passes when its mcs result supports encoding, its profile value and
    // speed reach the requested ones, and its alignment bitmask shares a bit with the requested
    // mask. For example, device 6 & requested 2 = 2 passes, while device 4 & requested 2 = 0
    // fails.
    return benchmarkEncodeResult.getMcsEncodeResult().isSupportEncode()
        && benchmarkEncodeResult.getMcsEncodeResult().getEncodeProfile().getValue() >= compareEncodeProfile
        && benchmarkEncodeResult.getMcsEncodeResult().getEncodeSpeed() >= compareEncodeSpeed
        && (deviceAlgnment & compareEncodeAlignment) != 0;
  }

  @Override
  public DPHardwareConfigManager.EncodeResult isSupportEncodeWithResult(Context context, @DeviceConstant.CODEC_TYPE String mime, int maxEdge, float speedRatio, boolean supportBenchmarkResult, BenchmarkEncodeProfile compareEncodeProfile, int alignment, BenchmarkResult sdkBenchmarkResult) {
    synchronized (mLock) {
      int supportEncodeMaxEdge = 0;
      // Edges from 960 to 1024 are treated as 960 so they match the smallest tier; 1000 becomes
      // 960, while 1100 stays 1100 and needs the 1280 tier.
      if (maxEdge <= 1024 && maxEdge >= 960) {
        maxEdge = 960;
      }
      DPHardwareConfigManager.EncodeResult result = new DPHardwareConfigManager.EncodeResult();
      // SDK benchmark tiers are tried from 3840 down to 960, and the first H.264 result that
      // passes wins. Passing the 1080 tier gives 1920 even when 720 would also pass; no passing
      // tier leaves 0.
      if (sdkBenchmarkResult != null) {
        if (sdkBenchmarkResult.getTest4KResult() != null && sdkBenchmarkResult.getTest4KResult().getH264EncodeResult() != null &&
            isSupportEncode(sdkBenchmarkResult.getTest4KResult().getH264EncodeResult(), speedRatio, compareEncodeProfile.getValue(), alignment, sdkBenchmarkResult.getEncodeAlignment())) {
          supportEncodeMaxEdge = 3840;
        }else if (sdkBenchmarkResult.getTest1080Result() != null && sdkBenchmarkResult.getTest1080Result().getH264EncodeResult() != null &&
            isSupportEncode(sdkBenchmarkResult.getTest1080Result().getH264EncodeResult(), speedRatio, compareEncodeProfile.getValue(), alignment, sdkBenchmarkResult.getEncodeAlignment())) {
          supportEncodeMaxEdge = 1920;
        } else if (sdkBenchmarkResult.getTest720Result() != null && sdkBenchmarkResult.getTest720Result().getH264EncodeResult() != null &&
            isSupportEncode(sdkBenchmarkResult.getTest720Result().getH264EncodeResult(), speedRatio, compareEncodeProfile.getValue(), alignment, sdkBenchmarkResult.getEncodeAlignment())) {
          supportEncodeMaxEdge = 1280;
        } else if (sdkBenchmarkResult.getTest540Result() != null && sdkBenchmarkResult.getTest540Result().getH264EncodeResult() != null &&
            isSupportEncode(sdkBenchmarkResult.getTest540Result().getH264EncodeResult(), speedRatio, compareEncodeProfile.getValue(), alignment, sdkBenchmarkResult.getEncodeAlignment())) {
          supportEncodeMaxEdge = 960;
        }
      }
      // Zero from the SDK step falls through to the hardware-config table. getMaxEncodeEdge
      // honours mime, while the SDK step checks H.264 only.
      if (supportEncodeMaxEdge <= 0) {
        supportEncodeMaxEdge = getMaxEncodeEdge(mime, speedRatio, compareEncodeProfile.getValue(), alignment);
      }
      // A positive edge decides the answer: supported when it is at least the requested edge,
      // otherwise reason 7. For example, supported 1280 and requested 1920 give false with 7.
      if (supportEncodeMaxEdge > 0) {
        result.isSupport = supportEncodeMaxEdge >= maxEdge;
        KSClipLog.d(TAG, "isSupportEncode hardWareConfig supportEncodeMaxEdge:" + supportEncodeMaxEdge + ",maxEdge:" + maxEdge + ",support:" + result.isSupport);
        if (!result.isSupport) {
          result.notSupportReason = 7;
        }
        return result;
      } else if (supportEncodeMaxEdge < 0) {
        KSClipLog.d(TAG, "isSupportEncode hardWareConfig supportEncodeMaxEdge < 0");
        result.notSupportReason = 3;
        return result;
      }

      // Reached only when both earlier sources gave 0. Each later exit sets its own reason: 9 when
      // the caller disallows benchmarks, 2 when configs are missing or encode benchmarking is off,
      // 4 for no result, 6 for no encoder result, 5 when nothing positive is found.
      if (!supportBenchmarkResult) {
        KSClipLog.d(TAG, "isSupportEncode not supportBenchmarkResult,return false");
        result.notSupportReason = 9;
        return result;
      }
      BenchmarkConfigs conifgs = BenchmarkConfigManager.getInstance().getBenchmarkConfigs();
      if (conifgs == null || !conifgs.enableAutoBenchmarkEncode()) {
        result.notSupportReason = 2;
        return result;
      }

      BenchmarkCommonResult benchmarkResult = BenchmarkConfigManager.getInstance().getBenchmarkResult();
      if (benchmarkResult == null) {
        result.notSupportReason = 4;
        KSClipLog.d(TAG, "isSupportEncode benchmarkResult is null");
        return result;
      }
      if (benchmarkResult.benchmarkEncoder == null) {
        result.notSupportReason = 6;
        KSClipLog.d(TAG, "isSupportEncode benchmarkEncoder is null");
        return result;
      }
      // Comparison with the requested edge works as for the hardware-config edge above, including
      // reason 7 on a shortfall.
      supportEncodeMaxEdge = BenchmarkConfigManager.getInstance().getEncodeMaxEdge(benchmarkResult,
          mime, speedRatio, compareEncodeProfile.getValue(), alignment);
      if (supportEncodeMaxEdge > 0) {
        result.isSupport = supportEncodeMaxEdge >= maxEdge;
        KSClipLog.d(TAG, "isSupportEncode benchmarkConfig supportEncodeMaxEdge:" + supportEncodeMaxEdge + ",maxEdge:" + maxEdge + ",support:" + result.isSupport);
        if (!result.isSupport) {
          result.notSupportReason = 7;
        }
        return result;
      }
      result.notSupportReason = 5;
      KSClipLog.d(TAG, "isSupportEncode benchmarkConfig supportEncodeMaxEdge <= 0");
      return result;
    }
  }

  @Override
  public boolean isSupportEncode(Context context, int maxEdge) {
    // Defaults are a 0.5 speed ratio, benchmarks allowed and the MAIN profile.
    return isSupportEncode(context, maxEdge, 0.5f, true, BenchmarkEncodeProfile.MAIN);
  }

  @Override
  public boolean isSupportEncode(Context context, int maxEdge, float speedRatio, boolean supportBenchmarkResult, BenchmarkEncodeProfile compareEncodeProfile) {
    // Fixes mime "avc" and alignment mask 2, with no SDK benchmark.
    return isSupportEncode(context, "avc", maxEdge, speedRatio, supportBenchmarkResult, compareEncodeProfile, 2);
  }

  @Override
  public boolean isSupportCape(Context context, int maxEdge, boolean isHw) {
    if (!isHw) {
      KSClipLog.d(TAG, "isSupportCape,not support hw,return false");
      return false;
    }

    BenchmarkCommonResult benchmarkResult = BenchmarkConfigManager.getInstance().getBenchmarkResult();
    HardwareEncoderItem item = null;
    // The long edge picks a tier: above 1920 is unsupported, above 1280 uses the 1920 entry, above
    // 960 the 1280 entry, and anything else the 960 entry. Within a tier the hardware-config entry
    // wins over the benchmark entry even if its values are lower.
    if (maxEdge > 1920) {
      KSClipLog.e(TAG, "isSupportCape,maxEdge>1920,return false");
      return false;
    } else if (maxEdge > 1280) {
      if (mHardwareConfigs != null && mHardwareConfigs.hardwareEncoder != null && mHardwareConfigs.hardwareEncoder.avc1920 != null) {
        item = mHardwareConfigs.hardwareEncoder.avc1920;
      } else if (benchmarkResult != null && benchmarkResult.benchmarkEncoder != null && benchmarkResult.benchmarkEncoder.avc1920 != null) {
        item = benchmarkResult.benchmarkEncoder.avc1920;
      }
    } else if (maxEdge > 960) {
      if (mHardwareConfigs != null && mHardwareConfigs.hardwareEncoder != null && mHardwareConfigs.hardwareEncoder.avc1280 != null) {
        item = mHardwareConfigs.hardwareEncoder.avc1280;
      } else if (benchmarkResult != null && benchmarkResult.benchmarkEncoder != null && benchmarkResult.benchmarkEncoder.avc1280 != null) {
        item = benchmarkResult.benchmarkEncoder.avc1280;
      }
    } else {
      if (mHardwareConfigs != null && mHardwareConfigs.hardwareEncoder != null && mHardwareConfigs.hardwareEncoder.avc960 != null) {
        item = mHardwareConfigs.hardwareEncoder.avc960;
      } else if (benchmarkResult != null && benchmarkResult.benchmarkEncoder != null && benchmarkResult.benchmarkEncoder.avc960 != null) {
        item = benchmarkResult.benchmarkEncoder.avc960;
      }
    }
    boolean support = false;
    // Supported only if the chosen entry's profile reaches HIGH; no entry means false.
    // mHardwareConfigs is read as last loaded, without updateConfig or mLock.
    if (item != null && item.encodeProfile >= BenchmarkEncodeProfile.HIGH.getValue()) {
      support = true;
    }
    KSClipLog.d(TAG, "isSupportCape,return:" + support);
    return support;
  }

  @Override
  public double getEncodeSpeedBySize(int softEncodeThreadNum, @DeviceConstant.CODEC_TYPE String mime, int width, int height) {
    synchronized (mLock) {
      // The pixel count picks the index: up to 589824 gives 0, up to 921600 gives 1, up to 2073600
      // gives 2, and above that 3. For example, 1280×720 = 921600 gives 1 and 1920×1080 = 2073600
      // gives 2.
      int pixels = width * height;
      int size = 0;
      if (pixels <= 589824) {
        size = 0;
      } else if (pixels <= 921600) {
        size = 1;
      } else if (pixels <= 2073600) {
        size = 2;
      } else {
        size = 3;
      }
      HardwareEncoder hardwareEncoder = null;
      if (mHardwareConfigs != null) {
        // Thread count 1 selects the software encoder tables and 5 the hardware ones; any other
        // count finds nothing in either source and yields 0.
        if (softEncodeThreadNum == 1) {
          hardwareEncoder = mHardwareConfigs.hardwareSwEncoder;
        } else if (softEncodeThreadNum == 5) {
          hardwareEncoder = mHardwareConfigs.hardwareEncoder;
        }
        if (hardwareEncoder != null) {
          HardwareEncoderItem[] encoderItem = null;
          if ("avc".equals(mime)) {
            // Arrays are ordered 960, 1280, 1920, 3840 so they line up with size; an unknown mime
            // leaves encoderItem null.
            encoderItem = new HardwareEncoderItem[]{
                hardwareEncoder.avc960,
                hardwareEncoder.avc1280,
                hardwareEncoder.avc1920,
                hardwareEncoder.avc3840};
          } else if ("hevc".equals(mime)) {
            encoderItem = new HardwareEncoderItem[]{
                hardwareEncoder.hevc960,
                hardwareEncoder.hevc1280,
                hardwareEncoder.hevc1920,
                hardwareEncoder.hevc3840};
          }
          // A missing config entry falls through to the benchmark result instead of returning 0 at
          // once.
          if (encoderItem != null && encoderItem[size] != null) {
            return encoderItem[size].encodeSpeed;
          }
        }
      }
      BenchmarkCommonResult benchmarkCommonResult = BenchmarkConfigManager.getInstance().getBenchmarkResult();
      if (benchmarkCommonResult == null) {
        return 0;
      }

      BenchmarkEncoderResult benchmarkEncoderResult = null;
      if (softEncodeThreadNum == 1) {
        benchmarkEncoderResult = benchmarkCommonResult.benchmarkSwEncoder;
      } else if (softEncodeThreadNum == 5) {
        benchmarkEncoderResult = benchmarkCommonResult.benchmarkEncoder;
      }
      if (benchmarkEncoderResult == null) {
        return 0;
      }
      BenchmarkEncoderItem[] encoderItem = null;
      if ("avc".equals(mime)) {
        encoderItem = new BenchmarkEncoderItem[]{
            benchmarkEncoderResult.avc960,
            benchmarkEncoderResult.avc1280,
            benchmarkEncoderResult.avc1920,
            benchmarkEncoderResult.avc3840};
      } else if ("hevc".equals(mime)) {
        encoderItem = new BenchmarkEncoderItem[]{
            benchmarkEncoderResult.hevc960,
            benchmarkEncoderResult.hevc1280,
            benchmarkEncoderResult.hevc1920,
            benchmarkEncoderResult.hevc3840};
      } else {
        // An unknown mime returns 0, as does a missing benchmark result or entry.
        return 0;
      }
      if (encoderItem[size] == null) {
        return 0;
      }
      return encoderItem[size].encodeSpeed;
    }
  }

  @Override
  protected int getMaxEncodeEdge(@DeviceConstant.CODEC_TYPE String mime, float speedRatio, int profileLevel, int alignment) {
    synchronized (mLock) {
      if (mHardwareConfigs == null || mHardwareConfigs.hardwareEncoder == null) {
        return 0;
      }
      HardwareEncoder hardwareEncoder = mHardwareConfigs.hardwareEncoder;
      HardwareEncoderItem[] hardwareEncoderItems = null;
      if ("avc".equals(mime)) {
        // Ordered from the largest edge, so the first passing entry gives the highest supported
        // edge; edges and logs follow the same order.
        hardwareEncoderItems = new HardwareEncoderItem[]{
            hardwareEncoder.avc3840,
            hardwareEncoder.avc1920,
            hardwareEncoder.avc1280,
            hardwareEncoder.avc960};
      } else if ("hevc".equals(mime)) {
        hardwareEncoderItems = new HardwareEncoderItem[]{
            hardwareEncoder.hevc3840,
            hardwareEncoder.hevc1920,
            hardwareEncoder.hevc1280,
            hardwareEncoder.hevc960};
      } else {
        return 0;
      }
      int[] edges = new int[]{3840, 1920, 1280, 960};
      String[] logs = new String[]{"3840", "1920", "1280", "960"};
      for (int i = 0; i < hardwareEncoderItems.length; i++) {
        HardwareEncoderItem item = hardwareEncoderItems[i];
        // Entries that do not support encoding are skipped silently; supported ones that miss
        // speed, profile or alignment are logged and the next smaller tier is tried. Returns 0
        // when none pass, never a negative value.
        if (item != null && item.supportEncode) {
          if (item.encodeSpeed >= speedRatio &&
              item.encodeProfile >= profileLevel &&
              (item.encodeAlignment & alignment) != 0) {
            return edges[i];
          } else {
            KSClipLog.d(TAG, String.format("getMaxEncodeEdge %s failed,encodeSpeed:%f(%f), encodeProfile:%d(%d), encodeAlignment:%d(%d)",
                logs[i], item.encodeSpeed, speedRatio, item.encodeProfile, profileLevel, item.encodeAlignment, alignment));
          }
        }
      }
      return 0;
    }
  }

  @Override
  protected int getAvcMaxDecodeEdge(@DeviceConstant.DECODER_TYPE String type, boolean withBenchmark) {
    synchronized (mLock) {
      // A hardware-config item for the type is returned as it is, even when 0 or negative. The
      // benchmark is consulted only when that item is missing and withBenchmark is true, and it
      // does not check enableAutoBenchmarkDecode. A type other than mcbb or mcs gives 0.
      if (mHardwareConfigs != null && mHardwareConfigs.getHardwareDecoder() != null
          && mHardwareConfigs.getHardwareDecoder().avcDecoder != null) {
        if ("mcbb".equals(type) &&
            mHardwareConfigs.getHardwareDecoder().avcDecoder.mcbbItem != null) {
          return mHardwareConfigs.getHardwareDecoder().avcDecoder.mcbbItem.maxLongEdge;
        } else if ("mcs".equals(type) &&
            mHardwareConfigs.getHardwareDecoder().avcDecoder.mcsItem != null) {
          return mHardwareConfigs.getHardwareDecoder().avcDecoder.mcsItem.maxLongEdge;
        }
      }
      if (!withBenchmark) {
        return 0;
      }
      // benchmark
      if (BenchmarkConfigManager.getInstance().getBenchmarkResult() != null
          && BenchmarkConfigManager.getInstance().getBenchmarkResult().benchmarkDecoder != null
          && BenchmarkConfigManager.getInstance().getBenchmarkResult().benchmarkDecoder.avcDecoder != null) {
        BenchmarkDecoderResultItem avcDecoderHw = BenchmarkConfigManager.getInstance().getBenchmarkResult().benchmarkDecoder.avcDecoder;
        if ("mcbb".equals(type) &&
            avcDecoderHw.mcbbItem != null) {
          return BenchmarkConfigManager.getInstance().getBenchmarkResult().benchmarkDecoder.avcDecoder.mcbbItem.maxLongEdge;
        } else if ("mcs".equals(type) &&
            avcDecoderHw.mcsItem != null) {
          return BenchmarkConfigManager.getInstance().getBenchmarkResult().benchmarkDecoder.avcDecoder.mcsItem.maxLongEdge;
        }
      }
      return 0;
    }
  }

  @Override
  protected int getHevcMaxDecodeEdge(@DeviceConstant.DECODER_TYPE String type, boolean withBenchmark) {
    synchronized (mLock) {
      // Same lookup as the AVC version, over hevcDecoder.
      if (mHardwareConfigs != null && mHardwareConfigs.getHardwareDecoder() != null
          && mHardwareConfigs.getHardwareDecoder().hevcDecoder != null) {
        if ("mcbb".equals(type) &&
            mHardwareConfigs.getHardwareDecoder().hevcDecoder.mcbbItem != null) {
          return mHardwareConfigs.getHardwareDecoder().hevcDecoder.mcbbItem.maxLongEdge;
        } else if ("mcs".equals(type) &&
            mHardwareConfigs.getHardwareDecoder().hevcDecoder.mcsItem != null) {
          return mHardwareConfigs.getHardwareDecoder().hevcDecoder.mcsItem.maxLongEdge;
        }
      }
      if (!withBenchmark) {
        return 0;
      }
      // benchmark
      if (BenchmarkConfigManager.getInstance().getBenchmarkResult() != null
          && BenchmarkConfigManager.getInstance().getBenchmarkResult().benchmarkDecoder != null
          && BenchmarkConfigManager.getInstance().getBenchmarkResult().benchmarkDecoder.hevcDecoder != null) {
        BenchmarkDecoderResultItem hevcDecoderHw = BenchmarkConfigManager.getInstance().getBenchmarkResult().benchmarkDecoder.hevcDecoder;
        if ("mcbb".equals(type) &&
            hevcDecoderHw.mcbbItem != null) {
          return BenchmarkConfigManager.getInstance().getBenchmarkResult().benchmarkDecoder.hevcDecoder.mcbbItem.maxLongEdge;
        } else if ("mcs".equals(type) &&
            hevcDecoderHw.mcsItem != null) {
          return BenchmarkConfigManager.getInstance().getBenchmarkResult().benchmarkDecoder.hevcDecoder.mcsItem.maxLongEdge;
        }
      }
      return 0;
    }
  }

  @Override
  public int getAvcMaxDecodeNum(@DeviceConstant.DECODER_TYPE String type, @DeviceConstant.LONG_EDGE_TYPE int maxLongEdge) {
    synchronized (mLock) {
      // Starts from the hardware-config count, then raises it to the benchmark count when decode
      // benchmarking is enabled and reports more. For example, config 2 and benchmark 4 give 4;
      // config 3 and benchmark 1 give 3.
      int num = 0;
      if (mHardwareConfigs != null && mHardwareConfigs.getHardwareDecoder() != null
          && mHardwareConfigs.getHardwareDecoder().avcDecoder != null) {
        if ("mcbb".equals(type) &&
            mHardwareConfigs.getHardwareDecoder().avcDecoder.mcbbItem != null) {
          num = mHardwareConfigs.getHardwareDecoder().avcDecoder.mcbbItem.maxDecoderNum.getMaxNum(maxLongEdge);
        } else if ("mcs".equals(type) &&
            mHardwareConfigs.getHardwareDecoder().avcDecoder.mcsItem != null) {
          num = mHardwareConfigs.getHardwareDecoder().avcDecoder.mcsItem.maxDecoderNum.getMaxNum(maxLongEdge);
        }
      }

      // benchmark
      BenchmarkCommonResult result = BenchmarkConfigManager.getInstance().getBenchmarkResult();
      if (result != null && result.benchmarkDecoder != null &&
          BenchmarkConfigManager.getInstance().getBenchmarkConfigs() != null && BenchmarkConfigManager.getInstance().getBenchmarkConfigs().enableAutoBenchmarkDecode()
          && result.benchmarkDecoder.avcDecoder != null) {
        if ("mcbb".equals(type) &&
            result.benchmarkDecoder.avcDecoder.mcbbItem != null) {
          int tmpNum = result.benchmarkDecoder.avcDecoder.mcbbItem.maxDecoderNum.getMaxNum(maxLongEdge);
          if (tmpNum > num) {
            num = tmpNum;
          }
        } else if ("mcs".equals(type) &&
            result.benchmarkDecoder.avcDecoder.mcsItem != null) {
          int tmpNum = result.benchmarkDecoder.avcDecoder.mcsItem.maxDecoderNum.getMaxNum(maxLongEdge);
          if (tmpNum > num) {
            num = tmpNum;
          }
        }
      }
      return num;
    }
  }

  @Override
  public int getHevcMaxDecodeNum(@DeviceConstant.DECODER_TYPE String type, @DeviceConstant.LONG_EDGE_TYPE int maxLongEdge) {
    synchronized (mLock) {
      // Same max-of-both rule as the AVC version, over hevcDecoder.
      int num = 0;
      if (mHardwareConfigs != null && mHardwareConfigs.getHardwareDecoder() != null
          && mHardwareConfigs.getHardwareDecoder().hevcDecoder != null) {
        if ("mcbb".equals(type) &&
            mHardwareConfigs.getHardwareDecoder().hevcDecoder.mcbbItem != null) {
          num = mHardwareConfigs.getHardwareDecoder().hevcDecoder.mcbbItem.maxDecoderNum.getMaxNum(maxLongEdge);
        } else if ("mcs".equals(type) &&
            mHardwareConfigs.getHardwareDecoder().hevcDecoder.mcsItem != null) {
          num = mHardwareConfigs.getHardwareDecoder().hevcDecoder.mcsItem.maxDecoderNum.getMaxNum(maxLongEdge);
        }
      }

      // benchmark
      BenchmarkCommonResult result = BenchmarkConfigManager.getInstance().getBenchmarkResult();
      if (result != null && result.benchmarkDecoder != null &&
          BenchmarkConfigManager.getInstance().getBenchmarkConfigs() != null && BenchmarkConfigManager.getInstance().getBenchmarkConfigs().enableAutoBenchmarkDecode()
          && result.benchmarkDecoder.hevcDecoder != null) {
        if ("mcbb".equals(type) &&
            result.benchmarkDecoder.hevcDecoder.mcbbItem != null) {
          int tmpNum = result.benchmarkDecoder.hevcDecoder.mcbbItem.maxDecoderNum.getMaxNum(maxLongEdge);
          if (tmpNum > num) {
            num = tmpNum;
          }
        } else if ("mcs".equals(type) &&
            result.benchmarkDecoder.hevcDecoder.mcsItem != null) {
          int tmpNum = result.benchmarkDecoder.hevcDecoder.mcsItem.maxDecoderNum.getMaxNum(maxLongEdge);
          if (tmpNum > num) {
            num = tmpNum;
          }
        }
      }
      return num;
    }
  }

  @Override
  public int findMin(int num1, int num2) {
    // Smallest positive of the two, ignoring values of zero or below: (3,5) gives 3, (0,5) gives
    // 5, (-1,0) gives 0.
    if (num1 > 0 && num2 > 0) {
      return Math.min(num1, num2);
    } else if (num1 > 0) {
      return num1;
    } else if (num2 > 0) {
      return num2;
    }
    return 0;
  }

  @Override
  public KwaiplayerDecoderConfig getKwaiplayerDecoderConfig() {
    DPHardwareConfigManager.DecoderMax avcMcsMax = getMaxDecodeNumEdge("mcs", true);
    DPHardwareConfigManager.DecoderMax avcMcbbMax = getMaxDecodeNumEdge("mcbb", true);
    DPHardwareConfigManager.DecoderMax hevcMcsMax = getMaxDecodeNumEdge("mcs", false);
    DPHardwareConfigManager.DecoderMax hevcMcbbMax = getMaxDecodeNumEdge("mcbb", false);
    KwaiplayerDecoderConfig kwaiplayerDecoderConfig = new KwaiplayerDecoderConfig();
    // Each path's count is the smaller positive of its two counts, and mcs wins ties, including
    // when both are 0. For example, mcs 2 and mcbb 3 choose mcbb with the byte buffer on.
    int mcsAvcNum = findMin(avcMcsMax.maxNum, hevcMcsMax.maxNum);
    int mcbbAvcNum = findMin(avcMcbbMax.maxNum, hevcMcbbMax.maxNum);
    if (mcsAvcNum >= mcbbAvcNum) {
      kwaiplayerDecoderConfig.useMediaCodecByteBuffer = false;
      kwaiplayerDecoderConfig.mediaCodecMaxNum = mcsAvcNum;
      kwaiplayerDecoderConfig.mediaCodecAvcHeightLimit = avcMcsMax.maxLongEdge;
      kwaiplayerDecoderConfig.mediaCodecAvcWidthLimit = findWidth(avcMcsMax.maxLongEdge);
      kwaiplayerDecoderConfig.mediaCodecHevcHeightLimit = hevcMcsMax.maxLongEdge;
      kwaiplayerDecoderConfig.mediaCodecHevcWidthLimit = findWidth(hevcMcsMax.maxLongEdge);
    } else {
      kwaiplayerDecoderConfig.useMediaCodecByteBuffer = true;
      kwaiplayerDecoderConfig.mediaCodecMaxNum = mcbbAvcNum;
      kwaiplayerDecoderConfig.mediaCodecAvcHeightLimit = avcMcbbMax.maxLongEdge;
      kwaiplayerDecoderConfig.mediaCodecAvcWidthLimit = findWidth(avcMcbbMax.maxLongEdge);
      kwaiplayerDecoderConfig.mediaCodecHevcHeightLimit = hevcMcbbMax.maxLongEdge;
      kwaiplayerDecoderConfig.mediaCodecHevcWidthLimit = findWidth(hevcMcbbMax.maxLongEdge);
    }
    // Support flags are set only for positive edges; an edge of 0 or less leaves them at their
    // default.
    if (kwaiplayerDecoderConfig.mediaCodecAvcHeightLimit > 0) {
      kwaiplayerDecoderConfig.supportAvcMediaCodec = true;
    }
    if (kwaiplayerDecoderConfig.mediaCodecHevcHeightLimit > 0) {
      kwaiplayerDecoderConfig.supportHevcMediaCodec = true;
    }
    KSClipLog.d(TAG, "kwaiplayerDecoderConfig:" + ClipKitUtils.COMMON_GSON.toJson(kwaiplayerDecoderConfig));
    return kwaiplayerDecoderConfig;
  }

  @Override
  public int findWidth(@DeviceConstant.LONG_EDGE_TYPE int longEdge) {
    // Maps a long edge to the short edge for the listed tiers, for example 1280 to 720; any other
    // value gives -1.
    switch (longEdge) {
      case 960:
        return 540;
      case 1280:
        return 720;
      case 1920:
        return 1080;
      case 3840:
        return 2158;
    }
    return -1;
  }

  @Override
  public boolean isEncodeFallbackErrorCode(int code) {
    // True for codes from -10001 down to -10017 except -10015 and -10016. For example, -10003 is
    // true, -10015 is false and -10018 is false.
    return code <= -10001 && code >= -10017 && code != -10015 && code != -10016;
  }
}
