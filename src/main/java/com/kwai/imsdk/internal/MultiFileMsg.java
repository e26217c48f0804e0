/*
 * Abstract upload message for messages that carry several files. Each instance starts with an
 * empty insertion-ordered file map. Subclasses supply the files to upload through getUploadFiles
 * and receive each finished upload through uploadFinished, with the local URL, the uploaded URL
 * and the size.
 */
package com.kwai.imsdk.internal;

import androidx.annotation.NonNull;

import com.kwai.imsdk.internal.dataobj.IMessageData;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 支持多文件上传的消息
 */
public abstract class MultiFileMsg extends UploadFileMsg {

    public final Map<String, File> mFiles;

    public MultiFileMsg(int category, String target, String uploadFile, byte[] extra) {
        super(category, target, uploadFile, extra);
        mFiles = new LinkedHashMap<>();
    }

    public MultiFileMsg(IMessageData messageData) {
        super(messageData);
        mFiles = new LinkedHashMap<>();
    }

    @NonNull
    abstract public Map<String, File> getUploadFiles();

    /**
     * 上传成功回调
     *
     * @param compressedUrl 上传成功产生的URL
     */
    abstract public void uploadFinished(String localUrl, String compressedUrl, long fileSize);

}
