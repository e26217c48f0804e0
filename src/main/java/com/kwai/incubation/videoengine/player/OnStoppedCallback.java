/*
 * Callback for a stop event and for statistics with the same arguments as
 * statisticsCallbackFromNative.
 */
package com.kwai.incubation.videoengine.player;

import java.util.List;

public interface OnStoppedCallback {

  void onStopped();

  void getstaticsData(long factTimestamp, float seekTime, float fps, float heap,
      int errCode, float volume,
      List<Double> fpsDouble, List<Double> ballData, List<Double> temp_Double);
}
