/*
 * Binds a message that may carry an item card (cover, title, singer, button) plus avatars for the
 * sender and the current user. The card is shown only when the message has an item id. Only the
 * operate button handles taps: it logs the item id and then forwards to the listener. A long press
 * on the container is forwarded as well. The prompt line comes from a template, where a
 * placeholder is replaced by the space-padded user name, which is then coloured with the theme
 * color.
 */
package com.kwai.sun.hisense.ui.chat.presenter;

import android.graphics.Outline;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chat.ChatMsgAdapter;
import com.kwai.sun.hisense.ui.im.model.LikeFriendHiMsg;
import com.kwai.sun.hisense.util.image.ImageUtils;
import com.kwai.sun.hisense.util.log.event.MessageEventLogger;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.velbeno.utility.ImageLoader;

public class LikeFriendHiPresenter extends MessagePresenter<LikeFriendHiMsg> {
    ChatMsgAdapter.OnMsgActionListener listener;
    ConstraintLayout container;
    Group feedGroup;
    ImageView cover;
    TextView titleView;
    TextView singerView;
    TextView contentView;
    TextView operateView;
    ImageView targetAvatar;
    ImageView selfAvatar;

    public LikeFriendHiPresenter(View itemView, ChatMsgAdapter.OnMsgActionListener listener) {
        super(itemView);
        this.listener = listener;
        container = itemView.findViewById(R.id.vw_msg);
        cover = itemView.findViewById(com.kwai.hisense.R.id.iv_cover);
        contentView = itemView.findViewById(R.id.tv_content);

        feedGroup = itemView.findViewById(R.id.group_feed);
        titleView = itemView.findViewById(com.kwai.hisense.R.id.tv_title);
        singerView = itemView.findViewById(com.kwai.hisense.R.id.tv_singer);
        operateView = itemView.findViewById(R.id.tv_operate);

        targetAvatar = itemView.findViewById(R.id.iv_avatar_target);
        selfAvatar = itemView.findViewById(R.id.iv_avatar_self);

        cover.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(4.0F));
            }
        });
        cover.setClipToOutline(true);

        container.setOnLongClickListener(v -> onLongClick(listener, v));
        // Only the operate button is clickable; taps elsewhere on the card are not forwarded.
        operateView.setOnClickListener(v -> onClick(listener, v));
    }

    private boolean onLongClick(ChatMsgAdapter.OnMsgActionListener listener, View v) {
        listener.onMsgLongClick(v, message);
        return true;
    }

    private void onClick(ChatMsgAdapter.OnMsgActionListener listener, View v) {
        // The click is logged with the item id before the listener runs.
        MessageEventLogger.logSingDanmuItemCardClick(message.data.itemId);
        listener.onMsgClick(v, message);
    }

    @Override
    public void setMessage(LikeFriendHiMsg message) {
        super.setMessage(message);
        // An empty item id hides the card group and skips the cover, title, singer, button and
        // prompt updates.
        if (TextUtils.isEmpty(message.data.itemId)) {
            feedGroup.setVisibility(View.GONE);
        } else {
            feedGroup.setVisibility(View.VISIBLE);
            ImageUtils.loadPlaceholderImage(cover, R.drawable.music_default, message.data.cover);
            titleView.setText(message.data.title);
            // Singer visibility is set both ways on every bind, because an earlier message may
            // have hidden the view.
            if (TextUtils.isEmpty(message.data.singer)) {
                singerView.setVisibility(View.GONE);
            } else {
                singerView.setText(message.data.singer);
                singerView.setVisibility(View.VISIBLE);
            }
            operateView.setText(message.data.buttonText);
            contentView.setText(buildPromptText());
        }
        // The target avatar URL comes from the listener, looked up by sender id; the self avatar
        // comes from the stored user info.
        ImageUtils.loadAvatar(targetAvatar, listener.getAvatarUrl(message.getSender()));
        ImageUtils.loadAvatar(selfAvatar, UserInfoStore.getInstance().getAvatarUrl());
    }

    private SpannableStringBuilder buildPromptText() {
        String holder = "P_HOLDER";
        // The index is taken from the template before replacement, so it marks where the padded
        // name starts in the new text. replace substitutes every occurrence, but only the first is
        // highlighted.
        int holderIndex = message.data.promptTemplate.indexOf(holder);
        // Example: the template "Hi P_HOLDER!" with name "Ann" gives "Hi  Ann !", and the span
        // covers 5 characters from index 3.
        String userName = " " + message.data.userName + " ";
        String text = message.data.promptTemplate.replace(holder, userName);
        // A template without the placeholder gives an index of -1, so the text is returned with no
        // span.
        SpannableStringBuilder build = new SpannableStringBuilder(text);
        // 高亮替换进模板的用户名
        if (holderIndex >= 0) {
            build.setSpan(new ForegroundColorSpan(ImageLoader.getColor(HisenseApplication.getInstance(), R.color.hs_main_theme)),
                    holderIndex,
                    holderIndex + userName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return build;
    }
}
