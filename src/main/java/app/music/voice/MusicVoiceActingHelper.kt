/*
 * Derives the local path of a song's voice-acting video from the music cache, and reports whether
 * a track is video material.
 */
package app.music.voice

import app.music3.MusicCacheFiles
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object MusicVoiceActingHelper {
  @JvmStatic
  fun getVoiceActingVideoPath(musicInfo: MusicInfo?): String? {
    val patchResult = PatchProxy.applyOneRefs(musicInfo, null, MusicVoiceActingHelper::class.java, "1")
    if (patchResult !== PatchProxyResult::class.java) {
      return patchResult as String?
    }
    if (musicInfo == null) {
      return null
    }
    // A null musicInfo, a null voiceActing and a null or empty videoUrlList each yield null. Only
    // the first URL is used.
    val voiceActing = musicInfo.voiceActing ?: return null
    val urlList: List<String>? = voiceActing.videoUrlList
    // the voice-acting video is stored beside the downloaded audio, with "_va.mp4" in place of ".mp3"
    return if (urlList.isNullOrEmpty()) null else MusicCacheFiles.getCacheFilePath(musicInfo.id, urlList.get(0), true).replace(".mp3", "_va.mp4")
  }

  @JvmStatic
  fun isVideoMaterial(musicInfo: MusicInfo?): Boolean {
    // Returns false for null input, and true only when materialType equals 1.
    return musicInfo != null && musicInfo.materialType == 1
  }
}
