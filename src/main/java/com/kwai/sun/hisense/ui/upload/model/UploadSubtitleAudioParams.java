/*
 * Request model holding an audio file as boxed bytes for upload.
 */
package com.kwai.sun.hisense.ui.upload.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class UploadSubtitleAudioParams extends BaseItem {
    public Byte[] mediaFile;   // 音频文件上传
}
