/*
 * Turns a message item into a one-entry feed list plus comment info, then launches the feed detail
 * screen with them. The message type decides whether a comment id is passed and which operation
 * type the detail page receives. It also decides whether the author's publish count or gift data
 * is attached and whether a specific tab is selected.
 */
package app.hub;

import android.content.Context;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedItems;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.zalmevik.features.social.message.model.MessageItemV3;
import com.zalmevik.framework.common.model.comment.MessageAdapter;
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse;
import com.kwai.robust.PatchProxy;

import app.tracking.EventKeys;

import java.util.ArrayList;

public class MessageFeedOpener {
    public static void openFeedDetailFromMessage(Context context, MessageItemV3 cardWithPlayInfo, String from) {
        // When the patch hook reports that it handled the call, the method returns without
        // building or launching anything.
        if (PatchProxy.applyVoidThreeRefs(context, cardWithPlayInfo, from, null, MessageFeedOpener.class, "1")) {
            return;
        }
        FeedInfo feedInfo = new FeedInfo();
        feedInfo.setItemId(cardWithPlayInfo.msgFeedInfo.itemId);
        feedInfo.setLlsid(cardWithPlayInfo.msgFeedInfo.llsid);
        feedInfo.likeStyle = cardWithPlayInfo.msgFeedInfo.likeStyleInfo;
        feedInfo.cid = cardWithPlayInfo.msgFeedInfo.cid;
        FeedItems feedItems = new FeedItems();
        MessageAdapter.CommentInfo info = new MessageAdapter.CommentInfo();
        // Only these types pass their comment id forward. Any other type, or a message with no
        // comment info, gets an empty string rather than null.
        boolean isCardUserMsg = cardWithPlayInfo.getMsgType() == 2
                || cardWithPlayInfo.getMsgType() == 3
                || cardWithPlayInfo.getMsgType() == 6
                || cardWithPlayInfo.getMsgType() == 34
                || cardWithPlayInfo.getMsgType() == 13
                || cardWithPlayInfo.getMsgType() == 14
                || cardWithPlayInfo.getMsgType() == 15
                || cardWithPlayInfo.getMsgType() == 16
                || cardWithPlayInfo.getMsgType() == 22
                || cardWithPlayInfo.getMsgType() == 23
                || cardWithPlayInfo.getMsgType() == 24
                || cardWithPlayInfo.getMsgType() == 27;

        info.commentId = (isCardUserMsg && cardWithPlayInfo.cmtInfo != null) ? cardWithPlayInfo.cmtInfo.cmtId : "";
        // Operation type handed to the detail page, chosen by message type
        int operaType = 0;
        switch (cardWithPlayInfo.getMsgType()) {
            case 13:
                operaType = 3;
                break;
            case 14:
                operaType = 4;
                break;
            case 15:
            case 16:
                operaType = 2;
                break;
            case 27:
                operaType = 7;
                // senderInfo is read without a null check, so type 27 messages must carry sender
                // info.
                info.authorPublishCnt = cardWithPlayInfo.senderInfo.publishCnt;
                break;
            // Type 35 leaves operaType at 0 and only selects the detail tab.
            case 35: {
                info.detailTabIndex = 2;
                break;
            }
            default: {
                // For any other type, the comment tab type picks the operation: tab 1 gives 1, tab
                // 2 gives 6, and any other tab or missing comment info leaves 0. For example, type
                // 2 with tabType 2 yields operateType 6.
                if (cardWithPlayInfo.cmtInfo != null) {
                    if (cardWithPlayInfo.cmtInfo.tabType == 1) {
                        operaType = 1;
                    } else if (cardWithPlayInfo.cmtInfo.tabType == 2) {
                        operaType = 6;
                    }
                }
                break;
            }
        }
        info.operateType = operaType;
        if (cardWithPlayInfo.getMsgType() == 34) {
            GiftMarketInfoResponse.GiftMarketInfo giftInfo = new GiftMarketInfoResponse.GiftMarketInfo();
            // Gift data is attached only when the message carries it, and svga is the only field
            // copied into the new object.
            if (cardWithPlayInfo.giftInfo != null) {
                giftInfo.svga = cardWithPlayInfo.giftInfo.svga;
                info.giftInfo = giftInfo;
            }
        }
        feedItems.list = new ArrayList<>();
        feedItems.list.add(feedInfo);
        // The shared tracking field is set before the start call, so it already holds this value
        // when the detail screen is launched.
        EventKeys.emptyLabel = "message";
        FeedDetailActivity.start(context, feedItems, 0, info, 0, from, null, "0");
    }
}
