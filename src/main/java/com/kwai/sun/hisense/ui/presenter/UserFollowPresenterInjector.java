/*
 * Copies an AuthorInfo found in a source object into UserFollowPresenter.authorInfo. getClasses
 * reports AuthorInfo as the only key type and getStringKeys returns an empty set. inject leaves
 * the field null when nothing is found.
 */
package com.kwai.sun.hisense.ui.presenter;

import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;
import com.smile.annotation.inject.core.Injector;
import com.smile.annotation.inject.core.ObjectFetcher;

import java.util.HashSet;
import java.util.Set;

public final class UserFollowPresenterInjector implements Injector<UserFollowPresenter> {
  private final Set<String> stringKeys = new HashSet<>();

  private final Set<Class> classKeys = new HashSet<>();

  public UserFollowPresenterInjector() {
    classKeys.add(AuthorInfo.class);
  }

  @Override
  public final Set<String> getStringKeys() {
    return stringKeys;
  }

  @Override
  public final Set<Class> getClasses() {
    return classKeys;
  }

  @Override
  public final void inject(UserFollowPresenter target, Object source) {
    Object obj;
    if ((obj = ObjectFetcher.fetch(source, AuthorInfo.class)) != null) {
      target.authorInfo = (AuthorInfo) obj;
    }
  }
}
