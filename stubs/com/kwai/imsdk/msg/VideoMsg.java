package com.kwai.imsdk.msg;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.MessageProto;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.dataobj.IMessageData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM SDK's video message, type 4 (part of the in-process IM SDK stand-in): its
 * content is a MessageProto.Video whose uri is the uploaded file's.
 */
public class VideoMsg extends UploadFileMsg {

    public static final int TYPE = 4;

    public MessageProto.Video video;

    public VideoMsg(IMessageData data) {
        super(data);
    }


    @Override
    public void handleContent(byte[] content) {
        try {
            video = MessageProto.Video.parseFrom(content);
        } catch (InvalidProtocolBufferNanoException e) {
            video = new MessageProto.Video();
        }
    }

    @Override
    public String getUploadUri() {
        return video == null ? null : video.uri;
    }

    @Override
    public void setUploadUri(String uploadUri, long uploadSize) {
        if (video == null) {
            video = new MessageProto.Video();
        }
        video.uri = uploadUri;
        video.contentLength = uploadSize;
        setContentBytes(MessageNano.toByteArray(video));
    }

    @Override
    public List<String> getUploadKsUriList() {
        List<String> list = new ArrayList<>();
        if (getUploadUri() != null) {
            list.add(getUploadUri());
        }
        return list;
    }




    @Override
    public String getSummary() {
        return "[video]";
    }
}
