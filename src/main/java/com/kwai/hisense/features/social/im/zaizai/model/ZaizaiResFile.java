/*
 * Describes one resource file by URL, name, a lastModifiedTime kept as a string and a static image
 * URL.
 */
package com.kwai.hisense.features.social.im.zaizai.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ZaizaiResFile extends BaseItem {

  public String url;
  public String lastModifiedTime;
  public String name;
  public String staticImgUrl;
}
