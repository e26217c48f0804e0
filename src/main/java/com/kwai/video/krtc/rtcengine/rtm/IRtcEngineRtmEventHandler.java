/*
 * Defines the callbacks for RTM channel events, and every method has an empty body, so a subclass
 * overrides only the events it needs while the rest do nothing.
 */
package com.kwai.video.krtc.rtcengine.rtm;

import com.kwai.video.krtc.KWAryaStats;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Declared abstract although no method is abstract, so it can only be used through a subclass,
 * such as the handler placed in RtcEngineRtmConfig.mHandler for sharedRtmInstance.
 */
public abstract class IRtcEngineRtmEventHandler {

  public IRtcEngineRtmEventHandler() {
  }

  public void onRtmError(String channelId, int err) {
  }

  public void onRtmWarning(String channelId, int warn) {
  }

  public void onRtmJoinChannelSuccess(String channelId, int elapsed) {
  }

  public void onRtmRejoinChannelSuccess(String channelId, int elapsed) {
  }

  public void onRtmLeaveChannel(String channelId) {
  }

  public void onRtmReconnecting(String channelId, int delay) {
  }

  public void onRtmDisconnect(String channelId, String[] channelids, boolean disconnect) {
  }

  public void onRtmVideoStats(KWAryaStats.RtcEngineRtmVideoStats stat) {
  }

  public void onRtmAudioStats(KWAryaStats.RtcEngineRtmAudioStats stat) {
  }

  public void onRtmNaturalSizeIsAvailable(String channelId, int width, int height, int rotation) {
  }

  public void onRtmMetaData(HashMap<String, String> map) {
  }

  public void onRtmRenderFirstVideoFrame(String channelId, int elapsed) {
  }

  public void onRtmRenderFirstAudioFrame(String channelId, int elapsed) {
  }

  public void onRtmNetworkQuality(String channelId, int netQuality) {
  }

  public void onRtcEngineRtmVideoStateChanged(String channelId, int state, int reason, int elapsed) {
  }

  public void onRtcEngineRtmAudioStateChanged(String channelId, int state, int reason, int elapsed) {
  }

  /**
   * The buffer is passed on as given, and relative reads in an override will move its position.
   */
  public void onRtmAacPrivateData(String channelId, ByteBuffer data) {
  }

  public void onRtmDebugInfo(KWAryaStats.RtcEngineRtmDebugInfo info) {
  }

}
