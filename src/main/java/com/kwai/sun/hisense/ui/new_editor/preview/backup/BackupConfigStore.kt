/*
 * Builds a backup file path from a video project's track asset paths, and writes an editor project
 * message to a path as protobuf bytes.
 */
package com.kwai.sun.hisense.ui.new_editor.preview.backup

import com.kwai.common.codec.CodecUtils
import com.kwai.common.io.FileExtensionUtils
import com.kwai.sun.hisense.ui.new_editor.model.config.EditorProjectMessage
import com.kwai.sun.hisense.util.PathUtils
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.velbeno.utility.TextUtils
import com.google.protobuf.nano.CodedOutputByteBufferNano
import java.io.File

object BackupConfigStore {
  fun getBackupPath(project: EditorSdk2.VideoEditorProject?): String? {
    var paths = ""
    if (project != null) {
      val tracks = project.trackAssets
      if (tracks != null) {
        for (asset in tracks) {
          if (asset != null) {
            // Each non-null asset's encoded path is appended in track order, and the joined string
            // is encoded again on return.
            paths += CodecUtils.encode(asset.assetPath)
          }
        }
      }

    }
    // With a null project, no tracks or no non-null assets, paths stays empty and the result is
    // null.
    return if (!TextUtils.isEmpty(paths)) PathUtils.getBackupDir() + CodecUtils.encode(paths) else null
  }

  /**
   * Locking on the object keeps concurrent writes from interleaving.
   */
  @Synchronized
  fun writeConfig(path: String?, editVideosConfig: EditorProjectMessage) {
    if (path != null) {
      // The buffer is sized to serializedSize exactly, so writeTo fills it with no trailing bytes.
      val bytes = ByteArray(editVideosConfig.serializedSize)
      editVideosConfig.writeTo(CodedOutputByteBufferNano.newInstance(bytes))
      FileExtensionUtils.writeBytes(File(path), bytes)
    }
  }
}
