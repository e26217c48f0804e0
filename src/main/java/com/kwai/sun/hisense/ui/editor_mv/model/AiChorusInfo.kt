/*
 * Holds mutable AI chorus settings: an on/off flag (default off), a nullable audio path, a
 * nullable lyric list, and a volume that defaults to zero.
 */
package com.kwai.sun.hisense.ui.editor_mv.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class AiChorusInfo(
  var isUseAiChorus: Boolean = false,
  var audioPath: String? ,
  var lyricInfo: ArrayList<AiChorusLyric>? ,
  var volume: Float = 0f
): BaseItem()
