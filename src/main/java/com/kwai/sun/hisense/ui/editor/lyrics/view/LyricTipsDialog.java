/*
 * Shows a full-width choice dialog anchored to the bottom of the screen, with a lyric string and
 * two buttons: one adds automatically, the other manually. show(text) stores the text and opens
 * the dialog. A click on either button passes that text and a boolean to the registered listener,
 * then dismisses the dialog, and dismiss clears the stored text. Construction inflates the layout,
 * gives both buttons one shared rounded background and resizes the window.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import app.util8.AppContextHolder;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

public class LyricTipsDialog extends Dialog implements View.OnClickListener {

    /**
     * Text handed to the listener; show sets it and dismiss resets it to an empty string.
     */
    public String lyricText;

    public OnItemClickListener itemClickListener;

    public TextView autoAddView;

    public TextView handAddView;

    public GradientDrawable background;

    /**
     * Applies the bottom dialog theme by delegating to the two-argument constructor.
     */
    public LyricTipsDialog(@NonNull Context context) {
        this(context, R.style.BottomThemeDialog);
        initView();
    }

    public LyricTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public GradientDrawable generateBackgroundDrawable(@ColorRes int color, int cornerRadius) {
        // When PatchProxy supplies a replacement result, that result is returned and the body
        // below is skipped; the same guard opens each patched method in these classes.
        if (PatchProxy.isSupport(LyricTipsDialog.class)) {
            Object patchProxyResult = PatchProxy.applyTwoRefs(color, cornerRadius, this, LyricTipsDialog.class, "6");
            if (patchProxyResult != PatchProxyResult.class) {
                return (GradientDrawable) patchProxyResult;
            }
        }
        // The color is a resource id resolved through the application context. The corner radius
        // is used directly as pixels, so the 4 passed by initView means 4 px.
        int defaultColor = AppContextHolder.getContext().getResources().getColor(color);
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(defaultColor);
        normalDrawable.setCornerRadius(cornerRadius);
        return normalDrawable;
    }

    @Override
    public void dismiss() {
        if (PatchProxy.applyVoid(null, this, LyricTipsDialog.class, "4")) {
            return;
        }
        super.dismiss();
        // Cleared after dismissing so text from an earlier show does not stay in the field.
        lyricText = "";
    }

    public void initView() {
        if (PatchProxy.applyVoid(null, this, LyricTipsDialog.class, "2")) {
            return;
        }
        setContentView(R.layout.song_tips_layout);
        // One drawable instance becomes the background of both buttons.
        background =
                generateBackgroundDrawable(R.color.color_1D2B24, 4);
        autoAddView = findViewById(R.id.auto_add_tv);
        autoAddView.setBackground(background);
        handAddView = findViewById(R.id.hand_add_tv);
        handAddView.setBackground(background);
        autoAddView.setOnClickListener(this);
        handAddView.setOnClickListener(this);
        adjustWindow();
    }

    public final void adjustWindow() {
        if (PatchProxy.applyVoid(null, this, LyricTipsDialog.class, "1")) {
            return;
        }

        // full-width dialog anchored to the bottom of the screen
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.applyVoidOneRefs(v, this, LyricTipsDialog.class, "5")) {
            return;
        }
        // The auto-add button reports true and the manual one false. Any other id notifies no one,
        // and the dialog is dismissed in every case.
        switch (v.getId()) {
            case R.id.auto_add_tv:
                if (itemClickListener != null) {
                    itemClickListener.onClickLyricAdd(lyricText, true);
                }
                break;

            case R.id.hand_add_tv:
                if (itemClickListener != null) {
                    itemClickListener.onClickLyricAdd(lyricText, false);
                }
                break;

            default:
                break;
        }
        dismiss();
    }

    public void setListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void show(String text) {
        if (PatchProxy.applyVoidOneRefs(text, this, LyricTipsDialog.class, "3")) {
            return;
        }
        // Null or empty text leaves the dialog hidden and keeps the previous text.
        if (!TextUtils.isEmpty(text)) {
            this.lyricText = text;
            super.show();
        }
    }

    /**
     * songName receives the stored lyric text; autoAdd tells which button was pressed.
     */
    public interface OnItemClickListener {
        void onClickLyricAdd(String songName, boolean autoAdd);
    }
}
