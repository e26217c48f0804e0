package com.kwai.imsdk.internal.data;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

/**
 * Stand-in for the IM SDK's page of loaded messages (part of the in-process IM SDK stand-in): the
 * messages, whether more lie beyond them, and whether they came from the server rather than the
 * local store.
 */
public class PullMsgResult {

    private final boolean mHasMore;
    private final List<KwaiMsg> mMessages;
    private final boolean mFromServer;

    public PullMsgResult(boolean hasMore, List<KwaiMsg> messages) {
        this(hasMore, messages, false);
    }

    public PullMsgResult(boolean hasMore, List<KwaiMsg> messages, boolean fromServer) {
        mHasMore = hasMore;
        mMessages = messages;
        mFromServer = fromServer;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public List<KwaiMsg> getMessages() {
        return mMessages;
    }

    /**
     * How many messages the result holds.
     */
    public int size() {
        return getMessages() == null ? 0 : getMessages().size();
    }

    public boolean isEmpty() {
        return mMessages == null || mMessages.isEmpty();
    }

    public boolean isFromServer() {
        return mFromServer;
    }
}
