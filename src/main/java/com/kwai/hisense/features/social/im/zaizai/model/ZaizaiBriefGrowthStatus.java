/*
 * Plain data holder for one growth status: a name, level, two image strings, a ZaizaiSpineConfig,
 * two day counters, a status code and popup fields, all public and mutable.
 */
package com.kwai.hisense.features.social.im.zaizai.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ZaizaiBriefGrowthStatus extends BaseItem {
  public String zaizaiName;
  public int level;
  public String statusImage;
  public String petImage;

  public ZaizaiSpineConfig config;
  public int totalLightDays;
  public int dealSuccDays;
  public String zaizaiId;
  public int status;
  public String snapshotPrefix;
  public String sickRecoveryPopupId;
  public boolean incubateSuccPopup;
}
