/*
 * Receives the outcome of an edit page: the edited video list on success, or a cancel.
 */
package app.editor.api;

import com.zalmevik.framework.common.model.editor.video_edit.model.VideoEntity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 编辑页结果回调。
 */
public interface EditCallback {
    void onSucceed(@NotNull ArrayList<VideoEntity> videos);

    void onCancel();
}
