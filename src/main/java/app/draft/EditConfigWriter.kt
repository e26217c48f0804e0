/*
 * Writes an edit config as JSON to a file, one call at a time; a null path writes nothing.
 */
package app.draft

import com.kwai.sun.hisense.ui.new_editor.model.nano.EditVideosConfig
import java.io.File

object EditConfigWriter {
    @Synchronized
    fun writeConfig(path: String?, editVideosConfig: EditVideosConfig) {
        path?.let { com.kwai.common.io.FileUtils.writeStringToFile(File(it), editVideosConfig.toJson()) }
    }
}
