package com.kwai.sun.hisense.ui.new_editor.video_edit

import com.kwai.editor.ISongRecognizeListener
import com.zalmevik.framework.common.model.music.MusicInfo

/**
 * The song recognizer of an editor session (ImportVideoEditorHelper.getPreviewHelper): finds the
 * song of the session's audio and tells the listener.
 */
interface EditorCallback {
    fun setListener(listener: ISongRecognizeListener?)

    fun getMusicInfo(): MusicInfo?

    fun startRecognize()

    fun cancel()
}
