/*
 * Response model that adds a single supportEf flag to BaseItem.
 */
package com.kwai.sun.hisense.ui.common;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class TuneConfigResponse extends BaseItem {
  public boolean supportEf;
}
