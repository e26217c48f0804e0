/*
 * Bundles a user and target id pair with tips text, a ZaizaiImIncubateStatus, a
 * ZaizaiBriefGrowthStatus, a long autoRefreshTimeoutMs and a hiddenWidget flag.
 */
package com.kwai.hisense.features.social.im.zaizai.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ZaizaiImExtraInfo extends BaseItem {

  public String userId;
  public String targetUid;
  public String tips;
  public ZaizaiImIncubateStatus incubate;
  public ZaizaiBriefGrowthStatus growth;
  public long autoRefreshTimeoutMs;
  public boolean hiddenWidget;
}
