/*
 * Clickable text span that tints its text and removes the underline, then forwards each click to
 * an optional listener; clearListener detaches that listener so later clicks do nothing.
 */
package com.kwai.sun.hisense.ui.login.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ColorClickableSpan extends ClickableSpan {

  private View.OnClickListener clickListener;
  private int textColor = 0;

  public ColorClickableSpan(int color, View.OnClickListener listener) {
    clickListener = listener;
    textColor = color;
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // A color of 0 means no tint, so the paint keeps its current color.
    if (textColor != 0) {
      ds.setColor(textColor);
    }
    ds.setUnderlineText(false);
  }

  @Override
  public void onClick(View widget) {
    if (clickListener == null) {
      return;
    }

    clickListener.onClick(widget);
  }

  public void clearListener() {
    this.clickListener = null;
  }
}
