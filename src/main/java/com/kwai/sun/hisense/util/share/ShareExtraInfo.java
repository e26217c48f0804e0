/*
 * Holds a share's extra info and title as strings, both starting out empty rather than null.
 */
package com.kwai.sun.hisense.util.share;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ShareExtraInfo extends BaseItem {

  public String extraInfo = "";
  public String shareTitle = "";
}
