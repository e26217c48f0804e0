/*
 * Event carrying users, given either as a list or as a single user.
 */
package com.kwai.hisense.features.social.im.event;

import com.zalmevik.framework.common.model.userinfo.User;

import java.util.ArrayList;
import java.util.List;

public class UserUpdateEvent {

  public List<User> users;

  public UserUpdateEvent(List<User> users) {
    this.users = users;
  }

  /**
   * Builds a new one-element list, so code reading users handles both constructors the same way.
   */
  public UserUpdateEvent(User user) {
    users = new ArrayList<>(1);
    users.add(user);
  }
}
