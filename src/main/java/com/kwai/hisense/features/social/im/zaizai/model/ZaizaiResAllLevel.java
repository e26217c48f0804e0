/*
 * Groups one resource set: a ZaizaiResFile each for the child, young and adult stages, plus an id,
 * a zaizaiId and an int renderType.
 */
package com.kwai.hisense.features.social.im.zaizai.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ZaizaiResAllLevel extends BaseItem {

  public String id;
  public ZaizaiResFile child;
  public ZaizaiResFile young;
  public ZaizaiResFile adult;
  public String zaizaiId;
  public int renderType;
}
