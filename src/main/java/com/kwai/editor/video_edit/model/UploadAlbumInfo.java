/*
 * Plain holder for an album's source and id strings. The no-argument constructor leaves both
 * fields null.
 */
package com.kwai.editor.video_edit.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * 上传图片 专辑信息
 */
public class UploadAlbumInfo extends BaseItem {
    public String source;
    public String id;

    public UploadAlbumInfo(String source, String id) {
        this.source = source;
        this.id = id;
    }

    public UploadAlbumInfo() {
    }
}
