/*
 * Dialog that offers to start lyric recognition and can show a retry hint. Create it with
 * newInstance or the constructor, and attach a callback with setListener before showing it.
 * Pressing the recognition button runs the callback and then closes the dialog.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import com.kwai.module.component.common.dialog.BaseDialog;

public class LyricRecognitionDialog extends BaseDialog {
    public OnStartRecognitionClickListener listener;
    public boolean showRetryTips;

    public LyricRecognitionDialog(Context context, boolean showRetryTips) {
        super(context, R.style.defaultDialogStyle);
        this.showRetryTips = showRetryTips;
    }

    public static LyricRecognitionDialog newInstance(Context context, boolean showRetryTips) {
        // When a PatchProxy patch returns something other than the PatchProxyResult sentinel, that
        // object is returned and no dialog is built here.
        if (PatchProxy.isSupport(LyricRecognitionDialog.class)) {
            Object result = PatchProxy.applyTwoRefs(context, showRetryTips, null, LyricRecognitionDialog.class, "1");
            if (result != PatchProxyResult.class) {
                return (LyricRecognitionDialog) result;
            }
        }
        LyricRecognitionDialog dialog = new LyricRecognitionDialog(context, showRetryTips);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, LyricRecognitionDialog.class, "2")) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lyric_recogniation);

        // The layout must be set before setupViews, because setupViews looks up the button and the
        // tips view by id.
        initDialog();

        setupViews();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public LyricRecognitionDialog setListener(OnStartRecognitionClickListener listener) {
        this.listener = listener;
        return this;
    }

    public final void setupViews() {
        if (PatchProxy.applyVoid(null, this, LyricRecognitionDialog.class, "3")) {
            return;
        }
        findViewById(R.id.recognition_btn).setOnClickListener(
                view -> onRecognitionButtonClick(view)
        );

        // The flag is read once, when the views are set up, so changing showRetryTips later does
        // not change what the dialog shows.
        boolean visible = showRetryTips;
        findViewById(R.id.retry_tips).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The listener runs before the dismiss. With no listener, the button only closes the dialog.
     */
    private void onRecognitionButtonClick(View view) {
        if (listener != null) {
            listener.OnStartRecognitionClickListener();
        }
        dismiss();
    }

    // 识别按钮点击事件
    public interface OnStartRecognitionClickListener {
        /**
         * Implementations should start recognition when this is called.
         */
        void OnStartRecognitionClickListener();
    }
}
