/*
 * Integer identifiers for the reasons a swipe gesture switch can be set. SOURCE retention means
 * the annotation exists only at compile time, and the values are plain int constants.
 */
package com.kwai.hisense.live.common.view.swipe;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 滑动手势开关的标记类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SwipeLayoutFlagType {

  /**
   * These are distinct ordinal values, not single bits, so two flags cannot be OR-ed together and
   * told apart again.
   */
  int FLAG_DEFAULT = 1;

  int FLAG_SLIDE_TAB_VIEW_PAGER = 2;

  int FLAG_SWIPE_TO_PROFILE_FEED = 3;
  int FLAG_HOME_SLIDE_PANEL = 4;
  int FLAG_HOME_SHOW_LONG_ATLAS = 5;
  int FLAG_SLIDE_DISLIKE = 6;
  int FLAG_SHOW_COMMENT = 7;
  int FLAG_PULL_TO_REFRESH = 8;
  int FLAG_LIVE_RED_PACK_RAIN = 9;
  int FLAG_VIEW_PAGER_SCROLLING = 10;

  int FLAG_SPLASH_TOP = 11;
  int FLAG_WEBVIEW_FULL_OVERLAY = 12;
  int FLAG_FEED_LOADING = 13;

  int FLAG_SHOW_TRENDING_LIST = 14;
  int FLAG_VIDEO_LANDSCAPE_PLAY = 15;
  int FLAG_VIDEO_QUALITY_PANEL = 16;
  int FLAG_SHOW_PANORAMA_DETAIL = 17;

  int FLAG_NASA_SIMILAR_PANEL_DISPLAY = 18;

  int FLAG_PLAYER_PANEL = 21;

  int FLAG_PLAYER_PANEL_SOUND_EFFECT = 20;
  int FLAG_SHOW_AI_TEXT_PANEL = 27;
  int FLAG_INNER_ATLAS_OPEN = 22;
  int FLAG_TEXT_OCR = 23;
  int FLAG_VIEWPAGER_MOVING = 24;
  int FLAG_SCALE_CLEAN = 25;
  int FLAG_RELAX_TIME = 26;
  int FLAG_PRESS_CONTROL_SPEED = 28;
  int FLAG_SPEED_GUIDE = 29;
  int FLAG_SEARCH_SERIAL_PAY_PHOTO = 30;
  int FLAG_FOLLOW_PYMI_EXPAND = 31;

  /**
   * Far outside the small range used by the other values; any new flag must not reuse an existing
   * number.
   */
  int FLAG_SF2021_RED_PACKET_DETAIL = 666;
}
