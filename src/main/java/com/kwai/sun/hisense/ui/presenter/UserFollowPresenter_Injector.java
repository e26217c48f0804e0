/*
 * Supplies a UserFollowPresenter with its UserInfoModel. getClasses reports UserInfoModel as the
 * one wanted type and getTags an empty set; inject converts the source to that type and stores it
 * in userInfo.
 */
package com.kwai.sun.hisense.ui.presenter;

import com.kwai.sun.hisense.ui.login.model.UserInfoModel;
import com.smile.annotation.inject.binder.BinderInterface;
import com.smile.annotation.inject.binder.BinderHelper;

import java.util.HashSet;
import java.util.Set;

public final class UserFollowPresenter_Injector implements BinderInterface<UserFollowPresenter> {
  private final Set<String> tags = new HashSet<String>();

  private final Set<Class> classes = new HashSet<Class>();

  public UserFollowPresenter_Injector() {
    classes.add(UserInfoModel.class);
  }

  @Override
  public final Set<String> getTags() {
    return tags;
  }

  @Override
  public final Set<Class> getClasses() {
    return classes;
  }

  @Override
  public final void inject(UserFollowPresenter target, Object source) {
    Object tmp;

    tmp = BinderHelper.cast(source, UserInfoModel.class);
    // A null conversion leaves userInfo as it was rather than clearing it.
    if (tmp != null) {
      target.userInfo = (UserInfoModel)tmp;
    }
  }
}
