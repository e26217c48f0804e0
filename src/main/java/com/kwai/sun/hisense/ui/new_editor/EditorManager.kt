package com.kwai.sun.hisense.ui.new_editor

import app.edit.sound.SoundHistoryManager
import app.editor.history.EditorHelperRegistry

/**
 * The multi-track editor's controllers by job, read from the editor's helper registry. The music
 * effect controller is the registry's sound history manager, which applies and records the sound
 * effect changes.
 */
class EditorManager(private val registry: EditorHelperRegistry) {
    fun getMusicEffectController(): SoundHistoryManager? = registry.getStickerHelper()
}
