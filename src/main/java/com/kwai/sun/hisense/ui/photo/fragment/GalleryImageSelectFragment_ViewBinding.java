/*
 * Attaches the gallery selection fragment's list, error view and loading view by id in the source
 * view and clears them on unbind, with a second unbind throwing.
 */
package com.kwai.sun.hisense.ui.photo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.NetStateView;

public class GalleryImageSelectFragment_ViewBinding implements Unbinder {
  private GalleryImageSelectFragment target;

  @UiThread
  public GalleryImageSelectFragment_ViewBinding(GalleryImageSelectFragment target, View source) {
    this.target = target;

    target.photoRv = Utils.findRequiredViewAsType(source, R.id.photo_rv, "field 'photoRv'", RecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.view_net_state, "field 'mErrorView'", NetStateView.class);
    // The loading view is bound as a plain View, so no type check applies to it, unlike the other
    // two lookups.
    target.mLoadingView = Utils.findRequiredView(source, R.id.view_loading, "field 'mLoadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryImageSelectFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields lets the views be released while the fragment itself stays alive.
    target.photoRv = null;
    target.mErrorView = null;
    target.mLoadingView = null;
  }
}
