/*
 * Base draft record holding an id and an integer status that runs from editing (0) through two
 * uploading stages to finished (3).
 */
package com.kwai.editor.video_edit.model;

public abstract class DraftModel {
    public static final int DRAFT_STATUS_EDIT = 0;
    public static final int DRAFT_STATUS_UPLOADING = 1;  //正在合成的流程
    public static final int DRAFT_STATUS_UPLOADING_EXTRA = 2;  //上传视频成功了，但是额外数据还没有上传
    public static final int DRAFT_STATUS_FINISH = 3;    //表示已经完成

    public String draftId;
    public int draftStatus;

    public abstract int getTotalDuration();

    public boolean isUploaded() {
        // True only for UPLOADING_EXTRA (2) and FINISH (3); EDIT (0) and UPLOADING (1) both count
        // as not uploaded.
        return draftStatus > DRAFT_STATUS_UPLOADING;
    }
}
