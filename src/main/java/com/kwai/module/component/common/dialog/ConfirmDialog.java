/*
 * Confirmation dialog with a title, a message and two buttons, configured through chained setters
 * that each return this. The constructor inflates the layout, looks up the four views and sizes
 * the window to 75% of the screen width. Either button runs its optional listener and then
 * dismisses the dialog.
 */
package com.kwai.module.component.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.kwai.module.component.common.ui.R;

/**
 * 确认对话框
 */
public class ConfirmDialog extends BaseDialog {

    private Context context;

    private TextView mTitleView;    //标题
    private TextView mContentView; // 提示内容
    private TextView mConfirmView; // 确认按钮
    private TextView mCancelView;    // 取消按钮

    private OnConfirmClickListener onConfirmClickListener;
    private OnCancelClickListener onCancelClickListener;

    public ConfirmDialog(Context context) {
        this(context, R.style.defaultDialogStyle);
    }

    public ConfirmDialog(Context context, int dialogStyle) {
        this(context, dialogStyle, R.layout.layout_confirm_dialog);
    }

    /**
     * The layout must contain dialog_title, dialog_content_text, confirm_btn and cancel_btn,
     * because initView wires the buttons right away.
     */
    public ConfirmDialog(Context context, int dialogStyle, int layoutId) {
        super(context, dialogStyle);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(view);
        initView(view);
        // Touches outside do not close the dialog, so it ends through a button or, by default, the
        // back key.
        setCanceledOnTouchOutside(false);
    }

    private void initView(View view) {
        // context is cast to Activity, so building the dialog with an application or service
        // context throws ClassCastException.
        WindowManager wm = ((Activity) context).getWindowManager();

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        float factor = 0.75f;
        // Example: a display 1080 pixels wide gives an 810-pixel dialog, truncated to an int.
        initDialog((int) (outMetrics.widthPixels * factor));

        mTitleView = view.findViewById(R.id.dialog_title);
        mContentView = view.findViewById(R.id.dialog_content_text);
        mConfirmView = view.findViewById(R.id.confirm_btn);
        mCancelView = view.findViewById(R.id.cancel_btn);

        mConfirmView.setOnClickListener(v -> {
            // The listener runs before dismiss, and the dialog is dismissed even when no listener
            // is set.
            if (null != onConfirmClickListener) {
                onConfirmClickListener.onClick();
            }
            dismiss();
        });

        mCancelView.setOnClickListener(v -> {
            if (null != onCancelClickListener) {
                onCancelClickListener.onClick();
            }
            dismiss();
        });
    }

    public ConfirmDialog setContentTitle(String title) {
        mTitleView.setText(title);
        return this;
    }

    public ConfirmDialog setContentViewText(String content) {
        mContentView.setText(content);
        return this;
    }

    /**
     * This CharSequence overload also installs LinkMovementMethod, so clickable spans in the text
     * respond to taps; the String overload does not.
     */
    public ConfirmDialog setContentViewText(CharSequence content) {
        mContentView.setText(content);
        mContentView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public ConfirmDialog setConfirmViewText(String text) {
        mConfirmView.setText(text);
        return this;
    }

    public ConfirmDialog setCancelViewText(String text) {
        mCancelView.setText(text);
        return this;
    }

    public ConfirmDialog setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
        return this;
    }

    public ConfirmDialog setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
        return this;
    }

    public interface OnConfirmClickListener {
        void onClick();
    }

    public interface OnCancelClickListener {
        void onClick();
    }
}
