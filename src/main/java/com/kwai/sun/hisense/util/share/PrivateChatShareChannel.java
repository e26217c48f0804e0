/*
 * Share target that forwards a feed to an in-app chat. share handles only FeedShareInfo and
 * ignores other info. It opens a forward list popup. When a target is picked, sendToChat builds
 * one feed video message from the feed and sends it through KwaiIMManager. Success and failure
 * each show a toast and resume the shared player.
 */
package com.kwai.sun.hisense.util.share;

import android.app.Activity;
import android.content.Context;

import com.kuaishou.athena.share.ShareTarget;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.ActivityStack;
import com.kwai.sun.hisense.ui.detail.playback.PlayerManager;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.im.helper.FeedVideoMessages;
import com.kwai.sun.hisense.ui.im.model.FeedVideoMsg;
import com.kwai.sun.hisense.ui.message.view.ForwardListPopWindow;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatShareChannel extends ShareTarget {

    @Override
    public void share(Context activity, com.kuaishou.athena.share.ShareInfo info) {
        if (info instanceof FeedShareInfo) {
            ForwardListPopWindow forwardListPopWindow = new ForwardListPopWindow();
            forwardListPopWindow.setOnForwardListener(targetId -> sendToChat(info, targetId));
            // The given Context may not be an activity. In that case the top activity from
            // ActivityStack is used, and if there is none the popup is not shown.
            Activity targetActivity;
            if (activity instanceof Activity) {
                targetActivity = (Activity) activity;
            } else {
                targetActivity = ActivityStack.getInstance().getTopActivity();
            }
            if (targetActivity != null) {
                forwardListPopWindow.show(targetActivity.getWindow().getDecorView());
            }
        }
    }

    private void sendToChat(com.kuaishou.athena.share.ShareInfo shareInfo, final String targetId) {
        // The cast holds because only the listener set up in share calls this, after its
        // instanceof check.
        FeedInfo feedInfo = ((FeedShareInfo) shareInfo).getFeedInfo();
        FeedVideoMsg.FeedVideoMsgInfo feedVideoMsgInfo = new FeedVideoMsg.FeedVideoMsgInfo();
        feedVideoMsgInfo.itemId = (feedInfo.getItemId());
        feedVideoMsgInfo.author = (feedInfo.getAuthorInfo().getNickname());
        feedVideoMsgInfo.caption = (feedInfo.getCaption());
        feedVideoMsgInfo.summary = (feedInfo.getSummary());
        feedVideoMsgInfo.thumbnail = (feedInfo.getCoverUrl());
        List<KwaiMsg> messages = new ArrayList<>();
        // A one-element list carrying the feed's id, author nickname, caption, summary and cover
        // URL to the picked target.
        messages.add(FeedVideoMessages.create(0, targetId, feedVideoMsgInfo));
        KwaiIMManager.getInstance().sendMessages(messages, new KwaiSendMessageCallback() {
            @Override
            public void onSendSuccess(KwaiMsg kwaiMsg) {
                ToastUtil.showToast("分享成功");
                // Both callbacks resume the player the same way, guarding against PlayerManager
                // having none.
                if (PlayerManager.getInstance().getPlayer() != null) {
                    PlayerManager.getInstance().getPlayer().resume();
                }
            }

            @Override
            public void onSendFailed(KwaiMsg kwaiMsg, int i, String s) {
                ToastUtil.showToast(s);
                if (PlayerManager.getInstance().getPlayer() != null) {
                    PlayerManager.getInstance().getPlayer().resume();
                }
            }
        });
    }

    @Override
    public int getIconRes() {
        // -1 means no icon was set, so the default drawable is used.
        if (iconRes != -1) {
            return iconRes;
        }
        return R.drawable.icon_share_button_hisense;
    }

    @Override
    public void setIconRes(int res) {
        iconRes = res;
    }

    @Override
    public String getName(Context context) {
        return "私信好友";
    }

    @Override
    public boolean isAvailable() {
        // Always offered; ShareChannels adds this channel only when bit 2 of the flag is set.
        return true;
    }

    @Override
    public String getChannelId() {
        return "hisense";
    }
}
