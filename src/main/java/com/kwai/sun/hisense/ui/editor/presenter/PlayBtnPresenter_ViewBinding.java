/*
 * Binds PlayBtnPresenter's views and click handler. The constructor looks up the play text and the
 * icon by id, failing if either is missing or of the wrong type, and sends clicks on btnPlayVideo
 * to playBtnClick. unbind clears those fields and the listener, and a second unbind throws
 * IllegalStateException.
 */
package com.kwai.sun.hisense.ui.editor.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.hisense.R;

public class PlayBtnPresenter_ViewBinding implements Unbinder {
  private PlayBtnPresenter target;

  private View playVideoView;

  public PlayBtnPresenter_ViewBinding(final PlayBtnPresenter target, View source) {
    this.target = target;

    View view;
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.playtext, "field 'playBtn'", TextView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.playicon, "field 'playIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnPlayVideo, "method 'playBtnClick'");
    playVideoView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.playBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlayBtnPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playBtn = null;
    target.playIcon = null;

    playVideoView.setOnClickListener(null);
    playVideoView = null;
  }
}
