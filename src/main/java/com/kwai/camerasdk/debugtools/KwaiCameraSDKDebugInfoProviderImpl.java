/*
 * Keeps a single KwaiCameraSDKDebugInfo created in the constructor, and each setter overwrites one
 * field of it. getDebugInfo returns that same instance every time, so a reader holding it sees
 * later writes. setReportStats stores every raw report string and also keeps it as the latest
 * custom event when its JSON type field is "customEvent". Other reports leave the previous custom
 * event in place.
 */
package com.kwai.camerasdk.debugtools;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.SessionStats;
import com.kwai.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class KwaiCameraSDKDebugInfoProviderImpl implements KwaiCameraSDKDebugInfoProvider {
  public static final String TAG = "KwaiCameraSDKDebugInfoProviderImpl";

  public KwaiCameraSDKDebugInfo kwaiCameraSDKDebugInfo;

  public DaenerysConfig daenerysConfig;

  public KwaiCameraSDKDebugInfoProviderImpl() {
    kwaiCameraSDKDebugInfo = new KwaiCameraSDKDebugInfo();
  }

  @Override
  public KwaiCameraSDKDebugInfo getDebugInfo() {
    return this.kwaiCameraSDKDebugInfo;
  }

  public void setDaeneryConfig(DaenerysConfig daenerysConfig) {
    // This writes the info object's field, not this class's own daenerysConfig field.
    kwaiCameraSDKDebugInfo.daenerysConfig = daenerysConfig;
  }

  public void setDaenerysCaptureConfig(DaenerysCaptureConfig daenerysCaptureConfig) {
    kwaiCameraSDKDebugInfo.daenerysCaptureConfig = daenerysCaptureConfig;
  }

  public void setMessage(String message) {
    kwaiCameraSDKDebugInfo.message = message;
  }

  public void setPipelineInfo(String pipelineInfo) {
    kwaiCameraSDKDebugInfo.pipelineinfo = pipelineInfo;
  }

  public void setReportStats(String reportStats) {
    if (PatchProxy.applyVoidOneRefs(reportStats, this, KwaiCameraSDKDebugInfoProviderImpl.class, "1")) {
      return;
    }
    // The raw string is stored before parsing, so a report that fails to parse is still kept here.
    kwaiCameraSDKDebugInfo.reportJsonStats = reportStats;
    try {
      JSONObject jsonObject = new JSONObject(reportStats);
      // optString yields an empty string when "type" is missing, so equals never sees null. A
      // non-custom report leaves the earlier customEventJsonStats unchanged.
      if (jsonObject.optString("type").equals("customEvent")) {
        kwaiCameraSDKDebugInfo.customEventJsonStats = reportStats;
      }
    } catch (JSONException e) {
      // Parse failures are only logged, and customEventJsonStats keeps its previous value.
      Log.e(TAG, "exception is" + e);
    }
  }

  public void setSessionStats(SessionStats sessionStats) {
    kwaiCameraSDKDebugInfo.sessionStats = sessionStats;
  }

  public void setVideoPath(String videoPath) {
    kwaiCameraSDKDebugInfo.videoPath = videoPath;
  }

  public void setVideoStop(boolean stop) {
    kwaiCameraSDKDebugInfo.recordStop = stop;
  }

}
