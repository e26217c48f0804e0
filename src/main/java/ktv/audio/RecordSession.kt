/*
 * Mutable state for one recording, keyed by recordId with start and end times. Audio tracks,
 * editor user, headset snapshot and style template are attached later and begin as null;
 * selectedIndex and level begin at 0, and ready begins as false.
 */
package ktv.audio

import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity
import com.zalmevik.framework.common.model.editor.video_edit.model.SimpleEditUser
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate

class RecordSession(var recordId: Long, var musicInfo: MusicInfo, var startTime: Long, var endTime: Long) {

  var primaryRecordAudio: RecordAudioEntity? = null
  var secondaryRecordAudio: RecordAudioEntity? = null
  var editUser: SimpleEditUser? = null
  var headsetSnapshot: HeadsetSnapshot? = null
  var videoStyleTemplate: VideoStyleTemplate? = null
  var selectedIndex: Int = 0
  var level: Int = 0
  var ready: Boolean = false

}
