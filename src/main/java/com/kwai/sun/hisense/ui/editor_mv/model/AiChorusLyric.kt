/*
 * Holds one lyric line of an AI chorus together with its position and selection flag. Equality,
 * hashing and the string form are written out by hand over those three fields. Each of them first
 * gives PatchProxy a chance to return a replacement result.
 */
package com.kwai.sun.hisense.ui.editor_mv.model

import com.google.gson.annotations.Expose
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.record.model.Lyrics

data class AiChorusLyric(
  @Expose var lyrics: Lyrics.Line,
  var index: Int,
  var isSelect: Boolean
) : BaseItem() {
  /**
   * Two instances are equal only when lyrics, index and isSelect all match. The same line with a
   * different selection state compares unequal.
   */
  override fun equals(other: Any?): Boolean {
    val result = PatchProxy.applyOneRefs(other, this, AiChorusLyric::class.java, "5")
    if (result !== PatchProxyResult::class.java) {
      return result as Boolean
    }
    if (this === other) {
      return true
    }
    if (other !is AiChorusLyric) {
      return false
    }

    val that: AiChorusLyric = other
    if (lyrics != that.lyrics) {
      return false
    }
    if (index != that.index) {
      return false
    }
    return if (isSelect != that.isSelect) {
      false
    } else true
  }

  override fun hashCode(): Int {
    val patched = PatchProxy.apply(null, this, AiChorusLyric::class.java, "4")
    if (patched !== PatchProxyResult::class.java) {
      return (patched as Number).toInt()
    }
    // This is the 31-multiplier combination. With a lyrics hash of h, an index of 2 and isSelect
    // true, the result is (31*h + 2)*31 + 1 = 961*h + 63.
    var result: Int = lyrics.hashCode()
    result = 31 * result + index
    result = 31 * result + if (isSelect) 1 else 0
    return result
  }

  override fun toString(): String {
    val result = PatchProxy.apply(null, this, AiChorusLyric::class.java, "3")
    if (result !== PatchProxyResult::class.java) {
      return result as String
    }
    return ("AiChorusLyric(lyrics=" + lyrics + ", index=" + index + ", isSelect=" + isSelect
        + ")")
  }
}
