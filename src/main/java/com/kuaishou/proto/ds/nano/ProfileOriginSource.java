/*
 * Defines profile origin codes as int constants on a source-retained annotation; together they
 * cover every value from 0 to 35 once each, though declaration order does not follow numeric
 * order.
 */
package com.kuaishou.proto.ds.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ProfileOriginSource {
  int UNKNOWN_SOURCE = 0;
  int LIVE_STREAM_OWNER = 1;
  int LIVE_STREAM_TOP_LIST = 2;
  int LIVE_STREAM_GIFT_POS1 = 3;
  int LIVE_STREAM_GIFT_POS2 = 4;
  int LIVE_STREAM_CHAT = 5;
  int LIVE_STREAM_LIVE_CHAT = 6;
  int LIVE_STREAM_OTHER_POS = 7;
  int PHOTO_AUTHOR_POS = 8;
  int PHOTO_COMMENT_POS = 9;
  int PHOTO_LIKE_POS = 10;
  int PHOTO_OTHER_POS = 11;
  /**
   * Declared out of order: 16 sits here, while 12 through 15 appear below it, so check the whole
   * list for a free number before adding one.
   */
  int PHOTO_SLIDE_TO_LEFT = 16;
  int OTHER = 14;
  int PYMK = 13;
  int USER_SEARCH = 12;
  int LIVE_STREAM_LIVE_PK = 17;
  int LIVE_STREAM_SLIDE_TO_LEFT = 15;
  int LIVE_STREAM_LIVE_VOICE_PARTY = 18; // 语音组局
  int LIVE_STREAM_LIVE_CHAT_BETWEEN_ANCHORS = 19; // 主播连麦
  int MUSIC_STATION_ANCHOR_AVATER = 20; // 电台-主播-头像点击
  int MUSIC_STATION_BARRAGE_CARD = 21;
  int LIVE_PK_HISTORY = 22;
  int LIVE_PK_TOP_USER = 23;
  int LIVE_FANS_GROUP = 24;
  int LIVE_COMMON_NOTIFICATION = 25;
  int LIVE_WHEEL_DECIDE_HISTORY = 26;
  int LIVE_SHARE_RED_PACKET = 27;
  int LIVE_DISTRICT_RANK = 28;
  int LIVE_REBOT_PET_CONTRIBUTE_WEEK_LIST = 29;
  int LIVE_REBOT_PET_CONTRIBUTE_DAY_LIST = 30;
  int LIVE_REBOT_PET_SOCIAL_LIST = 31;
  int LIVE_MUSIC_STATION_KWAI_VOICE_LIST = 32;
  int LIVE_GIFT_WHEEL_RANK_LIST = 33;
  int LIVE_TOP_NOTICE = 34;
  /**
   * Highest code in use, so the next free code is 36.
   */
  int LIVE_PK_RANK_GAME = 35;

}
