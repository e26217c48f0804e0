/*
 * Shows an official video chat message as a card. The constructor looks up the views once, rounds
 * the front cover's corners, sizes the card from the screen's short side and sends click and
 * long-press to the listener. bind then fills both cover images, the title and the hyper text from
 * the message's data. The click handlers read the inherited message field when the tap happens, so
 * they report the message bound most recently.
 */
package com.kwai.hisense.features.social.im.presenter;

import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.tracking.ImMessageActionListener;
import app.veldetia.BaseMessageViewHolder;
import com.selnovel.image.KwaiImageView;
import com.kwai.hisense.features.social.im.model.OfficialVideoMsg;
import com.kwai.sun.hisense.R;
import display.ScreenUtils;

public class OfficialVideoMsgViewHolder extends BaseMessageViewHolder<OfficialVideoMsg> {
    public ConstraintLayout msgLayout;

    public KwaiImageView coverImage;
    public KwaiImageView backCover;

    public TextView titleView;
    public TextView hyperTextView;

    public ImMessageActionListener listener;

    public OfficialVideoMsgViewHolder(View itemView, ImMessageActionListener listener) {
        super(itemView);
        this.listener = listener;
        msgLayout = (ConstraintLayout) itemView.findViewById(R.id.vw_msg);
        backCover = (KwaiImageView) itemView.findViewById(R.id.iv_back_cover);
        coverImage = (KwaiImageView) itemView.findViewById(R.id.iv_cover);
        // The outline is recomputed from the view's current width and height whenever it is
        // requested, so the 4 dp corner radius follows any resize of the cover.
        coverImage.setOutlineProvider(new ViewOutlineProvider() {//设置圆角
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(4.0F));
            }
        });
        // Without clipping to the outline, the rounded outline would only shape shadows and the
        // image would still draw square corners.
        coverImage.setClipToOutline(true);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        hyperTextView = (TextView) itemView.findViewById(R.id.tv_hyper_text);

        // The card width is derived from the shorter screen side, so it is the same in portrait
        // and landscape; e.g. a 1080 px short side where 119 dp is 357 px gives 723 px.
        msgLayout.getLayoutParams().width = ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(119.0F);
        // The layout params were changed in place, so a new layout pass is requested for the width
        // to take effect.
        msgLayout.requestLayout();

        // Returning true from the long-press handler consumes the gesture, so a long press does
        // not also fire the click listener below.
        msgLayout.setOnLongClickListener(view -> handleLongClick(listener, view));
        msgLayout.setOnClickListener(view -> handleClick(listener, view));
    }

    private boolean handleLongClick(ImMessageActionListener listener, View v) {
        listener.onMessageLongPress(v, message);
        return true;
    }

    private void handleClick(ImMessageActionListener listener, View v) {
        listener.onMessageClick(v, message);
    }

    @Override
    public void bind(OfficialVideoMsg message) {
        super.bind(message);
        backCover.S(message.data.cover, R.drawable.placeholder, 4, 25);
        coverImage.J(message.data.cover, R.drawable.placeholder);
        titleView.setText(message.data.title);
        // A null or empty hyperText clears the view's current text.
        if (!TextUtils.isEmpty(message.data.hyperText)) {
            hyperTextView.setText(message.data.hyperText);
        } else {
            hyperTextView.setText("");
        }
    }
}
