/*
 * Names root file and path strings for a game and an SDK, and carries one ZaizaiResFile per stage:
 * child, young and adult.
 */
package com.kwai.hisense.features.social.im.zaizai.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ZaizaiSpineConfig extends BaseItem {

  public String rootFileName;
  public String gameRootPath;
  public String sdkRootFileName;
  public String sdkRootPath;
  public ZaizaiResFile child;
  public ZaizaiResFile young;
  public ZaizaiResFile adult;
}
