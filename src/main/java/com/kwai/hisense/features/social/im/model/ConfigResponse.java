/*
 * Response model holding a list of complaint reason groups, each with a type string and its reason
 * texts; three type constants are declared alongside.
 */
package com.kwai.hisense.features.social.im.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class ConfigResponse extends BaseItem {

  public static final String TYPE_USER = "user";
  public static final String TYPE_VIDEO = "video";
  public static final String TYPE_CMT = "comment";

  public ArrayList<ComplainReasons> exposeReasons;

  public static class ComplainReasons extends BaseItem {

    public String type;
    public ArrayList<String> reasons;
  }
}
