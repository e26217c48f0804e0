/*
 * Event naming, by its group ID, the group whose member information changed.
 */
package com.kwai.hisense.features.social.im.event;

public class GroupUserInfoUpdateEvent {

  // 当前群id
  public String groupId;

  public GroupUserInfoUpdateEvent(String groupId) {
    this.groupId = groupId;
  }
}
