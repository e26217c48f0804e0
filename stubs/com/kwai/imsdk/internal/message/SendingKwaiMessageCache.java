package com.kwai.imsdk.internal.message;

import com.kwai.imsdk.internal.event.SendingKwaiMessageCacheChangedEvent;
import com.kwai.imsdk.msg.KwaiMsg;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the IM SDK's cache of messages being sent (part of the in-process IM SDK stand-in):
 * messages by client seq while they are sent; removing one records its send as finished. Each
 * change is posted as a SendingKwaiMessageCacheChangedEvent.
 */
public class SendingKwaiMessageCache {

    private static final SendingKwaiMessageCache INSTANCE = new SendingKwaiMessageCache();

    private final Map<Long, KwaiMsg> mSending = new ConcurrentHashMap<>();
    private final Set<Long> mSent = Collections.synchronizedSet(new HashSet<>());

    public static SendingKwaiMessageCache getInstance() {
        return INSTANCE;
    }

    public void put(KwaiMsg message) {
        mSending.put(message.getClientSeq(), message);
        mSent.remove(message.getClientSeq());
        EventBus.getDefault().post(new SendingKwaiMessageCacheChangedEvent(message.getClientSeq()));
    }

    public boolean isSending(long clientSeq) {
        return mSending.containsKey(clientSeq);
    }

    public void remove(long clientSeq) {
        mSending.remove(clientSeq);
        mSent.add(clientSeq);
        EventBus.getDefault().post(new SendingKwaiMessageCacheChangedEvent(clientSeq));
    }

    public boolean hasSendSuccess(long clientSeq) {
        return mSent.contains(clientSeq);
    }
}
