/*
 * A BaseItem subclass that adds a single public boolean field, kg.
 */
package com.kwai.sun.hisense.ui.imp.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class SwitchResp extends BaseItem {
  public boolean kg;
}
