/*
 * Copies a MessageItem found in a source object into MessageFollowPresenter.messageItem.
 * getClasses reports MessageItem as the only key type and getStringKeys returns an empty set.
 * inject leaves the field untouched when ObjectFetcher finds nothing.
 */
package com.kwai.sun.hisense.ui.presenter;

import com.kwai.sun.hisense.ui.message.model.MessageItem;
import com.smile.annotation.inject.core.Injector;
import com.smile.annotation.inject.core.ObjectFetcher;

import java.util.HashSet;
import java.util.Set;

public final class MessageFollowPresenterInjector implements Injector<MessageFollowPresenter> {
  private final Set<String> stringKeys = new HashSet<>();

  private final Set<Class> classKeys = new HashSet<>();

  public MessageFollowPresenterInjector() {
    classKeys.add(MessageItem.class);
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
  public final void inject(MessageFollowPresenter target, Object source) {
    Object obj;
    if ((obj = ObjectFetcher.fetch(source, MessageItem.class)) != null) {
      target.messageItem = (MessageItem) obj;
    }
  }
}
