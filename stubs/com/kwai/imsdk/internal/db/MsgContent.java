package com.kwai.imsdk.internal.db;

import android.util.Base64;

import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.internal.dataobj.KwaiReminder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in (part of the in-process IM SDK stand-in): a conversation's last message as the conversation
 * row keeps it. The row stores it as a MsgContentFbs table (MsgContentConverter); it can also be handed
 * over as JSON text whose keys are the field names below (byte fields Base64).
 */
public class MsgContent implements IMessageData, Cloneable {

    public long msgId;
    public String sender;
    public long seq;
    public long clientSeq;
    public int msgType;
    public int readStatus;
    public int outboundStatus;
    public String text;
    public String unknownTip;
    public byte[] contentBytes;
    public long sendTime;
    public KwaiReminder reminder;
    public byte[] extra;
    public String target;
    public int targetType;
    public int receipt;

    public MsgContent() {
    }

    /**
     * Reads the JSON text form for the given conversation target; text that is not JSON leaves every
     * field at its default.
     */
    public MsgContent(String json, int targetType, String target) {
        this.targetType = targetType;
        this.target = target;
        try {
            JSONObject object = new JSONObject(json);
            msgId = object.optLong("msgId");
            sender = object.optString("sender", null);
            seq = object.optLong("seq");
            clientSeq = object.optLong("clientSeq");
            msgType = object.optInt("msgType");
            readStatus = object.optInt("readStatus");
            outboundStatus = object.optInt("outboundStatus");
            text = object.optString("text", null);
            unknownTip = object.optString("unknownTip", null);
            contentBytes = decode(object.optString("contentBytes", null));
            sendTime = object.optLong("sendTime");
            if (object.has("reminder")) {
                reminder = new KwaiReminder(object.optString("reminder"));
            }
            extra = decode(object.optString("extra", null));
            receipt = object.optInt("receipt");
        } catch (JSONException e) {
            // Not JSON: an empty content for this target.
        }
    }

    private static byte[] decode(String base64) {
        return base64 == null ? null : Base64.decode(base64, Base64.NO_WRAP);
    }

    @Override
    public long getSeq() {
        return seq;
    }

    @Override
    public long getClientSeq() {
        return clientSeq;
    }

    @Override
    public int getMsgType() {
        return msgType;
    }

    @Override
    public String getTarget() {
        return target;
    }

    @Override
    public int getTargetType() {
        return targetType;
    }

    @Override
    public String getSender() {
        return sender;
    }

    @Override
    public long getSentTime() {
        return sendTime;
    }

    @Override
    public byte[] getContentBytes() {
        return contentBytes;
    }

    /** A copy whose byte arrays and reminder are its own. */
    @Override
    public MsgContent clone() {
        try {
            MsgContent copy = (MsgContent) super.clone();
            copy.contentBytes = contentBytes == null ? null : contentBytes.clone();
            copy.extra = extra == null ? null : extra.clone();
            copy.reminder = reminder == null ? null : new KwaiReminder(reminder.toJSONString());
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
