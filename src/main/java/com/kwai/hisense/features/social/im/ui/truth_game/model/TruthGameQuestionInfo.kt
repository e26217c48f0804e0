/*
 * Holds one truth-game question for a target and game, and builds its display text with a category
 * label. Every override and the richQuestion getter first asks PatchProxy, and any result other
 * than the PatchProxyResult class sentinel is returned as is; otherwise the local logic runs.
 */
package com.kwai.hisense.features.social.im.ui.truth_game.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

data class TruthGameQuestionInfo(
  val targetId: String,
  val gameId: String,
  val questionCate: Int,
  val question: String,
  val type: String,
) : BaseItem() {

  /**
   * Prefixes question with one bracketed label when questionCate is 1, and with a different label
   * for any other value, such as 0 or 2.
   */
  val richQuestion: String
    get() {
      val result = PatchProxy.apply(null, this, TruthGameQuestionInfo::class.java, "1")
      if (result !== PatchProxyResult::class.java) {
        return result as String
      }
      return if (questionCate == 1) {
        "「\uD83C\uDF7B真心话」$question"
      } else {
        "「\uD83C\uDF7B大冒险」$question"
      }
    }

  override fun equals(other: Any?): Boolean {
    val result = PatchProxy.applyOneRefs(other, this, TruthGameQuestionInfo::class.java, "5")
    if (result !== PatchProxyResult::class.java) {
      return result as Boolean
    }
    if (this === other) return true
    if (other !is TruthGameQuestionInfo) return false

    if (targetId != other.targetId) return false
    if (gameId != other.gameId) return false
    if (questionCate != other.questionCate) return false
    if (question != other.question) return false
    if (type != other.type) return false

    return true
  }

  override fun hashCode(): Int {
    val patched = PatchProxy.apply(null, this, TruthGameQuestionInfo::class.java, "4")
    if (patched !== PatchProxyResult::class.java) return (patched as Number).toInt()

    // Folds the five fields with multiplier 31 in the same order that equals compares them, so
    // equal objects get equal hashes; questionCate is added as its raw Int.
    var result = targetId.hashCode()
    result = 31 * result + gameId.hashCode()
    result = 31 * result + questionCate
    result = 31 * result + question.hashCode()
    result = 31 * result + type.hashCode()
    return result
  }

  override fun toString(): String {
    val result = PatchProxy.apply(null, this, TruthGameQuestionInfo::class.java, "3")
    return if (result !== PatchProxyResult::class.java) result as String else {
      "TruthGameQuestionInfo(targetId=$targetId, gameId=$gameId, questionCate=$questionCate, question=$question, type=$type)"
    }
  }
}
