/*
 * Looks up the handle child into ClipHandle.mHandle and clears it on unbind. The one-argument
 * constructor searches inside the target itself.
 */
package com.kwai.sun.hisense.ui.record.ktv.clip;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class ClipHandle_ViewBinding implements Unbinder {
  private ClipHandle target;

  public ClipHandle_ViewBinding(ClipHandle target) {
    this(target, target);
  }

  public ClipHandle_ViewBinding(ClipHandle target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.handle.
    target.mHandle = Utils.findRequiredView(source, R.id.handle, "field 'mHandle'");
  }

  @Override
  public void unbind() {
    ClipHandle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw.
    this.target = null;

    target.mHandle = null;
  }
}
