/*
 * Binds a detail fragment's views on construction, storing the previous and next icons in its
 * fields and wiring the close view's clicks to its close method; unbind undoes this once.
 */
package com.kwai.sun.hisense.ui.detail.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;

public class FeedDetailFragment_ViewBinding implements Unbinder {
  private FeedDetailFragment target;

  private View closeView;

  public FeedDetailFragment_ViewBinding(final FeedDetailFragment target, View source) {
    this.target = target;

    View view;
    // Throws unless the layout holds this id as an ImageView.
    target.mPrevIcon = Utils.findRequiredViewAsType(source, R.id.icon_prev, "field 'mPrevIcon'", ImageView.class);
    target.mNextIcon = Utils.findRequiredViewAsType(source, R.id.icon_next, "field 'mNextIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.icon_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new CloseClickListener(this, target));
  }

  @Override
  public void unbind() {
    FeedDetailFragment target = this.target;
    // A second unbind fails here, since the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrevIcon = null;
    target.mNextIcon = null;

    // Clearing the listener releases its reference to the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
    
  }

}
