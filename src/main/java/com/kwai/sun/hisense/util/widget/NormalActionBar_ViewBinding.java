/*
 * Fills the action bar's view fields from a source view and clears them again on unbind. The two
 * layouts use plain findViewById, and the other five use an optional lookup that yields null when
 * the id is absent, so any of the fields can stay null.
 */
package com.kwai.sun.hisense.util.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class NormalActionBar_ViewBinding implements Unbinder {
  private NormalActionBar target;

  public NormalActionBar_ViewBinding(NormalActionBar target, View source) {
    this.target = target;

    // findViewById returns null when no child has this id.
    target.mLeftLayout = source.findViewById(R.id.left_layout);
    target.mLeftIcon = Utils
        .findOptionalViewAsType(source, R.id.left_icon, "field 'mLeftIcon'", ImageView.class);
    target.mLeftText = Utils
        .findOptionalViewAsType(source, R.id.left_text, "field 'mLeftText'", TextView.class);
    target.mRightLayout = source.findViewById(R.id.right_layout);
    target.mRightIcon = Utils
        .findOptionalViewAsType(source, R.id.right_icon, "field 'mRightIcon'", ImageView.class);
    target.mRightText = Utils
        .findOptionalViewAsType(source, R.id.right_text, "field 'mRightText'", TextView.class);
    target.mTitleTextView = Utils
        .findOptionalViewAsType(source, R.id.title_tv, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    NormalActionBar target = this.target;
    if (target == null) {
      // A second unbind fails here, because the first one already set target to null before
      // clearing the fields.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mLeftLayout = null;
    target.mLeftIcon = null;
    target.mLeftText = null;
    target.mRightLayout = null;
    target.mRightIcon = null;
    target.mRightText = null;
    target.mTitleTextView = null;
  }
}
