/*
 * Ties the follow request to the button animation that AuthorFollowPresenter.toggleFollow plays:
 * the request goes out when the animation starts, and the view is hidden when it ends. It reads
 * the presenter's public author, disposables, sourceId and followStatusView directly.
 */
package com.zalmevik.features.feed.main.userwork.ui;

import com.kwai.sun.hisense.ui.common.FollowHelper;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.kwai.robust.PatchProxy;

import app.bridge6.AppFeatureApi;

import service.ServiceLocator;

public class FollowAnimationListener extends AnimatorListenerAdapter {
  private final AuthorFollowPresenter presenter;

  public FollowAnimationListener(AuthorFollowPresenter authorFollowPresenter) {
    this.presenter = authorFollowPresenter;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    if(PatchProxy.applyVoidOneRefs(animation, this, FollowAnimationListener.class, "1")) return;

    // author is read at start time and must be non-null; toggleFollow checks that just before
    // playing.
    FollowHelper.followWithCategory(presenter.disposables, presenter.author.getId(),
      obj -> onFollowSuccess(obj),
      presenter.author.llsid, presenter.author.itemId, presenter.author.cid, presenter.sourceId, presenter.author.getFollowStatus(), "");
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if(PatchProxy.applyVoidOneRefs(animation, this, FollowAnimationListener.class, "2")) return;
    presenter.followStatusView.setVisibility(View.GONE);
  }

private void onFollowSuccess(Object obj) {
          // Only the author's flag changes; no redraw happens here, and the view is hidden by
          // onAnimationEnd.
          presenter.author.follow(true);
}
}
