/*
 * Binds FeedBackActivity's views and click handlers from a root view, and undoes that in unbind.
 * The constructor looks up each id through the required-view helpers, writes the activity's
 * fields, and keeps the two clickable views so unbind can later detach their listeners. Clicks
 * reach commit and the group-label handler through DebouncingOnClickListener. unbind may run only
 * once; a second call throws.
 */
package com.kwai.sun.hisense.ui.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.CustomToolBar;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FeedBackActivity target;

  private View commitView;

  private View qqView;

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // These helpers throw when an id is missing or the view has the wrong type, and the quoted
    // text names the field in that error message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", CustomToolBar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.mInputEv = Utils.findRequiredViewAsType(source, R.id.input_ev, "field 'mInputEv'", EditText.class);
    target.mInputPhoneEv = Utils.findRequiredViewAsType(source, R.id.input_phone_ev, "field 'mInputPhoneEv'", EditText.class);
    // commit_tv is fetched as a plain View because the field's type is View; the same view also
    // receives the commit click listener.
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'mCommitTv' and method 'commit'");
    target.mCommitTv = view;
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioQuestion = Utils.findRequiredViewAsType(source, R.id.radio_question, "field 'mRadioQuestion'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQQ' and method 'joinQQGroup'");
    // The view is looked up once, then cast to TextView for the field, while the uncast reference
    // keeps the listener for unbind.
    target.tvQQ = Utils.castView(view, R.id.tv_qq, "field 'tvQQ'", TextView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinQQGroup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeat call hits the guard above.
    this.target = null;

    target.toolBar = null;
    target.titleTv = null;
    target.mInputEv = null;
    target.mInputPhoneEv = null;
    target.mCommitTv = null;
    target.mRadioGroup = null;
    target.mRadioQuestion = null;
    target.tvQQ = null;

    // The anonymous listeners capture the activity, so removing them drops the views' hold on it.
    commitView.setOnClickListener(null);
    commitView = null;

    qqView.setOnClickListener(null);
    qqView = null;
  }
}
