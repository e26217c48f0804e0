/*
 * Subclassing Gson's TypeToken captures UploadLogResponse as the type getType() returns, which
 * LogUploader passes to fromJson.
 */
package com.kwai.kanas.upload;

import com.google.gson.reflect.TypeToken;
import com.kwai.kanas.upload.response.UploadLogResponse;

/**
 * 用于Gson解析 {@link UploadLogResponse} 的类型。
 */
class UploadLogResponseType extends TypeToken<UploadLogResponse> {
    final LogUploader uploader;

    UploadLogResponseType(LogUploader uploader) {
        this.uploader = uploader;
    }
}
