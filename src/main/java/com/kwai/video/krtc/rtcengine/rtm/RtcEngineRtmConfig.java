/*
 * Holds engine settings as public, directly assigned fields with defaults. sharedRtmInstance reads
 * it to build the engine and on later calls takes only its mHandler.
 */
package com.kwai.video.krtc.rtcengine.rtm;

import android.content.Context;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class RtcEngineRtmConfig {
  public Context mContext = null;
  public String mAppId;
  public String mUserId;
  public String mAppName;
  public String mAppVersion;
  public String mDeviceId;
  /**
   * On a second sharedRtmInstance call this is the only field used, passed to addEventHandler, and
   * null is skipped.
   */
  public IRtcEngineRtmEventHandler mHandler;
  public int dumpEnableFlag = 0;
  public String dumpPath = "";
  public boolean mEnableOpenApi = true;
  public boolean mEnableNeedleLog = false;
  public boolean mEnableDebugMode = false;
  public int userNetworkType = 0;
  public int httpRequestTimeout = 10;
  public int httpRetryCount = 1;
  public boolean enableNetState = false;
  public boolean enableAudioRecord = false;

  public RtcEngineRtmConfig() {
  }

  @Override
  public String toString() {
    Object result = PatchProxy.apply(null, this, RtcEngineRtmConfig.class, "1");
    // Prints most fields but leaves out mContext, mHandler, mEnableNeedleLog and mEnableDebugMode,
    // and shows dumpEnableFlag under the label mDumpFlag.
    return result != PatchProxyResult.class ? (String) result : "RtmEngineConfig{mAppId='" + this.mAppId + '\'' + ", mUserId='" + this.mUserId + '\'' + ", mAppName='" + this.mAppName + '\'' + ", mAppVersion='" + this.mAppVersion + '\'' + ", mDeviceId='" + this.mDeviceId + '\'' + ", mDumpFlag=" + this.dumpEnableFlag + ", dumpPath=" + this.dumpPath + ", mEnableOpenApi=" + this.mEnableOpenApi + ", userNetworkType=" + this.userNetworkType + ", httpRequestTimeout=" + this.httpRequestTimeout + ", httpRetryCount=" + this.httpRetryCount + ", enableNetState=" + this.enableNetState + ", enableAudioRecord=" + this.enableAudioRecord + '}';
  }
}
