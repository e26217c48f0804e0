/*
 * Binds a shared-video message to a card with a blurred backdrop, a rounded cover and a
 * caption-author title. Taps and long presses on the card are both forwarded to the adapter
 * listener along with the currently bound message.
 */
package com.kwai.sun.hisense.ui.chat.presenter;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chat.ChatMsgAdapter;
import com.kwai.sun.hisense.ui.im.model.FeedVideoMsg;
import com.kwai.sun.hisense.util.image.ImageUtils;
import com.kwai.sun.hisense.util.util.ScreenUtils;

public class FeedVideoPresenter extends MessagePresenter<FeedVideoMsg> {
    ChatMsgAdapter.OnMsgActionListener listener;
    ConstraintLayout container;
    ImageView cover;
    ImageView backCover;
    TextView titleView;

    public FeedVideoPresenter(View itemView, ChatMsgAdapter.OnMsgActionListener listener) {
        super(itemView);
        this.listener = listener;
        container = itemView.findViewById(R.id.vw_msg);
        backCover = itemView.findViewById(R.id.iv_back_cover);
        cover = itemView.findViewById(com.kwai.hisense.R.id.iv_cover);
        // The cover is clipped to a rectangle with 4 dp corners that follows the view's current
        // size.
        cover.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(4.0F));
            }
        });
        cover.setClipToOutline(true);

        titleView = itemView.findViewById(com.kwai.hisense.R.id.tv_title);

        // The card width is fixed once, at construction rather than per bind: the short screen
        // side minus 119 dp.
        container.getLayoutParams().width = ScreenUtils.getShortSide() - ScreenUtils.dpToPx(119.0F);
        container.requestLayout();

        // Both handlers call the listener directly, so it has to be non-null whenever the card can
        // be tapped.
        container.setOnLongClickListener(v -> onLongClick(listener, v));
        container.setOnClickListener(v -> onClick(listener, v));
    }

    private boolean onLongClick(ChatMsgAdapter.OnMsgActionListener listener, View v) {
        // Returning true consumes the long press, so no click follows it.
        listener.onMsgLongClick(v, message);
        return true;
    }

    private void onClick(ChatMsgAdapter.OnMsgActionListener listener, View v) {
        listener.onMsgClick(v, message);
    }

    @Override
    public void setMessage(FeedVideoMsg message) {
        super.setMessage(message);
        // Both images load from the same thumbnail URL; the blurred copy fills the background
        // behind the sharp cover.
        ImageUtils.loadBlurredImage(backCover, R.drawable.placeholder, ((FeedVideoMsg)this.message).data.thumbnail);
        ImageUtils.loadPlaceholderImage(cover, R.mipmap.ic_launcher, ((FeedVideoMsg) this.message).data.thumbnail);
        // The title joins caption and author with a hyphen, e.g. "Song" and "Ann" give "Song-Ann".
        // A null part appears as the text "null".
        titleView.setText(((FeedVideoMsg) this.message).data.caption
                + "-"
                + ((FeedVideoMsg) this.message).data.author);
    }
}
