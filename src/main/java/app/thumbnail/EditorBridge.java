/*
 * Declares a bridge to the editor SDK: set a VideoEditorProject, create a ThumbnailResponse per
 * ThumbnailRequest, then release.
 */
package app.thumbnail;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import org.jetbrains.annotations.NotNull;

/**
 * 缩略图服务 - 编辑器桥接接口
 */
public interface EditorBridge
{


    void setProject(@NotNull EditorSdk2.VideoEditorProject project);


    @NotNull
    ThumbnailResponse createSession(@NotNull ThumbnailRequest request);


    void release();
}
