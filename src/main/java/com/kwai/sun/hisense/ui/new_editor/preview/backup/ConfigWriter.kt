/*
 * Writes a ProjectMessage to a file as an exactly sized byte array through
 * ConfigReader.writeConfig. Calls run one at a time, and a null path does nothing.
 */
package com.kwai.sun.hisense.ui.new_editor.preview.backup

import com.google.protobuf.nano.CodedOutputByteBufferNano
import com.kwai.common.io.ConfigReader
import com.kwai.sun.hisense.ui.new_editor.model.project.ProjectMessage
import java.io.File

object ConfigWriter {
    @Synchronized
    fun saveConfig(
        path: String?,
        editVideosConfig: ProjectMessage
    ) {
        if (path == null) {
            return
        }
        val data = ByteArray(editVideosConfig.serializedSize)
        editVideosConfig.writeTo(CodedOutputByteBufferNano.newInstance(data))
        ConfigReader.writeConfig(File(path), data)
    }
}
