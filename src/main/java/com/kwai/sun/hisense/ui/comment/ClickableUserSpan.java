/*
 * Styles a user mention as link text in the given color, with no underline. Tapping it opens that
 * user's profile page and logs a head-click event tagged with the name of the current page.
 */
package com.kwai.sun.hisense.ui.comment;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.kwai.kanas.Kanas;
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity;
import com.kwai.sun.hisense.util.log.analytics.UiLog;

public class ClickableUserSpan extends ClickableSpan {
  private String userId;

  private int linkColor;

  public ClickableUserSpan(String userId, int linkColor) {
    this.userId = userId;
    this.linkColor = linkColor;
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // A link color of zero means none was given, so the paint keeps the color it already has.
    if (linkColor != 0) {
      ds.setColor(linkColor);
    }
    ds.setUnderlineText(false);
  }

  @Override
  public void onClick(View widget) {
    Context context = widget.getContext();
    UserCenterActivity.show(context, userId);
    UiLog.userHeadClick(userId, Kanas.get().getCurrentPageName());
  }
}
