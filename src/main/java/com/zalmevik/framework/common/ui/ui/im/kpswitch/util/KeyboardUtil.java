package com.zalmevik.framework.common.ui.ui.im.kpswitch.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.keyboard.KeyboardPrefs;

/**
 * The soft keyboard for the input panels: shows and hides it, and keeps the last height it was
 * seen at (in KeyboardPrefs) so that an emoji or voice panel can take its place at the same height.
 */
public class KeyboardUtil {

    /** Height used before any keyboard has been measured, in dp. */
    private static final int DEFAULT_KEYBOARD_HEIGHT_DP = 260;

    public static int getKeyboardHeight(Context context) {
        int defaultHeight =
                (int) (DEFAULT_KEYBOARD_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        return KeyboardPrefs.getKeyboardHeight(context, defaultHeight);
    }

    /** Keeps a measured height; returns whether it was written. */
    public static boolean saveKeyboardHeight(Context context, int height) {
        return KeyboardPrefs.saveKeyboardHeight(context, height);
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
