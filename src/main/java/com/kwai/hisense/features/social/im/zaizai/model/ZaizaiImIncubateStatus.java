/*
 * Holds one incubation record: an id, an int chatDays count, a light flag and an effect URL.
 */
package com.kwai.hisense.features.social.im.zaizai.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ZaizaiImIncubateStatus extends BaseItem {

  public String zaizaiId;
  public int chatDays;
  public boolean light;
  public String effectUrl;
}
