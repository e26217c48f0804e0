/*
 * Implements the video engine's stop callback with empty bodies, so stop events and the reported
 * statistics are ignored.
 */
package com.zalmevik.components.component.vodplayer.player;

import com.kwai.incubation.videoengine.player.OnStoppedCallback;

import java.util.List;

public final class StoppedCallback implements OnStoppedCallback {

  @Override
  public void onStopped() {

  }

  @Override
  public void getstaticsData(long id, float first, float second, float third, int count, float total,
      List<Double> firstList, List<Double> secondList, List<Double> thirdList) {

  }
}
