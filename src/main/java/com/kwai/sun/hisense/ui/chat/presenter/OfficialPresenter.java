/*
 * Binds an official notice with optional text, an optional image sized to the message's
 * width-height ratio and an optional link row. Each part is shown or hidden on every bind,
 * depending on whether its field is empty. A long press on the container and a tap on the link
 * text are both forwarded to the listener with the current message.
 */
package com.kwai.sun.hisense.ui.chat.presenter;

import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chat.ChatMsgAdapter;
import com.kwai.sun.hisense.ui.im.model.OfficialMsg;
import com.kwai.sun.hisense.util.image.ImageUtils;
import com.kwai.sun.hisense.util.util.ScreenUtils;

public class OfficialPresenter extends MessagePresenter<OfficialMsg> {
    ChatMsgAdapter.OnMsgActionListener listener;
    ConstraintLayout container;
    ImageView cover;
    TextView contentView;
    View divider;
    TextView hyperTextView;

    public OfficialPresenter(View itemView, ChatMsgAdapter.OnMsgActionListener listener) {
        super(itemView);
        this.listener = listener;
        container = itemView.findViewById(R.id.vw_msg);
        cover = itemView.findViewById(com.kwai.hisense.R.id.iv_cover);
        contentView = itemView.findViewById(R.id.tv_content);
        divider = itemView.findViewById(R.id.split);
        hyperTextView = itemView.findViewById(R.id.tv_hyper_text);

        // Text may grow to the short screen side minus 119 dp, while the image is 16 dp narrower
        // at minus 135 dp. Both sizes are set once here.
        contentView.setMaxWidth(ScreenUtils.getShortSide() - ScreenUtils.dpToPx(119.0F));
        cover.getLayoutParams().width = ScreenUtils.getShortSide() - ScreenUtils.dpToPx(135.0F);
        cover.requestLayout();

        cover.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(4.0F));
            }
        });
        cover.setClipToOutline(true);

        container.setOnLongClickListener(v -> onLongClick(listener, v));
        // Only the link text handles taps. The URL is not read here; the listener receives the
        // whole message.
        hyperTextView.setOnClickListener(v -> onClick(listener, v));
    }

    private boolean onLongClick(ChatMsgAdapter.OnMsgActionListener listener, View v) {
        listener.onMsgLongClick(v, message);
        return true;
    }

    private void onClick(ChatMsgAdapter.OnMsgActionListener listener, View v) {
        listener.onMsgClick(v, message);
    }

    @Override
    public void setMessage(OfficialMsg message) {
        super.setMessage(message);
        if (TextUtils.isEmpty(message.data.content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(message.data.content);
        }

        if (TextUtils.isEmpty(message.data.image)) {
            cover.setVisibility(View.GONE);
        } else {
            cover.setVisibility(View.VISIBLE);
            ((ConstraintLayout.LayoutParams) cover.getLayoutParams()).dimensionRatio
                    = String.format("h,%d:%d", message.data.width, message.data.height);
            cover.requestLayout();
            ImageUtils.loadPlaceholderImage(cover, R.mipmap.ic_launcher, message.data.image);
        }

        // The divider and link text share visibility, decided by hyperUrl rather than hyperText.
        // An empty hyperText falls back to a default label.
        if (TextUtils.isEmpty(message.data.hyperUrl)) {
            divider.setVisibility(View.GONE);
            hyperTextView.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
            hyperTextView.setVisibility(View.VISIBLE);
            hyperTextView.setText(TextUtils.isEmpty(message.data.hyperText)
                    ? "去查看"
                    : message.data.hyperText);
        }
    }
}
