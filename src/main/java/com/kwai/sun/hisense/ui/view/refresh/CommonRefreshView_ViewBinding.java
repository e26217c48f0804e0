/*
 * ButterKnife view binding for CommonRefreshView that sets its image field from the inflated view
 * tree and clears it again on unbind. The binding keeps a reference to its target until unbind
 * runs.
 */
package com.kwai.sun.hisense.ui.view.refresh;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class CommonRefreshView_ViewBinding implements Unbinder {
  private CommonRefreshView target;

  public CommonRefreshView_ViewBinding(CommonRefreshView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an ImageView, so the layout must contain it.
    target.loadingStaticView = Utils.findRequiredViewAsType(source, R.id.img_pull_loading_static, "field 'loadingStaticView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonRefreshView target = this.target;
    // A second unbind call hits this and throws, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingStaticView = null;
  }
}
