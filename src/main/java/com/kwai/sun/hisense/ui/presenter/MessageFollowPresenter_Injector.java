/*
 * Supplies a MessageFollowPresenter with its MessageItem. getClasses reports MessageItem as the
 * one wanted type and getTags an empty set; inject converts the source to that type and stores it
 * in the presenter's field.
 */
package com.kwai.sun.hisense.ui.presenter;

import com.kwai.sun.hisense.ui.message.model.MessageItem;
import com.smile.annotation.inject.binder.BinderInterface;
import com.smile.annotation.inject.binder.BinderHelper;

import java.util.HashSet;
import java.util.Set;

public final class MessageFollowPresenter_Injector implements BinderInterface<MessageFollowPresenter> {
  private final Set<String> tags = new HashSet<String>();

  private final Set<Class> classes = new HashSet<Class>();

  public MessageFollowPresenter_Injector() {
    classes.add(MessageItem.class);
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
  public final void inject(MessageFollowPresenter target, Object source) {
    Object tmp;

    tmp = BinderHelper.cast(source, MessageItem.class);
    // A null conversion leaves the presenter's field as it was rather than clearing it.
    if (tmp != null) {
      target.messageItem = (MessageItem)tmp;
    }
  }
}
