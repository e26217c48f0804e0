/*
 * Handles swipe-back gestures on FeedDetailActivity. Only a swipe that finishes at its end has an
 * effect: it passes a PlaybackInfo built from the host's fragment to EventBus.a().d and then
 * finishes the activity.
 */
package com.kwai.sun.hisense.ui.detail;

import android.view.View;

import com.kwai.sun.hisense.ui.detail.model.PlaybackInfo;
import com.swipeback.layout.SwipeListener;
import com.velbeno.utility.Log;

import org.greenrobot.eventbus.EventBus;

class FeedSwipeListener implements SwipeListener {

  final FeedDetailActivity host;

  FeedSwipeListener(FeedDetailActivity host){
    this.host = host;
  }

  @Override
  public void onViewPositionChanged(View view, float dx, float dy) {

    int[] loc = new int[2];
    view.getLocationOnScreen(loc);
  }

  @Override
  public void onViewSwipeFinished(View view, boolean isEnd) {
    Log.info("dev@test", "onViewSwipeFinished isEnd="+isEnd);
    // When isEnd is false the swipe was abandoned, so nothing is sent and the activity stays open.
    if(isEnd) {
      // With no fragment the activity still finishes, but no PlaybackInfo is built.
      if(host.fragment != null){
        EventBus.a().d(new PlaybackInfo(host.fragment.removeChildFragments(),
                host.fragment.getCurrentIndex(), host.fragment.getPlayPosition(),host.fragment.isPlaying()));
      }
      host.finish();
    }
  }
}
