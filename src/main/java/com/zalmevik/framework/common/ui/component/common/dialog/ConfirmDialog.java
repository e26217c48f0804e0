/*
 * Shows a modal confirmation dialog with a title, a body text and confirm/cancel buttons,
 * configured through chained setters. Construction inflates a layout (the default or one the
 * caller passes), installs it as the content view, then setupViews sizes the dialog from the
 * screen width and looks up the four text views. Either button runs its optional listener first
 * and then dismisses the dialog. Touches outside the dialog do not cancel it.
 */
package com.zalmevik.framework.common.ui.component.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import com.kwai.module.component.common.dialog.BaseDialog;

public class ConfirmDialog extends BaseDialog {

    public TextView titleText;
    public TextView contentText;
    public TextView confirmButton;
    public TextView cancelButton;
    public Context context;

    public OnCancelClickListener cancelListener;
    public OnConfirmClickListener confirmListener;

    public interface OnCancelClickListener {
        void onClick();
    }

    public interface OnConfirmClickListener {
        void onClick();
    }

    /**
     * Uses the default dialog style and the default layout, which must contain the four view ids
     * that setupViews looks up.
     */
    public ConfirmDialog(Context context) {
        this(context, R.style.defaultDialogStyle);
    }

    public ConfirmDialog(Context context, int style) {
        this(context, style, R.layout.layout_confirm_dialog);
    }

    /**
     * The context must be an Activity because setupViews casts it to read the window metrics; any
     * other Context throws ClassCastException during construction.
     */
    public ConfirmDialog(Context context, int style, int layoutId) {
        super(context, style);
        this.context = context;
        // With a null parent the root view's layout_ parameters are not applied, so the dialog
        // width is set in setupViews.
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentView);
        // Must run before any setter, because setTitleText and setContentText dereference the
        // views bound here.
        setupViews(contentView);

        setCanceledOnTouchOutside(false);
    }

    public final void setupViews(View contentView) {
        // When PatchProxy reports that it handled the call, no views are bound and the view fields
        // stay null.
        if (PatchProxy.applyVoidOneRefs(contentView, this, ConfirmDialog.class, "1")) {
            return;
        }
        //set width
        Activity activity = (Activity) context;
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        //parent window width
        int screenWidth = displayMetrics.widthPixels;
        // For example, a 1080 px wide screen gives (int) (0.75 × 1080) = 810 px.
        int dialogWith = (int) (0.75f * screenWidth);
        initDialog(dialogWith);

        titleText = contentView.findViewById(R.id.dialog_title);
        contentText = contentView.findViewById(R.id.dialog_content_text);

        confirmButton = contentView.findViewById(R.id.confirm_btn);
        cancelButton = contentView.findViewById(R.id.cancel_btn);

        confirmButton.setOnClickListener(this::onConfirmClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    public ConfirmDialog setTitleText(String text) {
        // Any result other than PatchProxyResult.class replaces the normal return value.
        Object apply = PatchProxy.applyOneRefs(text, this, ConfirmDialog.class, "5");
        if (apply != PatchProxyResult.class) {
            return (ConfirmDialog) apply;
        }
        titleText.setText(text);
        return this;
    }

    public ConfirmDialog setContentText(String text) {
        Object apply = PatchProxy.applyOneRefs(text, this, ConfirmDialog.class, "3");
        if (apply != PatchProxyResult.class) {
            return (ConfirmDialog) apply;
        }
        contentText.setText(text);
        return this;
    }

    public ConfirmDialog setCancelListener(OnCancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmDialog setConfirmListener(OnConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * With no listener set, the button only dismisses the dialog.
     */
    private void onConfirmClicked(View view) {
        if (confirmListener != null) {
            confirmListener.onClick();
        }
        dismiss();
    }

    private void onCancelClicked(View view) {
        if (cancelListener != null) {
            cancelListener.onClick();
        }
        dismiss();
    }
}
