/*
 * Callback contract for side-bar animation observers: one progress call per animation frame, then
 * an end call with the final progress and a CloseReason code.
 */
package com.kwai.hisense.live.common.view.swipe.room;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LiveSideBarAnimatorListener {
  @Retention(RetentionPolicy.SOURCE)
  @interface CloseReason {
    int UNKNOWN = -1;
    int CLICK = 0;
  }

  void onSlidePhotoFeedSideBar(float progress);

  void onSlidePhotoFeedSideBarEnd(float progress, @CloseReason int reason);
}
