/*
 * Defines the sync and local graffiti modes with a lint-only range annotation. isLocalMode is true
 * only for MODE_LOCAL, so any other int reads as non-local.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.grafiiti;

import androidx.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 画笔模式 设置
 * 模式同时控制绘画行为和绘画本地显示行为
 */

public final class GraffitiModeEnum {
  /**
   * mode : graffiti editor
   */
  public static final int MODE_SYNC = 0;
  /**
   * mode : graffiti local brush
   */
  public static final int MODE_LOCAL = 1;

  @IntRange(from = MODE_SYNC, to = MODE_LOCAL)
  @Retention(RetentionPolicy.SOURCE)
  public @ interface GMEM {}


  public static boolean isLocalMode(@GMEM int mode) {
    return MODE_LOCAL == mode;
  }
}
