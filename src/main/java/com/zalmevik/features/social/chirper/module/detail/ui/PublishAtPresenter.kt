/*
 * Keeps tagList, a list of @-mentions, in step with the text of a description EditText and draws
 * each mention as a colored span. A single typed '@', or the one the @ button inserts, opens a
 * friend picker capped at maxCount minus existing tags; picked names are inserted at the cursor
 * and added to tagList in text order. After every edit the TextWatcher re-locates each tag, drops
 * tags whose text is gone, turns a backspace over a tag's trailing space into removal of the whole
 * mention, then redraws spans and the character count, which excludes mentions. Selection changes
 * push the cursor out of a tag's interior. bindViews and bindTagList must both run before the
 * first edit, as they fill lateinit fields the watcher reads.
 */
package com.zalmevik.features.social.chirper.module.detail.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.CharacterStyle
import android.util.Log
import android.view.View
import android.widget.TextView
import com.zalmevik.component.component.emoji.widget.EmojiEditText
import com.zalmevik.component.component.emoji.widget.KwaiAtSpan
import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.TagItem
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.logger.KwaiLog
import com.kwai.module.component.common.utils.AppUtil
import com.kwai.sun.hisense.R
import service.ServiceLocator
import com.zalmevik.base.tracker.page.Analytics
import json.GsonHolder
import io.reactivex.subjects.PublishSubject
import handler.ErrorHandler
import util.ClickUtils
import util.DebugUtils
import util.KeyboardUtils2
import util.ListUtils
import model.AtSpanModel

class PublishAtPresenter{
    lateinit var editText: EmojiEditText
    lateinit var tvAt: TextView
    var tvCount: TextView? = null
    /**
     * Shared by reference with the caller of bindTagList and kept in text order, which
     * fixTagPositions needs.
     */
    lateinit var tagList: ArrayList<AtSpanModel>
    lateinit var rootView: View

    var countSubject: PublishSubject<Int>? = null
    /**
     * True from beforeTextChanged while an edit removes characters; blocks cursor snapping and
     * enables whole-tag removal.
     */
    private var isDeleting = false
    /**
     * One-shot flag that ignores the selection callback caused by onSelectionChanged's own
     * setSelection.
     */
    private var skipSelection = false
    /**
     * Marks a picker opened from the @ button, so a cancel deletes its '@' and the log says
     * "button".
     */
    private var atButtonPressed = false

    var maxCount = 10

    companion object

    private fun onSelectionChanged(selStart: Int, selEnd: Int) {
        "onSelection  $isDeleting".d()
        // No snapping while deleting, so a backspace can reach a tag's end.
        if (isDeleting) return

        if (skipSelection) {
            skipSelection = false
            return
        }

        val snapTo = snapToTagBoundary(selStart)
        if (snapTo > -1) {
            skipSelection = true
            editText.setSelection(minOf(snapTo, editText.length()))
        }
    }

    // Returns the nearer edge of the tag that contains the cursor, or -1
    private fun snapToTagBoundary(i: Int): Int {
        if (tagList.isEmpty()) return -1
        tagList.forEach {amodel->
            if (i<=amodel.endIndex && i > amodel.startIndex){
                // Tag 5..9 ("@Ann "): cursor 8 gives 3 > 1, so 10, past the space; cursor 6 gives
                // 1 > 3 false, so 5, before the '@'.
                return if (i - amodel.startIndex > amodel.endIndex - i) amodel.endIndex + 1
                else amodel.startIndex
            }
        }
        return -1
    }

    private fun onAtButtonClick(v: View) {
        if (ClickUtils.isFastDoubleClick()) return
        if (tagList.size >= maxCount) {
            ToastUtil.showToast("最多支持@ ${maxCount}位森友哦～")
            return
        }
        atButtonPressed = true
        if (!editText.hasFocus()) editText.requestFocus()
        // This single '@' reaches onTextChanged, which opens the picker.
        editText.insertText("@")
    }

    private fun onAtTyped() {
        openFriendPicker()
    }

    fun bindViews(v: View) {
        rootView = v
        editText = v.findViewById(R.id.et_desc)
        tvAt = v.findViewById(R.id.tv_at)
        editText.addTextChangedListener(object : TextWatcher {
            var lastStart = -1
            override fun afterTextChanged(s: Editable) {
                if (isDeleting) {
                    findTagAtCursor()?.let {
                        "PublishAtPresenter lastStart: $lastStart   editText.selectionStart ${editText.selectionStart}  it.endIndex ${it.endIndex}".d()
                        // Backspacing the space of "@Ann " at 5..9 leaves "@Ann"; fixTagPositions
                        // has set endIndex to 9, the cursor, so the tag is dropped and 9 - 3 - 1 =
                        // 5 up to 9 is deleted, removing the whole mention.
                        if (it.endIndex == editText.selectionStart) {
                            tagList.remove(it)
                             s.delete((lastStart - it.tagItem.user.name.length - 1).coerceAtLeast(0), lastStart)
                            "已经remove $it".d()
                            fixTagPositions()
                        } else {
                            "lastStart  $lastStart  ||||   ${it.tagItem.user.name} endIndex: ${it.endIndex}".d()
                        }
                    }
                }
                isDeleting = false
                updateCount()
                renderAllAtSpans()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                isDeleting = after < count
                "beforeTextChanged delete string:  count:  $count".d()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                "onTextChanged delete string:  count:  $count     $s".d()
                lastStart  = start
                // True only when exactly one '@' was inserted; pastes and deletions never open the
                // picker.
                val isLastAdd = TextUtils.equals("@", if (count == 1) s.subSequence(start, start + 1).toString() else "")
                if (isLastAdd) {
                    onAtTyped()
                }
                // Multi-character inserts such as pastes lose styling spans, so only spans rebuilt
                // from tagList remain.
                if (count>1){
                    val spans = editText.text.getSpans(start, start + count, CharacterStyle::class.java)
                    spans?.forEach {
                        editText.text.removeSpan(it)
                    }
                }
                fixTagPositions()
            }

        })
        editText.setOnSelectionChangeListener(::onSelectionChanged)
        tvAt.setOnClickListener(this::onAtButtonClick)
    }

    fun bindTagList(mTagList: ArrayList<AtSpanModel>) {
        tagList = mTagList
    }

    private fun findTagAtCursor(): AtSpanModel? {
        if (tagList.isEmpty()) return null
        // Both edges inclusive; the first tag in list order that holds the cursor wins.
        tagList.forEach {
            if (editText.selectionStart <= it.endIndex && editText.selectionStart >= it.startIndex) return it
        }
        return null
    }

     fun resetEditText(){
         editText.resetText()
     }



    private fun renderAllAtSpans() {
        // All at spans are rebuilt from tagList each time, so none keeps an old position.
        val atSpans = editText.text.getSpans(0, editText.length(), KwaiAtSpan::class.java)
        if (atSpans != null && atSpans.isNotEmpty()) {
            atSpans.forEach { editText.text.removeSpan(it) }
        }
        try {
            var errorCollection = StringBuilder()
            tagList.forEach {

                if (it.endIndex > editText.length()) {
                    "renderAllAtSpan  error略过 ${it.startIndex}   end ${it.endIndex}   totalLen:  ${editText.length()}".d()
                } else {
                    val tagStr = "@" + it.tagItem.user.name + " "
                    val kwaiAtSpan = object : KwaiAtSpan("", tagStr) {
                        override fun onClick(widget: View) {
                        }
                    }.setColor(R.color.hs_main_theme)
                    if (it.startIndex > it.endIndex) {
                        "start ${it.startIndex}   end ${it.endIndex}".d()
                        val temp = it.endIndex
                        it.endIndex = it.startIndex
                        it.startIndex = temp
                        "after fix:  start ${it.startIndex}   end ${it.endIndex}".d()
                    }
                    "renderAllAtSpan  start ${it.startIndex}   end ${it.endIndex}   totalLen:  ${editText.length()}".d()
                    editText.text.setSpan(kwaiAtSpan, maxOf(it.startIndex, 0), minOf(editText.length(), it.endIndex+1), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

                    // A tag not starting at '@' is only reported, toasted in debug builds and
                    // logged, not corrected.
                    val charAt = editText.text[it.startIndex]
                    if(charAt !=  '@') errorCollection.append(it)
                }
            }
            if(errorCollection.isNotEmpty()){
                 if(DebugUtils.isDebug()) ToastUtil.showToast("Mismatch:$errorCollection")
                KwaiLog.log("PublishAtPresenter","Mismatch At Info:$errorCollection")
            }
        } catch (e: Exception) {
            // Index errors while rendering are logged rather than thrown out of the text watcher.
            KwaiLog.e("PublishAtPresenter", Log.getStackTraceString(e))
        }
    }


    /**
     * Leaves the text and atButtonPressed as they are.
     */
    fun reset() {
        tagList.clear()
        isDeleting = false
        skipSelection = false
    }

    // Re-locates every tag in the current text, dropping tags whose name is gone
    private fun fixTagPositions() {
        // Searches a shrinking copy of the text: after each match the copy is cut just past that
        // tag, so the next tag is sought further right, and editText.length() - currentStr.length
        // maps copy indexes back. For "hi @Ann @Bo ", Ann gets 3..7 with end on its space, the
        // copy becomes "@Bo ", and Bo's fixStartIndex is 12 - 4 + 1 = 9, giving 8..11.
        var currentStr = editText.text.toString()
        tagList.listIterator().let {
            while (it.hasNext()) {
                val nextTag = it.next()
                val tagStr = "@" + nextTag.tagItem.user.name + " "
                val tagUserName = nextTag.tagItem.user.name
                val findIndex = currentStr.indexOf("@" + tagUserName).let { if (it > -1) it + 1 else it }
                if (findIndex > -1) {
                    val fixStartIndex = editText.length() - currentStr.length + findIndex
                    currentStr = currentStr.substring(minOf(findIndex+tagStr.length -1, currentStr.length), currentStr.length)
                    "=====把  ${nextTag.tagItem.user.name}:  start ${nextTag.startIndex}  end  ${nextTag.endIndex}".d()
                    nextTag.startIndex = maxOf(fixStartIndex - 1, 0)
                    nextTag.endIndex = minOf(editText.length(), fixStartIndex + tagStr.length - 2)
                    "=====替换成  start ${nextTag.startIndex}  end  ${nextTag.endIndex}".d()
                } else {
                    "remove tagModel:  $tagStr".d()
                    it.remove()
                }

            }
        }
    }



    @SuppressLint("SetTextI18n")
    private fun updateCount() {
        val count = countText()
        // Over 100 the count turns red; the text itself is not cut.
        if (count <= 100) {
            tvCount?.text = "$count/100"
        } else {
            tvCount?.text = Html.fromHtml("<font color=#DE3131>$count</font>/100")
        }
        countSubject?.onNext(count)
    }

    private fun openFriendPicker() {
        // With maxCount 10 and 10 tags this is 0, so only the toast shows.
        var maxSelect = maxCount - tagList.size
        if (maxSelect < 0) maxSelect = 0
        if (maxSelect == 0) {
            ToastUtil.showToast("最多支持@ ${maxCount}位森友哦～")
            return
        }
        val context = rootView.context ?: return
        // The picker intent comes from the service registered for ErrorHandler; "limit" caps how
        // many users it returns.
        val intent = ServiceLocator.getService(ErrorHandler::class.java).createIntent(context)

        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("limit", maxSelect)
        intent.putExtra("anim_in", R.anim.push_bottom_in)
        intent.putExtra("anim_out", R.anim.push_bottom_no)

        // On OK with a "result" extra, the JSON user list becomes mentions, the pick is logged 500
        // ms later and the keyboard returns after another 500 ms. Otherwise a picker opened by the
        // @ button has its '@', the character before the cursor, deleted; a typed '@' stays.
        AppUtil.startActivityCallback(context, intent) { resultCode, data ->
            if (resultCode == Activity.RESULT_OK && data.hasExtra("result")) {
                val defaultList = GsonHolder.get().parseList(data.getStringExtra("result")) as List<User>?
                if (defaultList != null && !ListUtils.isEmpty(defaultList)) {
                    addTagsForUsers(defaultList)
                    getMainHandler().postDelayed({
                        trackAtButtonAndFocus()
                    }, 500)
                }
            } else {
                if (atButtonPressed) {
                    atButtonPressed = false
                    editText.text.delete((editText.selectionStart - 1).coerceAtLeast(0), editText.selectionStart)
                    getMainHandler().postDelayed({
                        showKeyboardAfterDelete()
                    }, 500)
                }
            }
        }
    }

    private fun trackAtButtonAndFocus() {
        getMainHandler().postDelayed({
            showKeyboardAfterPick()
        }, 500)
        val bundle = Bundle()
        // Then the flag is cleared for the next pick.
        bundle.putString("pos", if (atButtonPressed) "button" else "input")
        Analytics.logEvent("AT_BUTTON", bundle)
        atButtonPressed = false
    }

    private fun showKeyboardAfterPick() {
        editText.requestFocus()
        KeyboardUtils2.showSoftInput(editText)
    }

    private fun showKeyboardAfterDelete() {
        editText.requestFocus()
        KeyboardUtils2.showSoftInput(editText)
    }

    private fun addTagsForUsers(defaultList: List<User>) {
        defaultList.forEachIndexed { index, t ->
            val name = t.name
            if (name != null) {
                val tagStr = name + " "
                val prefix = if (index > 0) "@" else ""
                val startIndex = editText.selectionStart + prefix.length
                editText.text.insert(startIndex - prefix.length, prefix + tagStr)
                // The cursor moves past the inserted name, so every name after the first follows
                // it with its own "@".
                editText.setSelection(startIndex + tagStr.length)
                // Provisional bounds: with '@' at 5 and cursor 6, "Ann" gives a = 5, b = 8; the
                // closing fixTagPositions moves the end onto the trailing space, 9.
                val a = startIndex - 1
                val b = a + tagStr.length - 1
                val userTagModel = TagItem().apply {
                    user = t
                }
                if (!ListUtils.isEmpty(tagList)) {
                    var insertIdx = -1
                    // The new tag goes before the first tag starting at or after it, keeping text
                    // order.
                    for ((idx, model) in tagList.withIndex()) {
                        if (startIndex <= model.startIndex) {
                            "赋值 insertIdx  $idx    $startIndex   $model".d()
                            insertIdx = idx
                            break
                        }
                    }

                    if (insertIdx == -1) {
                        tagList.add(AtSpanModel(a, b, userTagModel))
                    } else {
                        tagList.add(insertIdx, AtSpanModel(a, b, userTagModel))
                    }
                } else {
                    tagList.add(AtSpanModel(a, b, userTagModel))
                }
                tagList.forEach {
                    it.toString().d()
                }
            }
        }
        // Recomputes all positions, including tags shifted by these inserts, before counting and
        // drawing.
        fixTagPositions()
        updateCount()
        renderAllAtSpans()
    }

    // Text length without the characters taken by @-tags
    private fun countText(): Int {
        var atLength = 0
        tagList.forEach {
            atLength += it.endIndex - it.startIndex
        }

        // Each tag removes endIndex - startIndex + 1 characters, "@name" plus its space: "hi @Ann
        // " (8 long, tag 3..7) counts 8 - 4 - 1 = 3.
        return (editText.length() - atLength - tagList.size).coerceAtLeast(0)
    }

}
