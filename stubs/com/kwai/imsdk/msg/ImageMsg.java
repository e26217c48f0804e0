package com.kwai.imsdk.msg;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.MessageProto;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.dataobj.IMessageData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM SDK's image message, type 1 (part of the in-process IM SDK stand-in): its
 * content is a MessageProto.Image; the local file is uploaded and its URI stored in the image (an
 * original image sent with it is the image's originalImage).
 */
public class ImageMsg extends UploadFileMsg {

    public static final int TYPE = 1;
    public static final String KEY_ORIGINAL_IMAGE = "originalImage";

    public MessageProto.Image image;
    private String mAttachmentFilePath;

    public ImageMsg(IMessageData data) {
        super(data);
    }

    public ImageMsg(int targetType, String target, String path) {
        this(targetType, target, path, null);
    }

    public ImageMsg(int targetType, String target, String path, byte[] extra) {
        super(targetType, target, path, extra);
        setMsgType(TYPE);
        image = new MessageProto.Image();
        image.uri = path == null ? "" : path;
        mAttachmentFilePath = path;
        setContentBytes(MessageNano.toByteArray(image));
    }

    @Override
    public void handleContent(byte[] content) {
        try {
            image = MessageProto.Image.parseFrom(content);
        } catch (InvalidProtocolBufferNanoException e) {
            image = new MessageProto.Image();
        }
    }

    @Override
    public String getUploadUri() {
        return image == null ? null : image.uri;
    }

    @Override
    public void setUploadUri(String uploadUri, long uploadSize) {
        if (image == null) {
            image = new MessageProto.Image();
        }
        image.uri = uploadUri;
        image.contentLength = uploadSize;
        setContentBytes(MessageNano.toByteArray(image));
    }

    @Override
    public List<String> getUploadKsUriList() {
        List<String> list = new ArrayList<>();
        if (getUploadUri() != null) {
            list.add(getUploadUri());
        }
        return list;
    }

    /** The local path or URI of the original (uncompressed) image, when one is sent with it. */
    public String getOriginalImageUploadUri() {
        return image == null || image.originalImage == null ? null : image.originalImage.uri;
    }

    public int getWidth() {
        return image == null ? 0 : image.width;
    }

    public int getHeight() {
        return image == null ? 0 : image.height;
    }

    public String getAttachmentFilePath() {
        return mAttachmentFilePath;
    }

    public void setAttachmentFilePath(String path) {
        mAttachmentFilePath = path;
    }

    @Override
    public String getSummary() {
        return "[image]";
    }
}
