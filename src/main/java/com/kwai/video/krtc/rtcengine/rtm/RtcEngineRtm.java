/*
 * Public entry point for the RTM engine: one process-wide instance held in mInstance is created by
 * sharedRtmInstance and torn down by destroy, and callers drive it through the abstract methods
 * that the concrete engine implements. Static helpers configure logging, report version and
 * instance id, build render views and map error codes to text. Every static helper except
 * getErrorDescription first asks PatchProxy, and an answer other than the PatchProxyResult.class
 * marker replaces the method's own body. Each log setter stores one value and then rebuilds the
 * whole log configuration, so the setters can be called in any order.
 */
package com.kwai.video.krtc.rtcengine.rtm;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.krtc.AryaManager;
import com.kwai.video.krtc.AryaLogSetup;
import com.kwai.video.krtc.EglContextHolder;
import com.kwai.video.krtc.observers.AryaLogObserver;
import com.kwai.video.krtc.observers.IRtcEngineHttpObserver;
import com.kwai.video.krtc.rtcengine.IMediaFrameObserver;
import com.kwai.video.krtc.rtcengine.RtcEngineHttpRequestContext;
import com.kwai.video.krtc.rtcengine.camera.KVideoCanvas;
import com.kwai.video.krtc.rtcengine.internal.CollectionUtils2;
import com.kwai.video.krtc.rtcengine.internal.RtcEngineInnerSetting;
import com.kwai.video.krtc.rtcengine.internal.rtm.RtmEngineImpl;
import com.kwai.video.krtc.rtcengine.render.RtcEngineSurfaceView;
import com.kwai.video.krtc.rtcengine.render.RtcEngineTextureView;
import com.kwai.video.krtc.utils.Log;

public abstract class RtcEngineRtm {
  /**
   * Shared by sharedRtmInstance and destroy, which both synchronize on the class; it is null until
   * the first sharedRtmInstance call and again after destroy.
   */
  public static RtmEngineImpl mInstance;

  public abstract int registerMediaFrameObserver(IMediaFrameObserver observer, int type);

  public abstract boolean setRtmResolution(String channelId, KuaishouRtcEngineRtmResolution resolution);
  public abstract int setRtmRenderMode(int rtcRenderMode);
  public abstract int joinRtmChannel(JoinRtmChannelSignalParam channelSignalParam);
  public abstract int executeHttpRequest(RtcEngineHttpRequestContext context, IRtcEngineHttpObserver observer);
  public abstract int leaveRtmChannel(String channelId);
  public abstract int setRtmAudioOnly(String channelId, boolean audioOnly);
  public abstract int setRtmVideoOnly(String channelId, boolean videoOnly);
  public abstract int bindRtmVideoView(KVideoCanvas canvas);
  public abstract int unbindRtmVideoView(KVideoCanvas canvas);
  public abstract void setWallClockTime(long wallClockMS);
  public abstract int updateRtmDataSource(JoinRtmChannelSignalParam channelSignalParam);
  public abstract int setMergeDebugInfo(boolean mergeDebugInfo);
  public abstract int setIntervalDebugInfo(int intervalDebugInfo);
  public abstract KuaishouRtcEngineRtmResolution[] getAvailableRtmResolutions();
  public abstract KuaishouRtcEngineRtmResolution getCurrentRtmResolution();
  public abstract void onForeground();
  public abstract void onBackground();
  public abstract int resumeRtm();
  public abstract int pauseRtm();

  public static class KuaishouRtcEngineRtmResolution {
    public String name = "";
    public int bitrate = 0;
    public String qualityType = "";
    public int level = 0;

    public KuaishouRtcEngineRtmResolution(String name, int bitrate, String qualityType, int level) {
      // The field defaults are overwritten at once by this constructor, so a null argument leaves
      // that field null rather than empty.
      this.name = name;
      this.bitrate = bitrate;
      this.qualityType = qualityType;
      this.level = level;
    }
  }

  public static class JoinRtmChannelSignalParam {
    public String channelId = "";
    public String userId = "";
    public boolean audioOnly = false;
    /**
     * Defaults to 500 when the caller leaves it unset, while signalMessage has no default and
     * stays null unless filled in.
     */
    public int audioJitterMinThresh = 500;
    public byte[] signalMessage;
  }

  public RtcEngineRtm() {
  }

  public static String getSdkVersion() {
    Object result = PatchProxy.apply(null, null, RtcEngineRtm.class, "3");
    return result != PatchProxyResult.class ? (String) result : AryaManager.getInstance().getAryaVersion();
  }

  public static void applyLogParam() {
    // Rebuilds LogParam from every value stored in CollectionUtils2, not just the one that
    // changed. File output is on only when the stored path is non-empty, so setLogFile("") turns
    // file logging off; Log and AryaLogSetup both receive this same param.
    if (!PatchProxy.applyVoid(null, null, RtcEngineRtm.class, "13")) {
      final AryaManager.LogParam param = new AryaManager.LogParam();
      param.filePath = CollectionUtils2.getLogFilePath();
      param.logLevel = CollectionUtils2.getLogLevel();
      param.maxFileSize = CollectionUtils2.getLogMaxFileSize();
      param.maxFileNum = CollectionUtils2.getLogMaxFileNum();
      param.logCb = CollectionUtils2.getLogCb();
      param.isConsoleEnable = CollectionUtils2.isLogConsoleEnable();
      param.isFileEnable = !TextUtils.isEmpty(param.filePath);
      Log.setLogParam(param);
      AryaLogSetup.configure(param, new AryaLogObserver() {

        @Override
        public void onLog(String logText) {
          if (!PatchProxy.applyVoidOneRefs(logText, this, getClass(), "1")) {
            // The level is read on each log call, not when the observer is configured: 0 to 3 map
            // to debug, info, warn and error, and any other value writes nothing locally while the
            // text still reaches logCb below.
            switch (CollectionUtils2.getLogLevel()) {
              case 0:
                Log.d("", logText);
                break;
              case 1:
                Log.i("", logText);
                break;
              case 2:
                Log.w("", logText);
                break;
              case 3:
                Log.e("", logText);
            }

            // param is the one captured when this observer was built, so this is the callback
            // stored at that time; a later setLogCb goes through applyLogParam again with a fresh
            // param.
            if (param.logCb != null) {
              param.logCb.onLog(logText);
            }

          }
        }
      });
    }
  }

  public static int setLogCb(AryaLogObserver logCb) {
    // Stores the callback and reapplies the whole configuration, and when no patch answers it
    // always returns 0.
    Object result = PatchProxy.applyOneRefs(logCb, null, RtcEngineRtm.class, "11");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    } else {
      CollectionUtils2.setLogCb(logCb);
      applyLogParam();
      return 0;
    }
  }

  public static int setLogEnableConsole(boolean enable) {
    // Unlike setLogCb and setLogFile, this checks PatchProxy.isSupport before boxing the flag, so
    // the override lookup is skipped when isSupport is false.
    if (PatchProxy.isSupport(RtcEngineRtm.class)) {
      Object result = PatchProxy.applyOneRefs(enable, null, RtcEngineRtm.class, "12");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
    }

    CollectionUtils2.setLogConsoleEnable(enable);
    applyLogParam();
    return 0;
  }

  public static int setLogFile(String filePath) {
    Object result = PatchProxy.applyOneRefs(filePath, null, RtcEngineRtm.class, "7");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    } else {
      CollectionUtils2.setLogFile(filePath);
      applyLogParam();
      return 0;
    }
  }

  public static int setLogLevel(int logLevel) {
    if (PatchProxy.isSupport(RtcEngineRtm.class)) {
      Object result = PatchProxy.applyOneRefs(logLevel, null, RtcEngineRtm.class, "8");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
    }

    CollectionUtils2.setLogLevel(logLevel);
    applyLogParam();
    return 0;
  }

  public static int setLogFileSize(int fileSize) {
    if (PatchProxy.isSupport(RtcEngineRtm.class)) {
      Object result = PatchProxy.applyOneRefs(fileSize, null, RtcEngineRtm.class, "9");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
    }

    CollectionUtils2.setLogFileSize(fileSize);
    applyLogParam();
    return 0;
  }

  public static int setLogFileNum(int fileNum) {
    if (PatchProxy.isSupport(RtcEngineRtm.class)) {
      Object result = PatchProxy.applyOneRefs(fileNum, null, RtcEngineRtm.class, "10");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
    }

    CollectionUtils2.setLogFileNum(fileNum);
    applyLogParam();
    return 0;
  }

  public static String getDeviceId(Context context) {
    Object result = PatchProxy.applyOneRefs(context, null, RtcEngineRtm.class, "6");
    // The context argument is not used, and the id comes from AryaManager.getInstanceId().
    return result != PatchProxyResult.class ? (String) result : AryaManager.getInstanceId();
  }

  public static TextureView createRtmTextureView(Context context) {
    Object result = PatchProxy.applyOneRefs(context, null, RtcEngineRtm.class, "5");
    return result != PatchProxyResult.class ? (TextureView) result : new RtcEngineTextureView(context, null, true);
  }

  public static SurfaceView createRtmSurfaceView(Context context) {
    Object result = PatchProxy.applyOneRefs(context, null, RtcEngineRtm.class, "4");
    if (result != PatchProxyResult.class) {
      return (SurfaceView) result;
    }
    // Called before the view is constructed; the TextureView path makes no such call.
    EglContextHolder.forceUseEgl10();
    return new RtcEngineSurfaceView(context, null, true);
  }

  public static synchronized void destroy() {
    if (!PatchProxy.applyVoid(null, null, RtcEngineRtm.class, "2")) {
      // The null check makes repeated destroy calls harmless, and clearing the field lets the next
      // sharedRtmInstance build a new engine.
      if (null != mInstance) {
        mInstance.destroyEngine();
        mInstance = null;
      }

    }
  }

  public static synchronized RtcEngineRtm sharedRtmInstance(RtcEngineRtmConfig rtmConfig, RtcEngineInnerSetting innerSetting) throws Exception {
    Object result = PatchProxy.applyTwoRefs(rtmConfig, innerSetting, null, RtcEngineRtm.class, "1");
    if (result != PatchProxyResult.class) {
      return (RtcEngineRtm) result;
    } else {
      // Only the first call uses rtmConfig and innerSetting to build the engine. Later calls
      // ignore innerSetting and every rtmConfig field except a non-null mHandler, which is passed
      // to addEventHandler.
      if (mInstance == null) {
        mInstance = new RtmEngineImpl(rtmConfig, innerSetting);
      } else if (rtmConfig != null && rtmConfig.mHandler != null) {
        mInstance.addEventHandler(rtmConfig.mHandler);
      }

      return mInstance;
    }
  }

  public static String getErrorDescription(int errorCode) {
    // Maps eleven known codes to fixed text, e.g. 22 gives "Disconnected from media server." and
    // 173 gives "Rtm Parse Signal Failed"; any other code, such as 1, gives "Unknown.". No
    // PatchProxy check is made here.
    return errorCode == 5 ? "Network is not good." : (errorCode == 0 ? "No Error" : (errorCode == 22 ? "Disconnected from media server." : (errorCode == 17 ? "Reconnect to media server too many times." : (errorCode == 61 ? "Video decoder run into a fatal error." : (errorCode == 102 ? "Phone Interrupt Audio End" : (errorCode == 116 ? "Mcu Server Refused" : (errorCode == 101 ? "Phone Interrupt Audio Begin" : (errorCode == 125 ? "Server Is Gone" : (errorCode == 174 ? "Media Read Timeout" : (errorCode == 173 ? "Rtm Parse Signal Failed" : "Unknown."))))))))));
  }
}
