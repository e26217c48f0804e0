/*
 * Defines recommendation portal codes as int constants on an annotation type kept only in source,
 * so any field or parameter tagged with it holds a plain int; each value from 0 to 53 is used
 * exactly once.
 */
package com.kuaishou.proto.ds.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The constants are compile-time constants, so classes that use them hold copies of the numbers,
 * and renumbering an entry only takes effect in classes that are recompiled.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RecoPortal {
  int RECO_PORTAL_UNKNOWN = 0;
  int RECO_PORTAL_PYMK = 1;
  int RECO_PORTAL_PROFILE = 2;
  int RECO_PORTAL_INTERESTED = 3;
  int RECO_PORTAL_FOLLOW = 4;
  int RECO_PORTAL_RECO_HOT = 5;
  int RECO_PORTAL_RECO_FOLLOW = 6;
  int RECO_PORTAL_RECO_NEARBY = 7;
  int RECO_PORTAL_OFFLINE = 8;
  int RECO_PORTAL_PROFILE_NOTIFY = 9;
  int RECO_PORTAL_SEARCH_NO_RESULT = 10;
  int RECO_PORTAL_OVERSEA_PUSH = 11;
  int RECO_PORTAL_OVERSEA_EXPLORE = 12;
  int RECO_PORTAL_OVERSEA_FIRST_LOGIN = 13;
  int RECO_PORTAL_PUSH = 14;
  int RECO_PORTAL_NEWUSER = 15;
  int RECO_PORTAL_NEARBY = 16;
  int RECO_PORTAL_NEARBY_LIST = 17;
  int RECO_PORTAL_FOLLOW_FEED = 18;
  int RECO_PORTAL_GAME = 19;
  int RECO_PORTAL_LIKE = 20;
  int RECO_PORTAL_SEARCH = 21;
  int RECO_PORTAL_NEARBY_FEED = 22;
  int RECO_PORTAL_HOT_FEED = 23;
  int RECO_PORTAL_DEBUG = 24;
  int RECO_PORTAL_NEARBY_EX = 25;
  int RECO_PORTAL_HOT_FEED_OPT = 26;
  int RECO_PORTAL_FOLLOW_LIST = 27;
  int RECO_PORTAL_FANS_LIST = 28;
  int RECO_PORTAL_FOLLOW_SUP  = 29;
  int RECO_PORTAL_MESSAGE = 30;
  int RECO_PORTAL_FOLLOW_NO_LOGIN = 31;
  int RECO_PORTAL_NEWS = 32;
  int RECO_PORTAL_MOMENT_STORY = 33;
  int RECO_PORTAL_PUSH_LANDING_PAGE = 34;
  int RECO_PORTAL_PEOPLE_NEARBY = 35;
  int RECO_PORTAL_PYMK_GUIDE = 36;
  int RECO_PORTAL_FOLLOW_FEED_GUIDE = 37;
  int RECO_PORTAL_MESSAGE_NOTIFY = 38;
  int RECO_PORTAL_NOTIFY = 39;
  int RECO_PORTAL_FANS = 40;
  int RECO_PORTAL_HOT_NEW_DEVICE = 41;
  /**
   * 43 is declared before 42, so the next entry cannot be assumed to be one more than the line
   * above it.
   */
  int RECO_PORTAL_PEOPLE_CITY = 43;
  int RECO_PORTAL_A1_CASH_OUT = 42;
  // 激活用户召回推荐
  int RECO_PORTAL_ACTIVATE_USER = 44;
  int RECO_PORTAL_PROFILE_SUP = 45;
  int RECO_PORTAL_MESSAGE2 = 46;
  int RECO_PORTAL_PROFILE_VIEW_ALL = 47;
  int RECO_PORTAL_FOLLOW_LIST_PYMP = 48; // 用户关注列表页PYMP
  int RECO_PORTAL_ACQUAINTANCE_GUIDE = 49; // 熟人工具导流引导功能
  int RECO_PORTAL_ACQUAINTANCE = 50; // 熟人工具导流引导功能
  int RECO_PORTAL_NEBULA_FOLLOW_TASK = 51; // 星云金币任务-防沉迷的关注列表提现
  int RECO_PORTAL_USER_SEARCH = 52; // 用户搜索
 /**
  * Highest code in use; a new portal would take 54.
  */
 int RECO_PORTAL_NEBULA_OPERATION_TASK = 53; // 测试 推历史 打开TPP上报的

}
