/*
 * Clickable span over the sender name that opens that user's page through the holder's gotoUser;
 * updateDrawState, not calling super, drops both the default underline and link colour, so the
 * name keeps the text colour.
 */
package com.kwai.sun.hisense.ui.message;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class UserNameSpan extends ClickableSpan {
    final MessageAdapter$NormalViewHolder holder;

    UserNameSpan(MessageAdapter$NormalViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View widget) {
        holder.gotoUser();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
