/*
 * Supplies an EditTimelineController through one read-only editorCallback property.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.activity

import com.kwai.sun.hisense.ui.new_editor.EditTimelineController

interface EditorCallbackProvider {
    val editorCallback: EditTimelineController
}
