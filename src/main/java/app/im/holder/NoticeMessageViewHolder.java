/*
 * Notice row that shows the message summary. For formatted notices, it swaps each mentioned user
 * id in that text for the user's name from the local user cache.
 */
package app.im.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalmevik.framework.common.model.userinfo.User;
import com.kwai.hisense.features.social.im.util.UserInfoCache;
import com.kwai.imsdk.internal.data.MultiformatNotice;
import com.kwai.imsdk.msg.FormattedNoticeMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.sun.hisense.R;

public class NoticeMessageViewHolder<T extends KwaiMsg>  extends MessageViewHolder<T> {
    public TextView contentView;

    public NoticeMessageViewHolder(@NonNull View itemView) {
        super(itemView);
        contentView = itemView.findViewById(R.id.tv_content);
    }

    @Override
    public void bindMessage(T message, KwaiMsg previousMessage, int position) {
        super.bindMessage(message, previousMessage, position);
        // The summary is the text for every message type, and also the base that the name
        // substitution edits.
        String content = message.getSummary();
        if (message instanceof FormattedNoticeMsg) {
            FormattedNoticeMsg formattedNoticeMsg = (FormattedNoticeMsg) message;
            MultiformatNotice multiformatNotice = formattedNoticeMsg.getNotice();
            for (MultiformatNotice.MultiformatMeta multiformatMeta : multiformatNotice.getMetaList()) {
                // Empty ids are skipped, since replacing an empty string would insert the name
                // between every character.
                if (!TextUtils.isEmpty(multiformatMeta.getTargetId())) {
                    User user = UserInfoCache.getInstance().getUser(multiformatMeta.getTargetId());
                    // Ids with no cached user stay in the text as raw ids.
                    if (user != null) {
                        content = content.replace(multiformatMeta.getTargetId(), user.name);
                    }
                }
            }
        }
        contentView.setText(content);
    }
}
