/*
 * A singleton CommonListener, created once in the static initializer. Success results are
 * forwarded to VisitorListFragment.FollowClickHandler, and failures go to
 * ListenerHelper.bindListener along with this listener.
 */
package com.kwai.hisense.features.usercenter.module.visitors.ui;

import com.zalmevik.framework.common.tools.hisense.util.CommonListener;

import app.util6.ListenerHelper;

public final class VisitorListListener implements CommonListener {
  public static final VisitorListListener instance;

  @Override
  public void onFailed(Object error) {
    ListenerHelper.bindListener(this, error);
  }

  @Override
  public final void onSuccess(Object result) {
    VisitorListFragment.FollowClickHandler.forward(result);
  }

  static {
    VisitorListListener visitorlistener = new VisitorListListener();
    instance = visitorlistener;
  }
}
