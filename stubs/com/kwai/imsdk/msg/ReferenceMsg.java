package com.kwai.imsdk.msg;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.kwai.imsdk.internal.MessageFactory;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.dataobj.IMessageData;

import imsdk.upload.UploadableMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the IM SDK's reference (quote) message, type 12 (part of the in-process IM SDK
 * stand-in): a text that quotes an origin message. Its content is a UTF-8 JSON object of this
 * stand-in's own holding the text and the origin's type, sender, seq and content bytes. An origin
 * with a file is uploaded through it (UploadableMessage).
 */
public class ReferenceMsg extends KwaiMsg implements UploadableMessage {

    public static final int TYPE = 12;

    private String mText = "";
    private KwaiMsg mOrigin;

    public ReferenceMsg(IMessageData data) {
        super(data);
    }

    @Override
    public void handleContent(byte[] content) {
        try {
            JSONObject json = new JSONObject(new String(content, StandardCharsets.UTF_8));
            mText = json.optString("text", "");
            JSONObject origin = json.optJSONObject("origin");
            mOrigin = origin == null ? null : readOrigin(origin);
        } catch (JSONException e) {
            mText = "";
            mOrigin = null;
        }
    }

    private KwaiMsg readOrigin(JSONObject origin) {
        KwaiMsg data = new KwaiMsg(getTargetType(), getTarget());
        data.setMsgType(origin.optInt("type"));
        data.setSender(origin.optString("sender"));
        data.setSeq(origin.optLong("seq"));
        data.setSentTime(origin.optLong("time"));
        String bytes = origin.optString("content", "");
        data.setContentBytes(bytes.isEmpty() ? null : Base64.decode(bytes, Base64.NO_WRAP));
        return MessageFactory.getMessage(data);
    }

    private void writeContent() {
        JSONObject json = new JSONObject();
        try {
            json.put("text", mText);
            if (mOrigin != null) {
                JSONObject origin = new JSONObject();
                origin.put("type", mOrigin.getMsgType());
                origin.put("sender", mOrigin.getSender());
                origin.put("seq", mOrigin.getSeq());
                origin.put("time", mOrigin.getSentTime());
                byte[] bytes = mOrigin.getContentBytes();
                origin.put("content", bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP));
                json.put("origin", origin);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setContentBytes(json.toString().getBytes(StandardCharsets.UTF_8));
    }

    public KwaiMsg getOriginKwaiMsg() {
        return mOrigin;
    }

    /**
     * The origin after its file was uploaded: the stored content takes the uploaded URI.
     */
    public void updateReferenceMessage(KwaiMsg uploadedOrigin) {
        mOrigin = uploadedOrigin;
        writeContent();
    }

    @Override
    public KwaiMsg getMessage() {
        return this;
    }

    @NonNull
    @Override
    public List<String> getUploadKsUriList() {
        return mOrigin instanceof UploadableMessage
                ? ((UploadableMessage) mOrigin).getUploadKsUriList() : Collections.emptyList();
    }

    @Override
    public UploadFileMsg getUploadMessage() {
        return mOrigin instanceof UploadFileMsg ? (UploadFileMsg) mOrigin : null;
    }

    @Override
    public boolean isUploadPending() {
        return mOrigin instanceof UploadableMessage && ((UploadableMessage) mOrigin).isUploadPending();
    }

    @Override
    public String getSummary() {
        return mText;
    }
}
