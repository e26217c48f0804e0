package com.kwai.imsdk.msg;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.MessageProto;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.dataobj.IMessageData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM SDK's file message, type 6 (part of the in-process IM SDK stand-in): its
 * content is a MessageProto.File whose uri is the uploaded file's.
 */
public class FileMsg extends UploadFileMsg {

    public static final int TYPE = 6;

    public MessageProto.File file;

    public FileMsg(IMessageData data) {
        super(data);
    }


    @Override
    public void handleContent(byte[] content) {
        try {
            file = MessageProto.File.parseFrom(content);
        } catch (InvalidProtocolBufferNanoException e) {
            file = new MessageProto.File();
        }
    }

    @Override
    public String getUploadUri() {
        return file == null ? null : file.uri;
    }

    @Override
    public void setUploadUri(String uploadUri, long uploadSize) {
        if (file == null) {
            file = new MessageProto.File();
        }
        file.uri = uploadUri;
        file.contentLength = uploadSize;
        setContentBytes(MessageNano.toByteArray(file));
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
        return "[file]";
    }
}
