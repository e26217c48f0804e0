/*
 * Event carrying group info objects, built either from an existing list or from a single group.
 */
package com.kwai.hisense.features.social.im.event;

import com.kwai.imsdk.internal.entity.KwaiGroupInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupUpdateEvent {

  public List<KwaiGroupInfo> users;

  public GroupUpdateEvent(List<KwaiGroupInfo> users) {
    this.users = users;
  }

  /**
   * Wraps the single group in a new one-element list, so readers use the same users field
   * whichever constructor was called.
   */
  public GroupUpdateEvent(KwaiGroupInfo user) {
    users = new ArrayList<>(1);
    users.add(user);
  }
}
