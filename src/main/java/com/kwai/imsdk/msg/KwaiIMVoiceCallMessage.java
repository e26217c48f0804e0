/*
 * Holds a voice call message, exposing chat mode, call type, title, room, timing, host, sender,
 * status and participants. handleContent parses received content into mVoiceCallMessageContent,
 * and each getter returns the parsed value when it exists, falling back to the matching m-prefixed
 * field otherwise. setCallStatus is the writer that keeps both sides consistent, updating the
 * parsed content and re-serializing it into the content bytes.
 */
package com.kwai.imsdk.msg;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.ImBasic;
import com.kuaishou.im.nano.MessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import log.LogUtils2;

public class KwaiIMVoiceCallMessage extends KwaiMsg {

    public int mChatMode;
    public int mCallType;
    public String mTitle;
    public int mMaxCount;
    public String mRoomId;
    public long mStartTimeMs;
    public long mEndTimeMs;
    public long mHost;
    public long mFromUser;
    public int mCallStatus;
    public List<Long> mParticipant = new ArrayList<>();


    /**
     * Parsed content; null until handleContent succeeds, and while it is null every getter returns
     * the plain fields.
     */
    public MessageProto.VoiceCallMessageContent mVoiceCallMessageContent;

    public KwaiIMVoiceCallMessage(IMessageData imMessage) {
        super(imMessage);
    }

    public int getChatMode() {
        if(mVoiceCallMessageContent != null) {
            return mVoiceCallMessageContent.chatMode;
        }
        return mChatMode;
    }

    public int getCallType() {
        if(mVoiceCallMessageContent != null) {
            return mVoiceCallMessageContent.callType;
        }
        return mCallType;
    }

    public String getTitle() {
        if(mVoiceCallMessageContent != null) {
            return mVoiceCallMessageContent.title;
        }
        return mTitle;
    }

    public int getMaxCount() {
        if(mVoiceCallMessageContent != null) {
            return mVoiceCallMessageContent.maxCount;
        }
        return mMaxCount;
    }

    public String getRoomId() {
        if(mVoiceCallMessageContent != null) {
            return mVoiceCallMessageContent.roomId;
        }
        return mRoomId;
    }

    public long getStartTimeMs() {
        if(mVoiceCallMessageContent != null) {
            return mVoiceCallMessageContent.startTimeMs;
        }
        return mStartTimeMs;
    }

    public long getEndTimeMs() {
        if(mVoiceCallMessageContent != null) {
            return mVoiceCallMessageContent.endTimeMs;
        }
        return mEndTimeMs;
    }

    /**
     * Returns the host uid from the parsed content; if the content or its host user is missing, it
     * falls back to mHost, which is 0 unless assigned.
     */
    public long getHost() {
        if(mVoiceCallMessageContent != null) {
            if(mVoiceCallMessageContent != null && mVoiceCallMessageContent.host != null) {
                return mVoiceCallMessageContent.host.uid;
            }
        }
        return mHost;
    }

    public long getFromUser() {
        if(mVoiceCallMessageContent != null) {
            if(mVoiceCallMessageContent != null && mVoiceCallMessageContent.fromUser != null) {
                return mVoiceCallMessageContent.fromUser.uid;
            }
        }
        return mFromUser;
    }

    public int getCallStatus() {
        if(mVoiceCallMessageContent != null) {
            return mVoiceCallMessageContent.status;
        }
        return mCallStatus;
    }

    public List<Long> getParticipant() {
        Object proxyResult = PatchProxy.apply(null, this, KwaiIMVoiceCallMessage.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (List<Long>) proxyResult;
        }
        // Builds a new list of uids from the parsed participants, skipping null users. With no
        // parsed content or an empty participant array, the mParticipant list itself is returned,
        // so callers that modify it change the message's fallback state.
        if(mVoiceCallMessageContent != null && !CollectionUtils.isEmpty(mVoiceCallMessageContent.participant)) {
            List<Long> result = new ArrayList<>();
            for (ImBasic.User u : mVoiceCallMessageContent.participant) {
                if (u != null) {
                    result.add(u.uid);
                }
            }
            return result;
        }
        return mParticipant;
    }



    @Override
    public void handleContent(byte[] data) {
        if (PatchProxy.applyVoidOneRefs(data, this, KwaiIMVoiceCallMessage.class, "1")) {
            return;
        }
        try {
            // Any parse failure is logged and the previous content is kept, so a failed parse on a
            // new message leaves the getters on the plain fields.
            mVoiceCallMessageContent = MessageProto.VoiceCallMessageContent.parseFrom(data);
        } catch (Exception e) {
            LogUtils2.errorThrowable(e);
        }
    }

    @Override
    public void setContentBytes(byte[] contentBytes) {
        if (PatchProxy.applyVoidOneRefs(contentBytes, this, KwaiIMVoiceCallMessage.class, "2")) {
            return;
        }
        super.setContentBytes(contentBytes);
    }

    public void setCallStatus(int status) {
        if (PatchProxy.isSupport(KwaiIMVoiceCallMessage.class)
                && PatchProxy.applyVoidOneRefs(status, this, KwaiIMVoiceCallMessage.class, "3")) {
            return;
        }
        // Without parsed content the status is kept in mCallStatus. Otherwise the bytes are
        // rewritten so the stored content matches the new status.
        if (mVoiceCallMessageContent == null) {
            mCallStatus = status;
            return;
        }
        mVoiceCallMessageContent.status = status;
       // Serializing the updated content replaces the stored bytes, so a later parse of those
       // bytes reports the new status.
       setContentBytes(MessageNano.toByteArray(mVoiceCallMessageContent));
    }
}
