package com.kwai.sun.hisense.ui.im.event;

import com.kwai.sun.hisense.ui.im.model.User;

import java.util.List;

/**
 * Posted on the default EventBus when UserInfoStore learns of users it did not hold.
 */
public class UserUpdateEvent {

  public List<User> users;

  public UserUpdateEvent(List<User> users) {
    this.users = users;
  }
}
