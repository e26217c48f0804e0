/*
 * Binds a feed-video chat message to a card with a back cover, a rounded cover and a title. The
 * constructor finds the views, rounds the cover corners, sizes the card from the screen and sets
 * the click and long-press handlers once. bind then loads the thumbnail into both image views and
 * builds the title from caption and author.
 */
package com.kwai.hisense.features.social.im.presenter;

import android.annotation.SuppressLint;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.tracking.ImMessageActionListener;
import app.veldetia.BaseMessageViewHolder;
import com.selnovel.image.KwaiImageView;
import com.zalmevik.feature.api.social.im.model.FeedVideoMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import display.ScreenUtils;

public class FeedVideoMessagePresenter extends BaseMessageViewHolder<FeedVideoMsg> {

    public ConstraintLayout container;
    public KwaiImageView backCoverView;
    public KwaiImageView coverView;
    public TextView titleView;
    public ImMessageActionListener listener;

    public FeedVideoMessagePresenter(View itemView, final ImMessageActionListener listener) {
        super(itemView);
        this.listener = listener;

        container = itemView.findViewById(R.id.vw_msg);
        backCoverView = itemView.findViewById(R.id.iv_back_cover);
        coverView = itemView.findViewById(R.id.iv_cover);
        coverView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (PatchProxy.applyVoidTwoRefs(view, outline, this, getClass(), "1")) {
                    return;
                }
                // Rounds the outline to 4dp corners over the view's current size; the
                // setClipToOutline call below is what makes drawing follow it.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        ScreenUtils.dpToPx(4.0F));
            }
        });
        coverView.setClipToOutline(true);
        titleView = itemView.findViewById(R.id.tv_title);
        // The card width is the screen's short side minus 119dp, and requestLayout applies the
        // changed params.
        container.getLayoutParams().width =
                ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(119.0F);
        container.requestLayout();
        // The handlers read the message field when they fire, so after a rebind they act on the
        // newly bound message.
        container.setOnLongClickListener(view -> onItemLongClick(listener, view) );
        container.setOnClickListener(view -> onItemClick(listener, view));
    }

    private boolean onItemLongClick(final ImMessageActionListener listener, final View itemView) {
        listener.onMessageLongPress(itemView, message);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    private void onItemClick(final ImMessageActionListener listener, final View itemView) {
        listener.onMessageClick(itemView, message);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(final FeedVideoMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, FeedVideoMessagePresenter.class, "1")) {
            return;
        }
        super.bind(msg);
        // Both image views get the same thumbnail with the same placeholder.
        backCoverView.S(msg.data.thumbnail,
                R.drawable.placeholder, 4, 25);
        coverView.J(msg.data.thumbnail, R.drawable.placeholder);
        // Joins caption and author with a hyphen, e.g. Clip and Host give Clip-Host; a null part
        // appears as the text null.
        titleView.setText(msg.data.caption + "-" + msg.data.author);
    }
}
