package com.kwai.sun.hisense.util.message;

import com.kwai.sun.hisense.ui.event.MsgCountUpdateEvent;
import com.kwai.sun.hisense.ui.message.model.UnreadMessageItem;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the unread-message counts last fetched from the server, for the screens that show them:
 * each change posts a MsgCountUpdateEvent, on which the badges redraw.
 */
public class UnreadMessageManager {

    private int msgCount;
    private int commentCount;
    private int likeCount;
    private int followCount;
    private int danmuCount;

    private UnreadMessageManager() {
    }

    public static UnreadMessageManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Takes the counts of a fetched item; a null item leaves them as they are.
     */
    public synchronized void setUnreadMessage(UnreadMessageItem item) {
        if (item == null) {
            return;
        }
        msgCount = item.getMsgCount();
        commentCount = item.getCommentCount();
        likeCount = item.getLikeCount();
        followCount = item.getFollowCount();
        danmuCount = item.getDanmuCount();
        EventBus.getDefault().post(new MsgCountUpdateEvent());
    }

    /**
     * The message entry was opened: the message count goes to {@code msgCount}; the counts of each
     * type stay for the message center's tabs, whose pages reset them once read.
     */
    public synchronized void clearCount(int msgCount) {
        this.msgCount = msgCount;
        EventBus.getDefault().post(new MsgCountUpdateEvent());
    }

    /**
     * A message center page whose first page has loaded marks its type read: 0 (all) clears every
     * count but the total, 1 danmu, 2 comments, 3 likes, 4 follows; other types change nothing.
     */
    public synchronized void resetCount(int type) {
        switch (type) {
            case 0:
                danmuCount = 0;
                commentCount = 0;
                likeCount = 0;
                followCount = 0;
                break;
            case 1:
                danmuCount = 0;
                break;
            case 2:
                commentCount = 0;
                break;
            case 3:
                likeCount = 0;
                break;
            case 4:
                followCount = 0;
                break;
            default:
                break;
        }
        EventBus.getDefault().post(new MsgCountUpdateEvent(type));
    }

    public synchronized int getDanmuCount() {
        return danmuCount;
    }

    public synchronized int getMsgCount() {
        return msgCount;
    }

    public synchronized int getCommentCount() {
        return commentCount;
    }

    public synchronized int getLikeCount() {
        return likeCount;
    }

    public synchronized int getFollowCount() {
        return followCount;
    }

    /**
     * Everything unread: messages, comments, likes and follows.
     */
    public synchronized int getTotalCount() {
        return msgCount + commentCount + likeCount + followCount;
    }

    private static class InstanceHolder {
        private static final UnreadMessageManager INSTANCE = new UnreadMessageManager();
    }
}
