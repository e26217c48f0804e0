/*
 * Wires a LyricItemView's five widget fields to child views of a source view and later releases
 * them. The constructor finds each id under source, casts it to the field's type and assigns it,
 * failing on a missing view. After that, unbind clears the target and the fields, and may run only
 * once.
 */
package com.kwai.sun.hisense.ui.new_editor.effect.view_sticker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.editor.lyrics.view.StrokeTextView;

public class LyricItemView_ViewBinding implements Unbinder {
  public LyricItemView target;

  @UiThread
  public LyricItemView_ViewBinding(LyricItemView target, View source) {
    this.target = target;

    // The quoted field name appears in the error Butter Knife raises when the id is missing or has
    // the wrong type.
    target.mTextView = Utils.findRequiredViewAsType(source, R.IdResources.lyrics_tv, "field 'mTextView'", StrokeTextView.class);
    target.mLyricsContainer = Utils.findRequiredViewAsType(source, R.IdResources.lyrics_container, "field 'mLyricsContainer'", RelativeLayout.class);
    target.mCloseIv = Utils.findRequiredViewAsType(source, R.IdResources.close_iv, "field 'mCloseIv'", ImageView.class);
    target.mEnlargeIv = Utils.findRequiredViewAsType(source, R.IdResources.enlarge_iv, "field 'mEnlargeIv'", ImageView.class);
    target.mEditIv = Utils.findRequiredViewAsType(source, R.IdResources.edit_iv, "field 'mEditIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LyricItemView target = this.target;
    // A second unbind finds target already null and fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mLyricsContainer = null;
    target.mCloseIv = null;
    target.mEnlargeIv = null;
    target.mEditIv = null;
  }
}
