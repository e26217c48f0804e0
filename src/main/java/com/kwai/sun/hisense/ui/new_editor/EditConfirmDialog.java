/*
 * Shows a modal two-button confirm dialog that is 75% of the screen's short side wide and closes
 * when touched outside. The constructor inflates the layout and binds the title and button views,
 * so the chained setters can be called any time after it. Each button press marks itself selected
 * and the other unselected, runs its optional listener, then dismisses.
 */
package com.kwai.sun.hisense.ui.new_editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kwai.module.component.common.dialog.BaseDialog;
import com.kwai.module.component.common.dialog.ConfirmDialog;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.util.ScreenUtils;

public class EditConfirmDialog extends BaseDialog {
    private Context context;
    private TextView titleView;
    private TextView cancelBtn;
    private TextView confirmBtn;
    private ConfirmDialog.OnCancelClickListener cancelListener;
    private ConfirmDialog.OnConfirmClickListener confirmListener;


    public EditConfirmDialog(Context context) {
        this(context, R.style.defaultDialogStyle, R.layout.video_edit_confirm_dialog);
    }

    public EditConfirmDialog(Context context, int themeResId, int layoutResID) {
        super(context, themeResId, layoutResID);
        this.context = context;
        // The views are looked up in this inflated view, which is also the content view, so the
        // setters below change what the dialog shows.
        View view = LayoutInflater.from(context).inflate(layoutResID, null);
        setContentView(view);
        initViews(view);
        setCanceledOnTouchOutside(true);
    }

    private void initViews(View view) {
        // On a screen whose short side is 1080 px this gives 810 px; the cast drops any fraction.
        int dialogWidth = (int) (ScreenUtils.getShortSide() * 0.75f);
        initDialog(dialogWidth);
        titleView = view.findViewById(R.id.dialog_title);
        confirmBtn = view.findViewById(R.id.confirm_btn);
        cancelBtn = view.findViewById(com.kwai.hisense.R.id.cancel_btn);
        // The confirm button starts selected, so it is the highlighted choice before any tap.
        confirmBtn.setSelected(true);
        confirmBtn.setOnClickListener(v -> onConfirmClicked(v));
        cancelBtn.setOnClickListener(v -> onCancelClicked(v));
    }

    /**
     * The selection is updated before the listener runs and the dialog is dismissed after it; with
     * no listener set, the press only closes the dialog.
     */
    private void onConfirmClicked(View v) {
        if (confirmBtn != null) {
            confirmBtn.setSelected(true);
        }

        if (cancelBtn != null) {
            cancelBtn.setSelected(false);
        }

        if (confirmListener != null) {
            confirmListener.onClick();
        }
        dismiss();
    }

    private void onCancelClicked(View v) {
        if (confirmBtn != null) {
            confirmBtn.setSelected(false);
        }
        if (cancelBtn != null) {
            cancelBtn.setSelected(true);
        }
        if (cancelListener != null) {
            cancelListener.onClick();
        }
        dismiss();
    }

    /**
     * Each setter returns this so calls can be chained, for example
     * setTitle(...).setConfirmText(...).setOnConfirmClickListener(...).show().
     */
    public EditConfirmDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public EditConfirmDialog setConfirmText(String text) {
        confirmBtn.setText(text);
        return this;
    }

    public EditConfirmDialog setCancelText(String text) {
        cancelBtn.setText(text);
        return this;
    }

    /**
     * Listeners are stored, not called here; passing null leaves the button only dismissing the
     * dialog.
     */
    public EditConfirmDialog setOnConfirmClickListener(ConfirmDialog.OnConfirmClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public EditConfirmDialog setOnCancelClickListener(ConfirmDialog.OnCancelClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

}
