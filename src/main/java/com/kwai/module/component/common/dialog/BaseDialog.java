/*
 * Dialog base class whose initDialog variants place the window and set its size, opacity and
 * background dim. They do this by editing the window's LayoutParams and writing them back with
 * setAttributes. The constructor that takes a layout id also applies the centered default; the
 * others leave the theme's layout until a caller picks a variant.
 */
package com.kwai.module.component.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框基类
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Unlike the layout-id constructor, this one does not call initDialog, so window placement
     * comes from the theme.
     */
    public BaseDialog(Context context, int theme, View view) {
        super(context, theme);
        setContentView(view);
    }

    /**
     * 构造方法
     *
     * @param context  context
     * @param theme    theme
     * @param layoutId layoutId
     */
    public BaseDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        setContentView(layoutId);
        initDialog();
    }

    /**
     * 设置键盘侦听事件
     *
     * @param l 按键监听
     */
    public void setMyOnKeyListener(OnKeyListener l) {
        setOnKeyListener(l);
    }

    /**
     * 默认的返回键屏蔽监听
     */
    OnKeyListener defaultkeylistener = new OnKeyListener() {
        public boolean onKey(
                DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    public void initDialog(int width, int height) {
        Window window = getWindow();
        // 设置显示在下方
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        WindowManager.LayoutParams wl = window.getAttributes();
        // Sizes of 0 or less keep the theme's values, so MATCH_PARENT (-1) and WRAP_CONTENT (-2)
        // cannot be set through this overload.
        if (width > 0) {
            wl.width = width;
        }
        if (height > 0) {
            wl.height = height;
        }

        wl.alpha = 1.0f;
        wl.dimAmount = 0.6f;
        // The changes to wl are applied to the window only by this setAttributes call.
        window.setAttributes(wl);
    }

    public void initDialog() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 1.0f;
        wl.dimAmount = 0.5f;

        window.setAttributes(wl);
    }

    /**
     * Works like the bottom variant but with a caller-chosen gravity and a lighter dim of 0.4
     * instead of 0.6.
     */
    public void initDialog(int width, int height, int gravity) {
        Window window = getWindow();
        window.setGravity(gravity);

        WindowManager.LayoutParams wl = window.getAttributes();
        if (width > 0) {
            wl.width = width;
        }
        if (height > 0) {
            wl.height = height;
        }

        wl.alpha = 1.0f;
        wl.dimAmount = 0.4f;
        window.setAttributes(wl);
    }

    public void initDialog(int width) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        if (width > 0) {
            wl.width = width;
        }
        wl.alpha = 1.0f;
        wl.dimAmount = 0.5f;

        window.setAttributes(wl);
    }

    public void initDialogTop(int width, int y) {
        Window window = getWindow();
        // 设置显示在上方
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        WindowManager.LayoutParams wl = window.getAttributes();
        if (width > 0) {
            wl.width = width;
        }
        // Only a positive y offset is applied, measured down from the top edge because of the TOP
        // gravity.
        if (y > 0) {
            wl.y = y;
        }

        wl.alpha = 1.0f;
        wl.dimAmount = 0.5f;
        window.setAttributes(wl);
    }

    /**
     * Width, x and y are written without the positive check used elsewhere, so negative constants
     * such as MATCH_PARENT are accepted. Under RIGHT gravity, x counts inward from the right edge.
     */
    public void initDialog(int windowAnimations, int width, int height, int x, int y, float dimAmount) {
        Window window = getWindow();
        // 设置显示在右上方
        window.setGravity(Gravity.TOP | Gravity.RIGHT);

        // 设置显示动画
        window.setWindowAnimations(windowAnimations);

        WindowManager.LayoutParams wl = window.getAttributes();
        // 设置纵向偏移
        wl.y = y;
        // 设置横向偏移
        wl.x = x;
        // 设置宽
        wl.width = width;

        wl.alpha = 1.0f;
        wl.dimAmount = dimAmount;
        window.setAttributes(wl);
    }

    /**
     * Dims what lies behind the dialog by the given ratio: 0 leaves it clear, 1 covers it black.
     */
    public void setMaskRatio(float ratio) {
        getWindow().setDimAmount(ratio);
    }
}
