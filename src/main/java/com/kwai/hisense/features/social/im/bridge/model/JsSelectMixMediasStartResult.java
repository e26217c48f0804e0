/*
 * Start message of a mixed-media selection. It adds a nested Data object under "data" with the
 * video's duration, width, height and first-frame thumbnail details.
 */
package com.kwai.hisense.features.social.im.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public final class JsSelectMixMediasStartResult extends JsSelectMixMediasResultBase {
    public static final long serialVersionUID = 2635366080509281288L;

    /**
     * 数据
     */
    @SerializedName("data")
    public Data mData;

    /**
     * Its thumbFileType and thumbFilePath keys map to the fields mFileType and mFilePath. These
     * are separate from the outer result's fileType and filePath, because they describe the
     * thumbnail rather than the selected file. Per the field comments, a missing thumbnail gives
     * sizes of 0 and empty strings, and the base64 string is null unless configured.
     */
    public static final class Data extends BaseItem {
        /**
         * 视频时长
         */
        @SerializedName("duration")
        public int mDuration;

        /**
         * 视频宽度
         */
        @SerializedName("width")
        public int mWidth;

        /**
         * 视频高度
         */
        @SerializedName("height")
        public int mHeight;

        /**
         * 第一帧缩略图文件宽度,没有返回 0
         */
        @SerializedName("thumbWidth")
        public int mThumbWidth;

        /**
         * 第一帧缩略图文件高度,没有返回 0
         */
        @SerializedName("thumbHeight")
        public int mThumbHeight;

        /**
         * 第一帧缩略图文件类型,没有返回空字符串
         */
        @SerializedName("thumbFileType")
        public String mFileType;

        /**
         * 第一帧缩略图文件路径,没有返回空字符串
         */
        @SerializedName("thumbFilePath")
        public String mFilePath;

        /**
         * 第一帧缩略图base64字符串数据,如果配置返回base64数据,那么返回数据,否则返回 null;
         */
        @SerializedName("thumbnailBase64")
        public String mThumbnailBase64;
    }
}
