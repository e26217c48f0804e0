/*
 * Tracks @-mention ranges in an emoji edit text as users are inserted, typed around and deleted,
 * and attaches them to an outgoing message. insertAtUsers adds models, refreshTagModels re-derives
 * each range by finding the user's name in the current text, and renderAtSpans redraws KwaiAtSpan
 * spans from those ranges. Deletion spans calls: updateDeleting and setLastStart record state,
 * then handleDeletion acts on it and clears the flag.
 */
package com.kwai.hisense.features.social.im.util

import android.text.Editable
import android.text.Spanned
import android.util.Log
import android.view.View
import com.zalmevik.component.component.emoji.widget.EmojiEditText
import com.zalmevik.component.component.emoji.widget.KwaiAtSpan
import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.TagItem
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.imsdk.msg.TextMsg
import com.kwai.logger.KwaiLog
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.text3.TagSpanModel2
import app.util6.AppContextHolder
import app.util6.CollectionUtils2
import kotlin.math.max
import kotlin.math.min

class AtTagUtils(val editText: EmojiEditText) {

  private val logTag: String = "AtTagUtils"

  /**
   * True when the last change reported to updateDeleting removed more characters than it added.
   */
  private var deleting = false
  /**
   * Kept ordered by position; startIndex points at the '@'.
   */
  private val tagModels = ArrayList<TagSpanModel2>()
  /**
   * Offset from setLastStart that handleDeletion uses as the end of the range it deletes; -1 until
   * set.
   */
  private var lastStart: Int = -1


  fun appendReminders(textMessage: TextMsg) {
    if (PatchProxy.applyVoidOneRefs(textMessage, this, AtTagUtils::class.java, "1")) return

    //push提醒
    tagModels.forEach {
      val user = it.tagItem.user.userId
      val startIndex = it.startIndex
      val endIndex = it.endIndex
      // Each model becomes a reminder at startIndex with length endIndex - startIndex; kind 1 is
      // used when the user id is null or empty, kind 2 otherwise.
      if (user.isNullOrEmpty()) {
        textMessage.appendReminder(user, 1, startIndex, endIndex - startIndex)
      } else {
        textMessage.appendReminder(user, 2, startIndex, endIndex - startIndex)
      }
    }
  }

  fun updateDeleting(s: CharSequence, start: Int, count: Int, after: Int) {
    if (PatchProxy.isSupport(AtTagUtils::class.java) && PatchProxy.applyVoidFourRefs(s, start,
        count, after, this, AtTagUtils::class.java, "2")) return
    // For example, count 1 and after 0 (one character removed) sets the flag; an insertion or an
    // equal-length replacement clears it.
    deleting = after < count
  }

  fun findTagAtSelection(): TagSpanModel2? {
    val result = PatchProxy.apply(null, this, AtTagUtils::class.java, "5")
    if (result !== PatchProxyResult::class.java) return result as TagSpanModel2?
    if (tagModels.isEmpty()) {
      return null
    }
    // Returns the first model whose inclusive range holds the cursor, so a cursor right after the
    // range's last index still matches.
    for (it in tagModels) {
      if (editText.selectionStart <= it.endIndex && editText.selectionStart >= it.startIndex) {
        return it
      }
    }
    return null
  }

  fun insertAtUsers(userList: List<User>) {
    if (PatchProxy.applyVoidOneRefs(userList, this, AtTagUtils::class.java, "6")) return

    for (user in userList) {
      if (user == null || user.name == null) {
        continue
      }
      val replaceString = "${user.name} "

      val index = editText.selectionStart
      editText.text!!.insert(index, replaceString)
      editText.setSelection(editText.length())
      // The range assumes an '@' sits just before the cursor: inserting "Bob " at 5 gives start 4
      // and end 7, the '@' through the last letter.
      val startIndex = index - 1
      val endIndex = index + replaceString.length - 2

      val tagItem = TagItem()
      tagItem.user = user
      // Goes before the first model starting at or after the insertion point, otherwise at the
      // end, keeping the list ordered.
      if (!CollectionUtils2.isListEmpty(tagModels)) {
        var insertIdx = -1
        for (i in 0 until tagModels.size) {
          if (index <= tagModels[i].startIndex) {
            insertIdx = i
            "赋值 insertIdx  $insertIdx    $index   ${tagModels[i]}"
            break
          }
        }
        if (insertIdx == -1) {
          tagModels.add(TagSpanModel2(startIndex, endIndex, tagItem))
        } else {
          tagModels.add(insertIdx, TagSpanModel2(startIndex, endIndex, tagItem))
        }
      } else {
        tagModels.add(TagSpanModel2(startIndex, endIndex, tagItem))
      }
      tagModels.forEach {
        it.toString()
      }
    }
    // The indices above are provisional; the refresh recomputes them from the text, including
    // shifted later mentions, before spans are redrawn.
    refreshTagModels()
    renderAtSpans()
  }

  fun handleDeletion(editable: Editable) {
    if (PatchProxy.applyVoidOneRefs(editable, this, AtTagUtils::class.java, "4")) return

    if (deleting) {
      val it = findTagAtSelection()
      if (it != null) {
        "PublishAtPresenter lastStart: $lastStart   editText.selectionStart ${editText.selectionStart}  it.endIndex ${it.endIndex}"
        // Only a deletion that leaves the cursor exactly at a mention's endIndex removes the whole
        // mention; other deletions only redraw spans.
        if (it.endIndex == editText.selectionStart) {
          tagModels.remove(it)
          val atStartIndex =
            max(0, lastStart - it.tagItem.user.name.length - 1); // 因为名字又添加了一个空格，所以这里要多删一个索引

          // Removes name length + 1 characters ending at lastStart; for name "Bob" and lastStart 8
          // that is 4..8.
          editable.delete(atStartIndex, lastStart)
          "已经remove ${it}"
          refreshTagModels()
        } else {
          "lastStart  $lastStart  ||||   ${it.tagItem.user.name} endIndex: ${it.endIndex}"
        }
      }
    }
    deleting = false
    renderAtSpans()
  }

  fun setLastStart(lastStart: Int) {
    if (PatchProxy.isSupport(AtTagUtils::class.java) && PatchProxy.applyVoidOneRefs(lastStart,
        this,
        AtTagUtils::class.java, "3")) return
    this.lastStart = lastStart
    refreshTagModels()
  }

  /**
   * 将所有at的span渲染出来
   */
  fun renderAtSpans() {
    if (PatchProxy.applyVoid(null, this, AtTagUtils::class.java, "7")) return

    // All existing mention spans are removed first, so spans of deleted or moved mentions do not
    // linger.
    val atSpans = editText.text!!.getSpans(0,
        editText.length(),
        KwaiAtSpan::class.java)
    if (atSpans != null && atSpans.isNotEmpty()) {
      for (atSpan in atSpans) {
        editText.text!!.removeSpan(atSpan)
      }
    }
    try {
      val builder = StringBuilder()
      for (atModel in tagModels) {
        if (atModel.endIndex > editText.length()) {
          "renderAllAtSpan  error略过 ${atModel.startIndex}   end ${atModel.endIndex}   totalLen:  ${editText.length()}"
          continue
        }
        val span = object : KwaiAtSpan("", "@${atModel.tagItem.user.name} ") {
          override fun onClick(widget: View) {
            if (PatchProxy.applyVoidOneRefs(widget, this, javaClass, "1")) return
          }
        }.setColor(com.kwai.sun.hisense.R.color.hs_text_main)
        // Swapping in place corrects the stored model as well as the span.
        if (atModel.startIndex > atModel.endIndex) {
          "start ${atModel.startIndex}   end ${atModel.endIndex}"
          val temp = atModel.endIndex
          atModel.endIndex = atModel.startIndex
          atModel.startIndex = temp
          "after fix:  start ${atModel.startIndex}   end ${atModel.endIndex}"
        }
        "renderAllAtSpan  start ${atModel.startIndex}   end ${atModel.endIndex}   totalLen:  ${editText.length()}"
        // Covers startIndex through endIndex inclusive, clipped to the text; EXCLUSIVE_INCLUSIVE
        // lets text typed at its end join the span.
        editText.text?.setSpan(span,
            max(0, atModel.startIndex),
            min(editText.length(), atModel.endIndex + 1),
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // Models not starting at an '@' are collected; debuggable builds toast them, and all
        // builds log them.
        if (editText.text!![atModel.startIndex] != '@') {
          builder.append(atModel)
        }
      }
      if (builder.isNotEmpty()) {
        //Debug 包显示出来
        if (AppContextHolder.isDebuggable()) {
          ToastUtil.showToast("Mismatch:$builder")
        }
        KwaiLog.c(logTag, "Mismatch At Info:$builder")
      }
    } catch (e: Exception) {
      // An exception ends the redraw for the remaining models.
      Log.e(logTag, "renderAtSpans error", e)
    }
  }

  fun refreshTagModels() {
    if (PatchProxy.applyVoid(null, this, AtTagUtils::class.java, "8")) return

    // source is the not-yet-searched suffix, so each model searches only after the previous match,
    // and repeated names map to successive occurrences.
    var source = editText.text.toString()
    val it = tagModels.listIterator()
    while (it.hasNext()) {
      val model = it.next()
      var prefix = "@${model.tagItem.user.name} "
      val subIndex = source.indexOf(model.tagItem.user.name)
      if (subIndex > -1) {
        // For "hi @Bob x" (length 9): subIndex 4 and startIdx 4 give start 3 and end min(9, 7) =
        // 7, and source becomes "x".
        val startIdx =
          editText.length() - source.length + subIndex // 考虑到prefix的位置也是索引了一个具体的位置，所以可以通过editText.length() - source.length定位到准确位置

        source = source.substring(min(subIndex + prefix.length - 1, source.length),
            source.length) // 去掉keyword的后面一段字符串 // 由于添加了空格，所以多删掉一个

        "=====把  ${model.tagItem.user.name}:  start ${model.startIndex}  end  ${model.endIndex}"
        model.startIndex = max(0, startIdx - 1)
        model.endIndex = min(editText.length(), startIdx + prefix.length - 2)

        "=====替换成  start ${model.startIndex}  end  ${model.endIndex}"
      } else {
        "remove tagModel:  ${prefix}"
        // A model whose name is not in the remaining text is dropped.
        it.remove()
      }
    }
  }
}
