/*
 * Event carrying a single user-id string; the no-argument constructor leaves it null.
 */
package com.kwai.sun.hisense.ui.event;

public class RefreshUserCardEvent {
  public String userIds;

  public RefreshUserCardEvent() {
  }

  public RefreshUserCardEvent(String userIds) {
    this.userIds = userIds;
  }
}
