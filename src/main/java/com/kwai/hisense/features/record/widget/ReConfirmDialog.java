/*
 * Two-button confirm dialog with a title, optional content text and optional listeners, set up
 * through chained setters. The constructor inflates the layout, binds the views and wires both
 * buttons. Each click marks its button selected, runs the matching listener, reports the click
 * area under WINDOW_RE_RECORD and then dismisses. As a lifecycle observer, it also dismisses
 * itself when that lifecycle is destroyed.
 */
package com.kwai.hisense.features.record.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.zalmevik.framework.common.ui.component.common.dialog.ConfirmDialog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import display.ScreenUtils;

import com.kwai.module.component.common.dialog.BaseDialog;

import app.analytics.KanasReporter;

import app.process2.ResourcesHelper;

public class ReConfirmDialog extends BaseDialog implements LifecycleObserver {

  public ConfirmDialog.OnConfirmClickListener confirmListener;
  public ConfirmDialog.OnCancelClickListener cancelListener;
  public TextView titleView;
  public TextView confirmButton;
  public TextView contentView;
  public TextView cancelButton;
  public boolean cancelable;
  public Context context;

  public ReConfirmDialog(Context context) {
    this(context, R.style.defaultDialogStyle, R.layout.dialog_re_confirm);
  }

  public ReConfirmDialog(Context context, int style, int layoutId) {
    super(context, style, layoutId);
    this.context = context;
    // Inflated with no parent, then given both to setContentView and to initViews, which looks up
    // the views in this same tree.
    View contentView = LayoutInflater.from(context).inflate(layoutId, null);
    setContentView(contentView);

    initViews(contentView);
    // Tapping outside closes the dialog, and that path does not go through onCancelClick.
    setCanceledOnTouchOutside(true);
  }

  public final void initViews(View view) {
    if (PatchProxy.applyVoidOneRefs(view, this, ReConfirmDialog.class, "1")) {
      return;
    }
    // The size passed to initDialog is 75% of the screen's short side, truncated to int, so a 1080
    // px short side gives 810.
    initDialog((int) (ScreenUtils.getScreenShortSide() * 0.75f));

    this.titleView = view.findViewById(R.id.dialog_title);
    this.confirmButton = view.findViewById(R.id.confirm_btn);
    this.contentView = view.findViewById(R.id.dialog_content_tv);
    this.cancelButton = view.findViewById(R.id.cancel_btn);

    // Confirm starts in the selected state, and each click handler then moves the selection to the
    // tapped button.
    confirmButton.setSelected(true);
    confirmButton.setOnClickListener(this::onConfirmClick);
    cancelButton.setOnClickListener(this::onCancelClick);
  }

  private void onConfirmClick(View v) {
    if (confirmButton != null) {
      confirmButton.setSelected(true);
    }
    if (cancelButton != null) {
      cancelButton.setSelected(false);
    }
    // The listener runs before the report and the dismiss, so the dialog is still showing while it
    // runs.
    if (confirmListener != null) {
      confirmListener.onClick();
    }
    reportClick("confirm");
    dismiss();
  }

  private void onCancelClick(View v) {
    if (confirmButton != null) {
      confirmButton.setSelected(false);
    }

    if (cancelButton != null) {
      cancelButton.setSelected(true);
    }
    // With no cancel listener set, the click is still reported and the dialog still dismissed.
    if (cancelListener != null) {
      cancelListener.onClick();
    }
    reportClick("cancel");
    dismiss();
  }

  /**
   * Sends the tapped area, confirm or cancel, as the click_area parameter.
   */
  public void reportClick(String click_area) {
    if (PatchProxy.applyVoidOneRefs(click_area, this, ReConfirmDialog.class, "8")) {
      return;
    }
    Bundle b = new Bundle();
    b.putString("click_area", click_area);
    KanasReporter.reportOperationTaskWithParams("WINDOW_RE_RECORD", b);
  }

  public ReConfirmDialog setTitle(String title) {
    Object result = PatchProxy.applyOneRefs(title, this, ReConfirmDialog.class, "2");
    if (result != PatchProxyResult.class) {
      return (ReConfirmDialog) result;
    }
    // Setters use views bound in the constructor, so their ids must exist in the layout, and each
    // setter returns this for chaining.
    this.titleView.setText(title);
    return this;
  }

  public ReConfirmDialog setConfirmTextColor(@ColorRes int color) {
    if (PatchProxy.isSupport(ReConfirmDialog.class)) {
      Object result = PatchProxy.applyOneRefs(color, this, ReConfirmDialog.class, "4");
      if (result != PatchProxyResult.class) {
        return (ReConfirmDialog) result;
      }
    }
    // The color argument is a resource id, resolved to a color value before it is applied.
    this.confirmButton.setTextColor(ResourcesHelper.getColor(color));
    return this;
  }

  public ReConfirmDialog setOnConfirmClickListener(
      ConfirmDialog.OnConfirmClickListener confirmClickListener) {
    this.confirmListener = confirmClickListener;
    return this;
  }

  public ReConfirmDialog setOnCancelClickListener(
      ConfirmDialog.OnCancelClickListener cancelClickListener) {
    this.cancelListener = cancelClickListener;
    return this;
  }

  public ReConfirmDialog setContent(String content) {
    Object result = PatchProxy.applyOneRefs(content, this, ReConfirmDialog.class, "6");
    if (result != PatchProxyResult.class) {
      return (ReConfirmDialog) result;
    }
    this.contentView.setText(content);
    // Content is made visible only when set, so a dialog without content keeps the visibility the
    // layout gives it.
    this.contentView.setVisibility(View.VISIBLE);
    return this;
  }

  public void setCancelableFlag(boolean cancelable) {
    this.cancelable = cancelable;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroy() {
    if (PatchProxy.applyVoid(null, this, ReConfirmDialog.class, "7")) {
      return;
    }
    // Runs only after the dialog is added as an observer of a lifecycle, and nothing in this class
    // adds it.
    dismiss();
  }
}
