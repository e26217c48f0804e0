/*
 * Row holder for a year separator, whose single text view is bound by Butter Knife from the row
 * view at construction.
 */
package com.kwai.sun.hisense.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;

public class UserCenterHandPickedVideoAdapter$YearViewHolder extends RecyclerView.ViewHolder {
    /*年份*/
  @BindView(R.id.year_tv)
  TextView yearTv;
  final UserCenterHandPickedVideoAdapter adapter;

  public UserCenterHandPickedVideoAdapter$YearViewHolder(UserCenterHandPickedVideoAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    // Sets yearTv before the adapter binds any year text to it.
    ButterKnife.bind(this, view);
  }
}
