package com.kwai.sun.hisense.util.message;

import com.kwai.sun.hisense.ui.message.model.UnreadMessageItem;

/**
 * Keeps the unread-message counts last fetched from the server, for the screens that show them.
 */
public class UnreadMessageManager {

    private int msgCount;
    private int commentCount;
    private int likeCount;
    private int followCount;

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
    }

    /**
     * Resets the counts when the messages are read: the comment, like and follow counts go to 0
     * and the total to {@code msgCount}.
     */
    public synchronized void clearCount(int msgCount) {
        this.msgCount = msgCount;
        commentCount = 0;
        likeCount = 0;
        followCount = 0;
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
