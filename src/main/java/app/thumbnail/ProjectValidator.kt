/*
 * Exposes a static validateProject hook that returns without reading either argument.
 */
package app.thumbnail

import com.kwai.video.editorsdk2.model.nano.EditorSdk2

object ProjectValidator {
    @JvmStatic
    fun validateProject(bridge: EditorBridge, project: EditorSdk2.VideoEditorProject) {
        // Intentionally empty.
    }
}
