/*
 * Model holding one audio URL string as a BaseItem.
 */
package com.kwai.hisense.features.record.module.duet.loadresource.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class AudioUrl extends BaseItem {

  public String url;
}
