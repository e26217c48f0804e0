/*
 * Binds the month header row's TextView from an inflated item view into MonthViewHolder.monthView,
 * and clears it again on unbind. The binding holds its target only until unbind, which may run
 * just once.
 */
package com.kwai.sun.hisense.ui.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class MessageAdapter$MonthViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MonthViewHolder target;

  /**
   * findRequiredViewAsType throws if tv_month is missing from the layout or has the wrong type.
   */
  public MessageAdapter$MonthViewHolder_ViewBinding(MessageAdapter.MonthViewHolder target,
      View source) {
    this.target = target;

    target.monthView = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'monthView'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.MonthViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthView = null;
  }
}
