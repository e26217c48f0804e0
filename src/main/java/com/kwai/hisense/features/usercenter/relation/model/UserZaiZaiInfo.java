/*
 * Data holder with two image strings, zaizaiImg and petImage, filled from the same-named JSON
 * keys.
 */
package com.kwai.hisense.features.usercenter.relation.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class UserZaiZaiInfo extends BaseItem {
  public String zaizaiImg;
  public String petImage;
}
