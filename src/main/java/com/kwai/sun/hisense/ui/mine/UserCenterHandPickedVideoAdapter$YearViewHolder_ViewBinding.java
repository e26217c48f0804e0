/*
 * Assigns the year text view into the holder by id and nulls it again on unbind.
 */
package com.kwai.sun.hisense.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;

public class UserCenterHandPickedVideoAdapter$YearViewHolder_ViewBinding implements Unbinder {
  private UserCenterHandPickedVideoAdapter$YearViewHolder target;

  public UserCenterHandPickedVideoAdapter$YearViewHolder_ViewBinding(UserCenterHandPickedVideoAdapter$YearViewHolder target,
      View source) {
    this.target = target;

    // Throws if year_tv is absent from the layout or is not a TextView.
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.year_tv, "field 'yearTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserCenterHandPickedVideoAdapter$YearViewHolder target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearTv = null;
  }
}
