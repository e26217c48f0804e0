package com.kwai.imsdk.internal.event;

import com.kuaishou.im.nano.ImBasic;
import com.kuaishou.im.nano.ImMessage;

/**
 * Stand-in for the IM SDK's event carrying a typing or pass-through payload from another user (part of the in-process IM SDK stand-in).
 */
public class KwaiTypingStateEvent extends BizEvent {

    public final ImMessage.ChatTarget mChatTarget;
    public final ImBasic.User mFromUser;
    public final int mContentType;
    public final byte[] mContent;

    public KwaiTypingStateEvent(ImMessage.ChatTarget chatTarget, ImBasic.User fromUser, int contentType, byte[] content) {
        mChatTarget = chatTarget;
        mFromUser = fromUser;
        mContentType = contentType;
        mContent = content;
    }

    /**
     * A payload in a one-to-one chat (target type 0).
     */
    public boolean isSingleChatTypingStateEvent() {
        return mChatTarget != null && mChatTarget.targetType == 0;
    }
}
