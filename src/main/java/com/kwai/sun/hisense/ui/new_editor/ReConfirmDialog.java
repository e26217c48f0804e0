/*
 * Builds a confirm/cancel dialog from a layout, sized to three quarters of the screen width, whose
 * setters return the dialog so calls can be chained. The constructor inflates the layout, looks up
 * the four text views and wires both button clicks. The setters then fill in the title, content,
 * confirm colour and listeners. A click on either button marks that button selected, calls its
 * listener if one is set, logs the choice and dismisses the dialog.
 */
package com.kwai.sun.hisense.ui.new_editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.zalmevik.framework.common.ui.component.common.dialog.ConfirmDialog;
import com.kwai.sun.hisense.R;

import common.AppContext;

import tracking.DialogLogHelper;

import com.kwai.sun.hisense.util.util.DisplayUtils;

import resource.ColorUtils;

import com.kwai.module.component.common.dialog.BaseDialog;

public class ReConfirmDialog extends BaseDialog implements LifecycleObserver {

    public TextView confirmBtn;
    public TextView cancelBtn;
    public TextView contentTv;
    public TextView titleTv;
    public ConfirmDialog.OnConfirmClickListener confirmListener;
    public ConfirmDialog.OnCancelClickListener cancelListener;
    @SuppressLint("InflateParams")
    public ReConfirmDialog(Context context, int dialogStyle, int resId) {
        super(context, dialogStyle, resId);
        View view = LayoutInflater.from(context).inflate(resId, null);
        setContentView(view);
        initViews(view);
        setCanceledOnTouchOutside(true);
    }

    public final void initViews(View view) {
        // For example, a 1080-pixel-wide screen gives 1080 * 0.75 = 810 pixels, with the cast
        // dropping any fraction.
        setDialogWidth((int) (DisplayUtils.getScreenWidth() * 0.75f));

        titleTv = (TextView) view.findViewById(R.id.dialog_title);
        confirmBtn = (TextView) view.findViewById(R.id.confirm_btn);
        contentTv = (TextView) view.findViewById(R.id.dialog_content_tv);
        cancelBtn = (TextView) view.findViewById(R.id.cancel_btn);
        // Confirm starts out selected, and each click handler then moves the selected state to
        // whichever button was pressed.
        confirmBtn.setSelected(true);

        confirmBtn.setOnClickListener(v -> onConfirmClick(v));
        cancelBtn.setOnClickListener(v -> onCancelClick(v));
    }

    public ReConfirmDialog(Context context) {
        this(context, R.style.defaultDialogStyle, R.layout.dialog_re_confirm);
    }

    /**
     * Overridden with an empty body, so calling this on the dialog changes nothing.
     */
    @Override
    public void setDismissEnabled(boolean dismissEnabled) {
    }

    public ReConfirmDialog setConfirmTextColor(@ColorRes int color) {
        this.confirmBtn.setTextColor(ColorUtils.getColor(AppContext.getContext(), color));
        return this;
    }

    public ReConfirmDialog setContent(String content) {
        this.contentTv.setText(content);
        // Makes the content view visible, whatever its visibility in the layout, as soon as text
        // is set.
        this.contentTv.setVisibility(View.VISIBLE);
        return this;
    }

    public ReConfirmDialog setTitle(String title) {
        this.titleTv.setText(title);
        return this;
    }

    public ReConfirmDialog setOnCancelClickListener(ConfirmDialog.OnCancelClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public ReConfirmDialog setOnConfirmClickListener(ConfirmDialog.OnConfirmClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    /**
     * Runs only after the dialog has been added as an observer to some Lifecycle, and then
     * dismisses the dialog when that owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        this.dismiss();
    }

    private void onConfirmClick(View view) {
        if (confirmBtn != null) {
            confirmBtn.setSelected(true);
        }
        if (cancelBtn != null) {
            cancelBtn.setSelected(false);
        }
        // The listener runs before the click is logged and before the dialog is dismissed.
        if (confirmListener != null) {
            confirmListener.onClick();
        }
        DialogLogHelper.logClick("confirm");
        this.dismiss();
    }

    private void onCancelClick(View view) {
        if (confirmBtn != null) {
            confirmBtn.setSelected(false);
        }
        if (cancelBtn != null) {
            cancelBtn.setSelected(true);
        }
        if (cancelListener != null) {
            cancelListener.onClick();
        }
        DialogLogHelper.logClick("cancel");
        this.dismiss();
    }

}
