/*
 * Wraps plain text as a ShareInfo tagged Type.TEXT, which ImShareChannel sends as a chat text
 * message.
 */
package com.kwai.sun.hisense.util.share;

import com.kuaishou.athena.share.ShareInfo;

public class TextShareInfo extends ShareInfo {

  public String shareContent;

  public TextShareInfo(String shareContent) {
    super();
    this.type = Type.TEXT;
    this.shareContent = shareContent;
  }

  public String getShareContent() {
    return shareContent;
  }
}
