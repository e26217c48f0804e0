/*
 * Shared JSON shape for mixed-media selection callbacks: file path, result flag, task ID and file
 * type. The start, progress, complete and error results extend it.
 */
package com.kwai.hisense.features.social.im.bridge.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsSelectMixMediasResultBase extends BaseItem {
    public static final long serialVersionUID = 2635366080509281288L;

    /**
     * 文件路径
     */
    @SerializedName("filePath")
    public String mFilePath;

    /**
     * 成功返回1，失败返回0
     */
    @SerializedName("result")
    public int mResult = 1;

    /**
     * 转码任务ID
     */
    @SerializedName("taskId")
    public String mTaskId;

    /**
     * 文件类型
     */
    @SerializedName("fileType")
    public int mFileType;

    /**
     * Copies only the path, task ID and type, so a new subclass instance describes the same file
     * and task. It leaves mResult at the receiver's own value, which is 1 unless changed, and does
     * not touch subclass fields.
     */
    public void copyFrom(@NonNull JsSelectMixMediasResultBase result) {
        mFilePath = result.mFilePath;
        mTaskId = result.mTaskId;
        mFileType = result.mFileType;
    }
}
