package com.kwai.sun.hisense.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

/**
 * Binds bottomBar. findRequiredViewAsType throws if R.id.bottom_bar is missing or has another
 * type.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", MainBottomBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.bottomBar = null;
  }
}
