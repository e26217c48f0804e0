/*
 * Copies the AuthorInfo from the caller's injection context into UserFollowPresenter.authorInfo,
 * and clears it on reset. The declared dependencies are one type, AuthorInfo, and no names; both
 * sets are built lazily on first request and then reused.
 */
package com.kwai.sun.hisense.ui.mine.presenter;

import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;
import com.smile.gifshow.annotation.inject.InjectUtils;
import com.smile.gifshow.annotation.inject.Injector;

import java.util.HashSet;
import java.util.Set;

public final class UserFollowPresenterInjector implements Injector<UserFollowPresenter> {
  private Set<String> allNamesCache;

  private Set<Class> allTypesCache;

  @Override
  public void inject(UserFollowPresenter object, Object caller) {
    injectUserInfo(object, caller);
  }

  @Override
  public void reset(UserFollowPresenter object) {
    resetUserInfo(object);
  }

  @Override
  public final Set<String> allNames() {
    if(allNamesCache == null) {
      createNames();
    }

    return allNamesCache;
  }

  @Override
  public final Set<Class> allTypes() {
    if(allTypesCache == null) {
      createTypes();
    }

    return allTypesCache;
  }

  public final void injectUserInfo(UserFollowPresenter target, Object caller) {
    // Nothing happens when the caller holds no AuthorInfo, so any earlier value stays; an entry
    // that exists but is null throws IllegalArgumentException.
    if(InjectUtils.contains(caller, AuthorInfo.class)) {
      AuthorInfo mInfo = InjectUtils.get(caller, AuthorInfo.class);
      if(mInfo == null) {
        throw new IllegalArgumentException("mUserInfo 不能为空");
      }
      target.authorInfo = mInfo;
    }
  }

  public final void resetUserInfo(UserFollowPresenter target) {
    target.authorInfo = null;
  }

  private void createNames() {
    allNamesCache = new HashSet<>();
  }

  private void createTypes() {
    allTypesCache = new HashSet<>();

    allTypesCache.add(AuthorInfo.class);
  }
}
