package com.kwai.imsdk.internal.message;

import com.kuaishou.im.nano.ImMessage;
import com.kwai.imsdk.MsgSearchableContentGenerator;
import com.kwai.imsdk.internal.MessageFactory;
import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the IM SDK's message conversions (part of the in-process IM SDK stand-in): a pushed
 * or pulled message proto as a typed KwaiMsg, the read mark from the read seq, the pull-old request,
 * and a message's searchable text (from the generators the app adds, else its summary).
 */
public final class KwaiMessageUtils {

    /** New-message status of a message not yet read; 0 is read. */
    public static final int STATUS_UNREAD = 1;

    private static final ConcurrentHashMap<String, List<MsgSearchableContentGenerator>> sGenerators = new ConcurrentHashMap<>();

    private KwaiMessageUtils() {
    }

    public static KwaiMsg getKwaiMessageDataObjFromMessagePb(String subBiz, ImMessage.Message pb, String target,
            int targetType) {
        if (pb == null) {
            return null;
        }
        // Pushed and pulled messages name no target of their own: the chat is the pb's target id.
        KwaiMsg data = new KwaiMsg(targetType, target == null || target.isEmpty() ? pb.strTargetId : target);
        data.setSeq(pb.seqId);
        data.setClientSeq(pb.clientSeqId);
        data.setMsgType(pb.contentType);
        data.setSender(pb.fromUser == null ? "" : String.valueOf(pb.fromUser.uid));
        data.setSentTime(pb.timestampMs);
        data.setContentBytes(pb.content);
        return MessageFactory.getMessage(data);
    }

    /**
     * A message at or below the read seq is read; above it, new.
     */
    public static void setKwaiMessageReadStatus(long readSeq, KwaiMsg message) {
        if (message != null) {
            message.setNewStatus(message.getSeq() <= readSeq ? 0 : STATUS_UNREAD);
        }
    }

    public static ImMessage.PullOldRequest getPullOldRequestPb(long minSeq, long maxSeq, int count,
            String target, int targetType) {
        ImMessage.PullOldRequest request = new ImMessage.PullOldRequest();
        request.minSeq = minSeq;
        request.maxSeq = maxSeq;
        request.count = count;
        ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
        chatTarget.targetId = target;
        chatTarget.targetType = targetType;
        request.chatTarget = chatTarget;
        return request;
    }

    public static void addMsgSearchableContentGenerator(String subBiz, MsgSearchableContentGenerator generator) {
        String key = subBiz == null ? "" : subBiz;
        List<MsgSearchableContentGenerator> list = sGenerators.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            List<MsgSearchableContentGenerator> old = sGenerators.putIfAbsent(key, list);
            if (old != null) {
                list = old;
            }
        }
        list.add(generator);
    }

    /**
     * The first non-empty text a generator of the message's sub-business gives for its content, else
     * its summary.
     */
    public static String getMsgSearchableContent(KwaiMsg message) {
        if (message == null) {
            return "";
        }
        List<MsgSearchableContentGenerator> list = sGenerators.get(
                message.getSubBiz() == null ? "" : message.getSubBiz());
        if (list != null && message.getContentBytes() != null) {
            for (MsgSearchableContentGenerator generator : list) {
                String text = generator.getMsgSearchableContent(message.getContentBytes(), message.getMsgType());
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        String summary = message.getSummary();
        return summary == null ? "" : summary;
    }
}
