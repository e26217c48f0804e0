/*
 * Defines action codes as int constants on an annotation type, numbered 0 to 15 with no gaps or
 * repeats.
 */
package com.kuaishou.proto.ds.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation after compiling, so these codes travel only as plain ints.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ActionType {
  int UNKNOW_ACTION = 0;
  int ENTER_PROFILE_ACTION = 1;                     //进入用户主页
  int FOLLOW_ACTION = 2;       //关注
  int DELETE_ACTION = 3;      //删除
  int SHOW_ACTION = 4;     //展示
  int PROFILE_RECO_OPEN = 5;
  int REFRESH_ACTION = 6;         //刷新
  int CLICK_PHOTO_ACTION = 7;//点击视频
  int DELETE_ALL_ACTION = 8;
  int CLICK_BTN_ACTION = 9;
  int UNFOLLOW_ACTION = 10;
  int CLICK_LIVE_ACTION = 11;
  int ENTER_CHAT_ACTION = 12;
  int SEND_MESSAGE_ACTION = 13;
  int POLICY_SHOW_ACTION = 14;
  int POLICY_CLOSE_ACTION = 15;
}
