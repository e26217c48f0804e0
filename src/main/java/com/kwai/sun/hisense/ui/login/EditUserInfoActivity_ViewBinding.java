/*
 * Binds the edit-user-info activity's layout to its fields and click handlers with ButterKnife.
 * The constructor looks up each view by id in the source view and stores it in the activity. Three
 * of them (user image, birthday row, sex row) also get click listeners that call back into the
 * activity. unbind later reverses this: it clears the activity's fields and removes those three
 * listeners, and it may run only once per binding.
 */
package com.kwai.sun.hisense.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.CustomToolBar;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; becoming null is what marks the bindings as cleared.
   */
  private EditUserInfoActivity target;

  /**
   * Kept only so unbind can detach the click listener; the birthday and sex views below exist for
   * the same reason.
   */
  private View userImageView;

  private View birthdayView;

  private View sexView;

  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    // The required lookups throw if the id is not in the source view or the view has the wrong
    // type, so a layout change shows up at bind time.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", CustomToolBar.class);
    View view;
    // The view is looked up once and then cast, so the same view both fills the field and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.user_image_iv, "field 'userImageIv' and method 'clickUserImage'");
    target.userImageIv = Utils.castView(view, R.id.user_image_iv, "field 'userImageIv'", ImageView.class);
    userImageView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls clickUserImage once
    // rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUserImage();
      }
    });
    target.nickNameHintTv = Utils.findRequiredViewAsType(source, R.id.nick_name_hint_tv, "field 'nickNameHintTv'", TextView.class);
    target.nickNameEt = Utils.findRequiredViewAsType(source, R.id.nick_name_et, "field 'nickNameEt'", EditText.class);
    target.nickNameCl = Utils.findRequiredViewAsType(source, R.id.nick_name_cl, "field 'nickNameCl'", ConstraintLayout.class);
    target.showIdHintTv = Utils.findRequiredViewAsType(source, R.id.show_id_hint_tv, "field 'showIdHintTv'", TextView.class);
    target.showIdEt = Utils.findRequiredViewAsType(source, R.id.show_id_et, "field 'showIdEt'", EditText.class);
    target.showIdCl = Utils.findRequiredViewAsType(source, R.id.show_id_cl, "field 'showIdCl'", ConstraintLayout.class);
    target.introductionHintTv = Utils.findRequiredViewAsType(source, R.id.introduction_hint_tv, "field 'introductionHintTv'", TextView.class);
    target.introductionEt = Utils.findRequiredViewAsType(source, R.id.introduction_et, "field 'introductionEt'", EditText.class);
    target.introductionCl = Utils.findRequiredViewAsType(source, R.id.introduction_cl, "field 'introductionCl'", ConstraintLayout.class);
    target.birthdayHintTv = Utils.findRequiredViewAsType(source, R.id.birthday_hint_tv, "field 'birthdayHintTv'", TextView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
    // The listener goes on the row container birthdayCl, not on birthdayTv, so a tap anywhere in
    // the row calls clickBirthday.
    view = Utils.findRequiredView(source, R.id.birthday_cl, "field 'birthdayCl' and method 'clickBirthday'");
    target.birthdayCl = Utils.castView(view, R.id.birthday_cl, "field 'birthdayCl'", ConstraintLayout.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBirthday();
      }
    });
    target.sexHintTv = Utils.findRequiredViewAsType(source, R.id.sex_hint_tv, "field 'sexHintTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_cl, "field 'sexCl' and method 'clickSex'");
    target.sexCl = Utils.castView(view, R.id.sex_cl, "field 'sexCl'", ConstraintLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSex();
      }
    });
    // Bound as a field only; no click handler is attached here.
    target.tvEditUserInfoRegister = Utils.findRequiredViewAsType(source, R.id.tv_edit_user_info_register, "field 'tvEditUserInfoRegister'", TextView.class);
  }

  @Override
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding on to views after unbind.
    target.toolBar = null;
    target.userImageIv = null;
    target.nickNameHintTv = null;
    target.nickNameEt = null;
    target.nickNameCl = null;
    target.showIdHintTv = null;
    target.showIdEt = null;
    target.showIdCl = null;
    target.introductionHintTv = null;
    target.introductionEt = null;
    target.introductionCl = null;
    target.birthdayHintTv = null;
    target.birthdayTv = null;
    target.birthdayCl = null;
    target.sexHintTv = null;
    target.sexTv = null;
    target.sexCl = null;
    target.tvEditUserInfoRegister = null;


    // The anonymous listeners capture the activity, so removing them keeps these views from
    // holding a reference to it.
    userImageView.setOnClickListener(null);
    userImageView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    sexView.setOnClickListener(null);
    sexView = null;
  }
}
