/*
 * Renders an official notice message made of optional text, an optional cover image sized by the
 * aspect ratio the message gives, and an optional link row. The constructor fixes widths from the
 * screen's short side and rounds the cover's corners. It also sends long presses on the card and
 * taps on the link text to the ImMessageActionListener with the holder's message. bind then shows
 * or hides each part from the message data.
 */
package com.kwai.hisense.features.social.im.presenter;

import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.feature.api.social.im.model.OfficialMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import app.chat.tracking.ImMessageActionListener;

import display.ScreenUtils;

import app.veldetia.BaseMessageViewHolder;

public class OfficialMsgViewHolder extends BaseMessageViewHolder<OfficialMsg> {
    public ConstraintLayout msgLayout;
    public KwaiImageView coverImage;
    public TextView contentText;
    public View splitView;
    public TextView hyperText;
    public ImMessageActionListener listener;

    public OfficialMsgViewHolder(View itemView, ImMessageActionListener listener) {
        super(itemView);
        this.listener = listener;

        msgLayout = itemView.findViewById(R.id.vw_msg);
        coverImage = itemView.findViewById(R.id.iv_cover);
        contentText = itemView.findViewById(R.id.tv_content);
        splitView = itemView.findViewById(R.id.split);
        hyperText = itemView.findViewById(R.id.tv_hyper_text);

        // The text is capped at the short side minus 119 dp, and the cover is set to the short
        // side minus 135 dp, which fixes the width that the ratio in bind works from.
        contentText.setMaxWidth(ScreenUtils.getScreenShortSide()
                - ScreenUtils.dpToPx(119));
        coverImage.getLayoutParams().width = ScreenUtils.getScreenShortSide()
                - ScreenUtils.dpToPx(135);
        coverImage.requestLayout();

        // The outline is a rectangle of the view's current size with 4 dp corners; clipping to it
        // below is what actually rounds the drawn image.
        coverImage.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (PatchProxy.applyVoidTwoRefs(view, outline, this, getClass(), "1")) {
                    return;
                }
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        ScreenUtils.dpToPx(4));
            }
        });
        coverImage.setClipToOutline(true);

        msgLayout.setOnLongClickListener(view -> onMsgLongClick(listener, view));
        hyperText.setOnClickListener(view -> onHyperTextClick(listener, view));
    }

    /**
     * Unlike the invite card, this has no sender check: every long press is forwarded and
     * consumed.
     */
    private boolean onMsgLongClick(ImMessageActionListener listener, View view) {
        listener.onMessageLongPress(view, message);
        return true;
    }

    private void onHyperTextClick(ImMessageActionListener listener, View view) {
        listener.onMessageClick(view, message);
    }

    @Override
    public void bind(OfficialMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, OfficialMsgViewHolder.class, "1")) {
            return;
        }

        super.bind(msg);

        if (TextUtils.isEmpty(msg.data.content)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(msg.data.content);
        }

        if (TextUtils.isEmpty(msg.data.image)) {
            coverImage.setVisibility(View.GONE);
        } else {
            coverImage.setVisibility(View.VISIBLE);
            int width = msg.data.width;
            int height = msg.data.height;
            // When both sizes are 0, the cover becomes a square two thirds of the short side; for
            // example, 1080 gives 720 by 720.
            if (width == 0 && height == 0) {
                width = ScreenUtils.getScreenShortSide() * 2 / 3;
                height = width;
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) coverImage.getLayoutParams();
            // The "h," prefix makes ConstraintLayout compute the height from the fixed width, so a
            // 400 by 200 image shows half as tall as it is wide.
            layoutParams.dimensionRatio = String.format("h,%d:%d", width, height);
            coverImage.requestLayout();
            coverImage.J(msg.data.image, R.drawable.placeholder);
        }

        // The link row appears when either URL is present, and its label falls back to a default
        // text when hyperText is empty.
        if (TextUtils.isEmpty(msg.data.hyperUrl)
                && TextUtils.isEmpty(msg.data.nativeUrl)) {
            splitView.setVisibility(View.GONE);
            hyperText.setVisibility(View.GONE);
        } else {
            splitView.setVisibility(View.VISIBLE);
            hyperText.setVisibility(View.VISIBLE);
            hyperText.setText(TextUtils.isEmpty(msg.data.hyperText) ? "去查看"
                    : msg.data.hyperText);
        }
    }
}
