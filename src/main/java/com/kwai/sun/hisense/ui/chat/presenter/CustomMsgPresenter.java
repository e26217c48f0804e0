/*
 * Renders a custom message as a title line followed by a numbered list of question rows, rebuilt
 * from scratch on every bind. Tapping a row strips its number prefix and turns the rest into a new
 * text message for the same target as the bound message. That message goes to the listener's
 * onMsgRetry, so it is sent the same way as a resend.
 */
package com.kwai.sun.hisense.ui.chat.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwai.common.collection.CollectionUtils;
import com.kwai.imsdk.msg.CustomMsg;
import com.kwai.imsdk.msg.TextMsg;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chat.ChatMsgAdapter;
import com.kwai.sun.hisense.ui.im.model.CustomMsgModel;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.ui.im.message.FeedVideoMessages;

public class CustomMsgPresenter extends MessagePresenter<CustomMsg> {
    ChatMsgAdapter.OnMsgActionListener listener;
    EmojiTextView hyperLinksView;
    LinearLayout linksContainer;

    public CustomMsgPresenter(View itemView, ChatMsgAdapter.OnMsgActionListener listener) {
        super(itemView);
        this.listener = listener;
        hyperLinksView = itemView.findViewById(R.id.message_hype_links);
        linksContainer = itemView.findViewById(R.id.frame_item_custom);
    }

    @Override
    public void setMessage(CustomMsg message) {
        super.setMessage(message);
        // The cast requires the custom content of each message bound here to be a CustomMsgModel.
        // A null or empty title is shown as an empty string.
        CustomMsgModel customMsgModel = (CustomMsgModel) message.getCustomContent();
        String title = TextUtils.isEmpty(customMsgModel.title) ? "" : customMsgModel.title;
        hyperLinksView.setText(title);
        // With no row items, the container is only cleared.
        if (CollectionUtils.isEmpty(customMsgModel.data)) {
            linksContainer.removeAllViews();
            return;
        }

        // Row width is the short screen side minus 119 dp, the same figure the other presenters
        // use for their bubbles.
        linksContainer.getLayoutParams().width = ScreenUtils.getShortSide() - ScreenUtils.dpToPx(119.0F);
        // Rows from the previous binding are removed first, since setMessage can be called again
        // on the same views.
        linksContainer.removeAllViews();
        for (int i = 0, size = customMsgModel.data.size(); i < size; i++) {
            String linkTitle = customMsgModel.data.get(i);
            // Each label is the 1-based position, a dot and the item, e.g. index 0 with "How?"
            // becomes "1.How?".
            View linkTextView = createLinkItem(linksContainer.getContext(), (i + 1) + "." + linkTitle);
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            linksContainer.addView(linkTextView, llParams);
        }
    }

    private View createLinkItem(Context context, String linkTitle) {
        View item = View.inflate(context, R.layout.item_hyper_links, null);
        // The full label is stored as a tag on the row, so the click handler reads it from the
        // clicked view.
        item.setTag(R.id.item_custom, linkTitle);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag(R.id.item_custom);
                if (!(object instanceof String)) {
                    return;
                }
                String content = (String) object;
                // 去掉序号前缀，只发送问题内容
                int index = content.indexOf(".");
                if (index != -1) {
                    content = content.substring(index + 1);
                }
                // The target comes from the message bound at click time, and nothing is sent if
                // the listener or message is null.
                if (listener != null && message != null) {
                    TextMsg textMessage = FeedVideoMessages.createTextMessage(message.getTargetType(), message.getTarget(), content);
                    listener.onMsgRetry(textMessage);
                }
            }
        });
        TextView textView = item.findViewById(R.id.tv_question);
        textView.setText(linkTitle);
        return item;
    }
}
