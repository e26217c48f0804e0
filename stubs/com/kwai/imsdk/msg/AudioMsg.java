package com.kwai.imsdk.msg;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.MessageProto;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.dataobj.IMessageData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM SDK's audio message, type 3 (part of the in-process IM SDK stand-in): its
 * content is a MessageProto.Audio whose uri is the local file until the upload replaces it.
 */
public class AudioMsg extends UploadFileMsg {

    public static final int TYPE = 3;

    public MessageProto.Audio audio;
    private String mAudioType = "";

    public AudioMsg(IMessageData data) {
        super(data);
    }

    public AudioMsg(int targetType, String target, String path, String type, long durationSecond) {
        super(targetType, target, path, null);
        setMsgType(TYPE);
        audio = new MessageProto.Audio();
        audio.uri = path == null ? "" : path;
        audio.duration = (int) durationSecond;
        mAudioType = type == null ? "" : type;
        setContentBytes(MessageNano.toByteArray(audio));
    }

    @Override
    public void handleContent(byte[] content) {
        try {
            audio = MessageProto.Audio.parseFrom(content);
        } catch (InvalidProtocolBufferNanoException e) {
            audio = new MessageProto.Audio();
        }
    }

    @Override
    public String getUploadUri() {
        return audio == null ? null : audio.uri;
    }

    @Override
    public void setUploadUri(String uploadUri, long uploadSize) {
        if (audio == null) {
            audio = new MessageProto.Audio();
        }
        audio.uri = uploadUri;
        audio.contentLength = uploadSize;
        setContentBytes(MessageNano.toByteArray(audio));
    }

    @Override
    public List<String> getUploadKsUriList() {
        List<String> list = new ArrayList<>();
        if (getUploadUri() != null) {
            list.add(getUploadUri());
        }
        return list;
    }

    public int getAudioDuration() {
        return audio == null ? 0 : audio.duration;
    }

    /**
     * The app's label of the audio ("m4a" when recorded, "listened" once played); kept on this
     * object only, since the content proto's type is a number.
     */
    public String getAudioType() {
        return mAudioType;
    }


    @Override
    public String getSummary() {
        return "[audio]";
    }
}
