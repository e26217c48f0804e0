/*
 * Defines share platform codes as int constants on a source-retained annotation, covering 0 to 29
 * with each value used once.
 */
package com.kuaishou.proto.ds.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SharePlatform {
  int UNKNOWN1 = 0;
  int WECHAT = 1;
  int WECHAT_TIMELINE = 2;
  int QQ_ZONE = 3;
  int QQ = 4;
  int SINA_WEIBO = 5;
  int COPY_LINK = 6;
  int SHARE_TO_MOMENT = 7;
  /**
   * SAME_FRAME and DOWNLOAD_LOCAL are declared in the opposite order to their numbers, as are 24
   * and 23 below; the values, not the order, identify each entry.
   */
  int SAME_FRAME = 9;
  int DOWNLOAD_LOCAL = 8;
  int HELP_FANS_TOP = 10;
  int PHOTO_COLLECT = 11;
  int REPORT_USER = 12;
  int PHOTO_NEGATIVE = 13;
  int IM_FRIEND = 14;
  int AUTHOR_UNFOLLOW = 15;
  int PHOTO_DELETE = 16;
  int PHOTO_TO_PRIVATE = 17;  // 改为私密
  int PHOTO_TO_PUBLIC = 18;   //改为公开
  int PHOTO_DUET = 19;       //合拍
  int PHOTO_FOLLOW_SHOOT = 20; //跟拍
  int PHOTO_BGM = 21;         //关于bgm
  int PHOTO_RECOMMEND_FANS = 22; // 标记请求精选推荐
  int PUT_USER_INTO_BLACK_LIST = 24;
  int SET_SPECIAL_FOCUS_USER = 23;
  int WECHAT_TOP_STORIES = 25;
  int QUICK_PUBLISH = 26;
  int WECHAT_WORK = 27;
  int DINGTALK = 28;
  int MORE_SHARING = 29;
}
