/*
 * Response model for complaint reason lists, grouped by type strings matched against the three
 * constants below.
 */
package com.kwai.sun.hisense.ui.common;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class ConfigResponse extends BaseItem {
  public static final String TYPE_CMT = "comment";
  public static final String TYPE_USER = "user";
  public static final String TYPE_VIDEO = "video";

  public ArrayList<ComplainReasons> exposeReasons;

  /**
   * One group of reason texts for a single type.
   */
  public static class ComplainReasons extends BaseItem {
    public String type;
    public ArrayList<String> reasons;
  }
}
