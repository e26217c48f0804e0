/*
 * Looks up the music row's container, cover, name and count views in the inflated row and stores
 * them on the holder. MusicHolder's constructor then hangs its throttled click stream on the
 * container found here. The cover id comes from a different generated resource class than the
 * other ids. unbind clears the same four fields and the target reference, and throws if the
 * bindings were already cleared.
 */
package com.kwai.sun.hisense.ui.feed.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class SearchResultAdapter$MusicHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.MusicHolder target;

  public SearchResultAdapter$MusicHolder_ViewBinding(SearchResultAdapter.MusicHolder target,
      View source) {
    this.target = target;

    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    target.coverIv = Utils.findRequiredViewAsType(source, com.kwai.hisense.R.id.iv_cover, "field 'coverIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_singer, "field 'nameTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultAdapter.MusicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clContainer = null;
    target.coverIv = null;
    target.nameTv = null;
    target.numTv = null;
  }
}
