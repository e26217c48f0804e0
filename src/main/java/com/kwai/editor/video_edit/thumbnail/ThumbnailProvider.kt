/*
 * Synchronous thumbnail source: getThumbnail answers each request, setProject does nothing unless
 * overridden, and release2 frees what the provider holds.
 */
package com.kwai.editor.video_edit.thumbnail

import com.kwai.video.editorsdk2.model.nano.EditorSdk2

/**
 * 缩略图提供者
 */
interface ThumbnailProvider {
    fun getThumbnail(request: ThumbnailRequest): ThumbnailResponse
    fun release2()

    fun setProject(project: EditorSdk2.VideoEditorProject) {
        //NO OP
    }
}
