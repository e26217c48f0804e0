/*
 * Wraps the feed-components ShareInfo for a room as an athena ShareInfo tagged Type.KTV_ROOM.
 * ImShareChannel shows a forward dialog for it and copies its room fields into a chat message.
 */
package com.kwai.sun.hisense.util.share;

import com.kuaishou.athena.share.ShareInfo;

public class IxreNixShareInfo extends ShareInfo {

  public com.zalmevik.components.feed.common.share.ShareInfo ixreNixShareInfo;

  public IxreNixShareInfo(
      com.zalmevik.components.feed.common.share.ShareInfo ixreNixShareInfo) {
    super();
    this.type = Type.KTV_ROOM;
    this.ixreNixShareInfo = ixreNixShareInfo;
  }

  public com.zalmevik.components.feed.common.share.ShareInfo getIxreNixShareInfo() {
    return ixreNixShareInfo;
  }
}
