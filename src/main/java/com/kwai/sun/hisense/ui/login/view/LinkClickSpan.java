/*
 * A ClickableSpan that tints linked text, removes the underline, and passes taps to an optional
 * listener.
 */
package com.kwai.sun.hisense.ui.login.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkClickSpan extends ClickableSpan {

    private View.OnClickListener listener;
    private int         color    = 0;

    public LinkClickSpan(int color, View.OnClickListener listener) {
        this.listener = listener;
        this.color = color;
    }

    @Override
    public void updateDrawState(final TextPaint ds) {
        // A color of 0 keeps the paint's current color, so fully transparent black cannot be
        // chosen.
        if (color != 0) {
            ds.setColor(color);
        }
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(final View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }
}
