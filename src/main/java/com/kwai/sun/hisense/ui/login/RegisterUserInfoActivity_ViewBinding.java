/*
 * Binds the registration profile screen's views to fields of a RegisterUserInfoActivity and wires
 * its tap handlers. The constructor finds each view by id inside the given source view, stores it
 * on the activity and, for tappable views, attaches a listener that forwards to an activity
 * method. Tappable views are also kept in this object's fields so unbind can detach those
 * listeners. unbind may run once, after construction; it clears the target first, so a second call
 * throws.
 */
package com.kwai.sun.hisense.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.kwai.hisense.R;

public class RegisterUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private RegisterUserInfoActivity target;

  /**
   * Kept apart from the activity's field so the listener can still be removed after unbind nulls
   * that field.
   */
  private View viewUserImage;

  private View viewBirthday;

  private View viewSex;

  private View viewSexFemale;

  private View viewEditHead;

  public RegisterUserInfoActivity_ViewBinding(final RegisterUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent from the layout or the view has the wrong
    // type, so layout ids and field types must stay in step.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'ivClose'", ImageView.class);
    target.tvRegisterUserInfoSkip = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.tv_register_user_info_skip, "field 'tvRegisterUserInfoSkip'", TextView.class);
    view = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.user_image_iv, "field 'userImageIv' and method 'clickUserImage'");
    target.userImageIv = Utils.castView(view, com.kwai.sun.hisense.R.id.user_image_iv, "field 'userImageIv'", ImageView.class);
    viewUserImage = view;
    // The debouncing listener drops a second click that arrives while an earlier one is still
    // being dispatched, so a quick double tap calls clickUserImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserImage();
      }
    });
    target.svRegisterUserInfo = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.sv_register_user_info, "field 'svRegisterUserInfo'", ScrollView.class);
    target.tilNickName = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.nick_name_cl, "field 'tilNickName'", TextInputLayout.class);
    target.nickNameEt = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.nick_name_et, "field 'nickNameEt'", EditText.class);
    view = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.birthday_tv, "field 'birthdayTv' and method 'clickBirthday'");
    target.birthdayTv = Utils.castView(view, com.kwai.sun.hisense.R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBirthday();
      }
    });
    view = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.sex_cl, "field 'sexCl' and method 'clickSex'");
    target.sexCl = Utils.castView(view, com.kwai.sun.hisense.R.id.sex_cl, "field 'sexCl'", ConstraintLayout.class);
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSex();
      }
    });
    view = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.sex_cl_female, "field 'sexClFemale' and method 'clickSexFemale'");
    target.sexClFemale = Utils.castView(view, com.kwai.sun.hisense.R.id.sex_cl_female, "field 'sexClFemale'", ConstraintLayout.class);
    viewSexFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSexFemale();
      }
    });
    target.tvEditUserInfoRegister = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.tv_edit_user_info_register, "field 'tvEditUserInfoRegister'", TextView.class);
    // No activity field is set here; this icon just gives the avatar a second tap target that
    // shares clickUserImage with user_image_iv.
    view = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.iv_register_user_info_edit_head, "method 'clickUserImage'");
    viewEditHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserImage();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterUserInfoActivity target = this.target;
    // Because target is nulled just below, a repeated unbind reaches this throw instead of
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvRegisterUserInfoSkip = null;
    target.userImageIv = null;
    target.svRegisterUserInfo = null;
    target.tilNickName = null;
    target.nickNameEt = null;
    target.birthdayTv = null;
    target.sexCl = null;
    target.sexClFemale = null;
    target.tvEditUserInfoRegister = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the view tree
    // from keeping it reachable.
    viewUserImage.setOnClickListener(null);
    viewUserImage = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewSexFemale.setOnClickListener(null);
    viewSexFemale = null;
    viewEditHead.setOnClickListener(null);
    viewEditHead = null;
  }
}
