/*
 * Turns a description EmojiEditText into an editor of @-mentions: typing or tapping "@" opens a
 * user picker, and chosen users are inserted as "@name " text. Each mention's range is kept in the
 * TagSpanModel list, which every text change re-syncs against the text, redraws as coloured
 * KwaiAtSpans and subtracts from the character count published to countSubject. The cursor is
 * snapped out of mentions, and a backspace at a mention's end removes the whole mention.
 * doBindView must run before onBind, because onBind registers the listeners on the views it finds.
 */
package com.kwai.sun.hisense.ui.moment.widget

import app.analytics.KanasReporter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.CharacterStyle
import android.util.Log
import android.view.View
import android.widget.TextView
import app.moment.at.AtPresenterBinder
import app.feed2.UserListCache
import com.zalmevik.component.component.emoji.widget.EmojiEditText
import com.zalmevik.component.component.emoji.widget.KwaiAtSpan
import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.TagItem
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.util.ToastUtils

import com.kwai.logger.KwaiLog
import com.kwai.module.component.common.utils.AppUtil
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor_mv.publish.display.TagSpanModel
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.smile.gifshow.annotation.inject.annotation.Inject
import app.bridge6.AppFeatureApi
import com.smile.gifshow.annotation.inject.ObjectsByTagProvider
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.min
import java.lang.Math
import service.ServiceLocator
import app.util6.ClickThrottle
import app.util6.CollectionUtils2
import app.util6.AppContextHolder

/**
 * maxLength is only the limit shown in the counter; going past it turns the count red and blocks
 * no input.
 */
class PublishAtPresenter(private val maxLength: Int) : PresenterV2(), ObjectsByTagProvider {

    lateinit var editText: EmojiEditText

    @Inject("at_params")
    lateinit var mTagList: ArrayList<TagSpanModel>

    /**
     * Users injected ahead of binding; onBind inserts each one as a mention.
     */
    @Inject("at_user")
    @JvmField
    var atUsers: ArrayList<User>? = null

    lateinit var tvAt: View

    /**
     * Receives the counted length after every update so other presenters can react to it.
     */
    @Inject("cnt_subject")
    @JvmField
    var countSubject: PublishSubject<Int>? = null

    @JvmField
    var textCnt: TextView? = null

    private var atDialogOpen = false

    /**
     * Set in beforeTextChanged when an edit replaces count characters with fewer, and cleared at
     * the end of afterTextChanged.
     */
    private var isDeleting = false

    /**
     * Marks the selection change caused by this class's own setSelection, so onSelectionChange
     * skips it instead of snapping again.
     */
    private var selectionSyncing = false

    /**
     * Records that the pending "@" came from the button, for the report's "pos" value and for
     * undoing the "@" on cancel.
     */
    private var fromAtButton = false

    /**
     * One-shot flag that stops the next typed "@" from opening the picker; tryOpenAtSelector
     * always clears it.
     */
    private var skipAtDialog = false

    private var maxAtCount = 10

    override fun onBind() {
        super.onBind()
        editText.addTextChangedListener(object : TextWatcher {
            // Start offset of the latest change, kept for afterTextChanged, which gets no offsets
            // of its own.
            private var lastStart = -1
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                isDeleting = after < count
                "beforeTextChanged delete string:  count:  $count"
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                "onTextChanged delete string:  count:  $count     $s"
                lastStart = start
                // Only a single inserted character is checked, so pasting text that contains "@"
                // never opens the picker.
                val addedString = if (count == 1) s.subSequence(start, start + 1).toString() else ""
                if (TextUtils.equals("@", addedString)) {
                    tryOpenAtSelector()
                }
                //说明文字如果有复制进来的Style也有可能都移除掉
                if (count > 1) {
                    // A paste can carry styles from elsewhere; they are stripped, and
                    // renderAllAtSpan redraws the mention spans afterwards.
                    editText.text.getSpans(start, start + count, CharacterStyle::class.java)?.let {
                        for (span in it) {
                            editText.text.removeSpan(span)
                        }
                    }
                }
                // Positions are re-synced before afterTextChanged, so findCurrentTagModel sees
                // current ranges.
                updateTagModelPositions()
            }

            override fun afterTextChanged(editable: Editable) {
                if (isDeleting) {
                    findCurrentTagModel()?.let { tag ->
                        "PublishAtPresenter lastStart: $lastStart   editText.selectionStart ${editText.selectionStart}  it.endIndex ${tag.endIndex}"
                        // Backspace right after a mention's space: for "@bob x" with the cursor at
                        // 5, deleting index 4 leaves the cursor at 4 == endIndex. lastStart is 4,
                        // so 4-3-1=0..4 is deleted and only "x" remains.
                        if (tag.endIndex == editText.selectionStart) {
                            //将这个标签认为是被删除的
                            mTagList.remove(tag)
                            //Remove掉显示的字符串
                            editable.delete(Math.max(0, lastStart - tag.tagItem.user.name.length - 1),lastStart)
                            "已经remove $tag"
                            updateTagModelPositions() //删除标签后，Update位置信息
                        } else {
                            "lastStart  $lastStart  ||||   ${tag.tagItem.user.name} endIndex: ${tag.endIndex}"
                        }
                    }
                }
                // Cleared on every change so the next selection change can snap again.
                isDeleting = false
                updateTextCount()
                renderAllAtSpan()
            }
        })

        editText.setOnSelectionChangedListener { selStart, selEnd -> onSelectionChange(selStart, selEnd) }
        tvAt.setOnClickListener { onAtButtonClick(it) }

        // Each injected user is posted separately after 10 ms rather than inserted inline during
        // binding.
        atUsers?.forEach {
            mainHandler.postDelayed({ insertUserAt(it) }, 10)
        }
    }

    override fun onUnbind() {
        super.onUnbind()
        editText.release()
    }

    fun startAtSelector() {
        // Remaining mention slots; a zero result shows the limit toast instead of opening the
        // picker.
        var limit = maxAtCount - mTagList.size
        if (limit < 0) {
            limit = 0
        }

        if (limit == 0) {
            ToastUtil.showToast("最多支持@ ${maxAtCount}位森友哦～")
            return
        }
        activity?.let { activity ->
            val serializableUserList = ServiceLocator.get(AppFeatureApi::class.java).createIntent(activity).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtra("limit", limit)
                putExtra("anim_in", R.anim.push_bottom_in)
                putExtra("anim_out", R.anim.push_bottom_no)
            }
            AppUtil.startActivityCallback(activity, serializableUserList) { resultCode, data ->
                onAtSelectorResult(resultCode, data)
            }
        }
        atDialogOpen = false
    }

    override fun doBindView(rootView: View) {
        super.doBindView(rootView)
        editText = rootView.findViewById(R.id.et_desc)
        tvAt = rootView.findViewById(R.id.tv_at)
        textCnt = rootView.findViewById(R.id.tv_text_cnt)
    }


    /**
     * 根据所给selectionStart，返回距离最近的TagModel边界，如果没有则返回-1
     */
    private fun findNearestTagEdge(selectionStart: Int): Int {
        if (mTagList.isEmpty()) {
            return -1
        }
        mTagList.forEach { tag ->
            if (selectionStart <= tag.endIndex && selectionStart > tag.startIndex) {
                // Snaps to the nearer side. For tag 0..4, cursor 3 gives 3 > 1, so it moves to 5
                // after the space. Cursor 2 gives 2 > 2 false, so it moves to 0. A cursor equal to
                // startIndex is left alone.
                return if (selectionStart - tag.startIndex > tag.endIndex - selectionStart) tag.endIndex + 1 else tag.startIndex
            }
        }
        return -1
    }

    private fun findCurrentTagModel(): TagSpanModel? {
        if (mTagList.isNotEmpty()) {
            mTagList.forEach { tag ->
                if (editText.selectionStart in tag.startIndex..tag.endIndex) {
                    return tag
                }
            }
        }
        return null
    }

    /**
     * 获取标签的内容的长度(移除掉标签内容)：简单的通过减法操作。算完长度需要减掉字符数量，默认每个标签@符号消耗一个字符
     */
    fun countTagChars(): Int {
        // Each tag adds end-start, which is the name length plus 1, and one more for the '@'. That
        // is the whole "@name " length: "@bob hi" gives 7-5=2.
        var offsetCount = 0
        var totalTagChars = 0
        mTagList.forEach {
            totalTagChars++
            offsetCount += (it.endIndex - it.startIndex)
        }
        return Math.max(0, editText.length() - offsetCount - totalTagChars)
    }

    private fun tryOpenAtSelector() {
        // Clearing skipAtDialog happens in either branch, so a skip applies to one "@" only.
        if (!skipAtDialog) {
            atDialogOpen = true
            startAtSelector()
        }
        skipAtDialog = false
    }

    fun setMaxAtCount(count: Int) {
        maxAtCount = count
    }

    override fun getObjectByTag(s: String): Any? {
        return when (s) {
            "injector" -> {
                AtPresenterBinder()
            }
            else -> {
                null
            }
        }
    }

    override fun getObjectsByTag(s: String): Map<Class<*>, Any?> {
        val objectMap = HashMap<Class<*>, Any?>()
        when (s) {
            "injector" -> objectMap.put(PublishAtPresenter::class.java, AtPresenterBinder())
            else -> objectMap.put(PublishAtPresenter::class.java, null)
        }

        return objectMap
    }

    private fun renderAllAtSpan() {
        //Clear up all the AT Span
        editText.text.getSpans(0, editText.length(), KwaiAtSpan::class.java)?.let {
            if (it.isNotEmpty()) {
                for (tempSpan in it) {
                    editText.text.removeSpan(tempSpan)
                }
            }
        }
        try {
            val errorModels = StringBuilder()
            //重新生成A
            mTagList.forEach {
                // A tag whose end lies past the text is skipped for this pass rather than clamped.
                if (it.endIndex > editText.length()) {
                    "renderAllAtSpan  error略过 ${it.startIndex}   end ${it.endIndex}   totalLen:  ${editText.length()}"
                    return@forEach
                }

                val userName = "@" + it.tagItem.user.name + " "
                val linkSpan = object : KwaiAtSpan("", userName) {
                    override fun onClick(widget: View) {
                    }
                }.setColor(R.color.hs_main_theme)

                // A reversed range is swapped in the model itself, so later passes see the
                // corrected order.
                if (it.startIndex > it.endIndex) {
                    "start ${it.startIndex}   end ${it.endIndex}"
                    //todo hack Fix some error..
                    val temp = it.endIndex
                    it.endIndex = it.startIndex
                    it.startIndex = temp
                    "after fix:  start ${it.startIndex}   end ${it.endIndex}"
                }

                "renderAllAtSpan  start ${it.startIndex}   end ${it.endIndex}   totalLen:  ${editText.length()}"
                try {
                    // The end is exclusive, hence +1 to include the space at endIndex.
                    // EXCLUSIVE_INCLUSIVE extends the span over text typed at its end.
                    editText.text.setSpan(linkSpan, Math.max(0, it.startIndex), min(editText.length(), it.endIndex + 1),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                } catch (e: Exception) {
                    KwaiLog.e(TAG, Log.getStackTraceString(e))
                }

                // A correct tag starts on '@'. Mismatches are gathered, toasted only in debuggable
                // builds and always logged.
                if (editText.text[it.startIndex] != '@') {
                    errorModels.append(it)
                }
            }
            //Debug情况下检查At信息的正确性
            if (errorModels.isNotEmpty()) {
                if (AppContextHolder.isDebuggable()) {
                    ToastUtil.showToast("Mismatch:$errorModels")
                }
                KwaiLog.log("PublishAtPresenter", "Mismatch At Info:$errorModels")
            }
        } catch (e: Exception) {
            KwaiLog.e(TAG, Log.getStackTraceString(e))
        }
    }

    /**
     * 插入一个用户AT信息
     */
    private fun insertUsers(users: List<User>) {
        //光标选择
        users.forEachIndexed { index, user ->
            if (user.name == null) {
                return@forEachIndexed
            }
            val userName = user.name + " "

            val prefix = if (index > 0) "@" else ""
            // oldSelection is the offset right after this user's '@'. With "@" typed and the
            // cursor at 1, picking [bob, al] gives "@bob " with tag 0..3, then "@al " at 5 with
            // tag 5..7. The re-sync then moves each end to its space.
            val oldSelection = editText.selectionStart + prefix.length
            editText.text.insert(oldSelection - prefix.length, prefix + userName)
            // The caret goes past the inserted name, so later users in this loop follow it, each
            // with its own '@'.
            editText.setSelection(oldSelection + userName.length)

            val startIndex = oldSelection - 1
            val endIndex = oldSelection + userName.length - 2

            val itemUser = TagItem().apply {
                this.user = user
            }

            //Insert TagModel to the list.Insert at the right position of the TagList
            if (!CollectionUtils2.isListEmpty(mTagList)) {
                // The tag goes before the first one that starts at or after it, keeping the list
                // in text order.
                var insertIdx = -1
                mTagList.forEachIndexed { index, tagSpanModel ->
                    if (insertIdx == -1 && oldSelection <= tagSpanModel.startIndex) {
                        insertIdx = index
                        "赋值 insertIdx  $insertIdx    $oldSelection   $tagSpanModel"
                    }
                }
                if (insertIdx == -1) {
                    //Insert到最后
                    mTagList.add(TagSpanModel(startIndex, endIndex, itemUser))
                } else {
                    mTagList.add(insertIdx, TagSpanModel(startIndex, endIndex, itemUser))
                }
            } else {
                mTagList.add(TagSpanModel(startIndex, endIndex, itemUser))
            }

            mTagList.forEach {
                it.toString()
            }

        }
        // Recomputes every range from the text, replacing the provisional end indices set above.
        updateTagModelPositions()
        updateTextCount()
        renderAllAtSpan()
    }

    /**
     * 更新TagModel的位置信息，因为AT对象被修改或者移动了光标都可能会让位子发生改变。
     * 原理：先一个个对比，该位置是否会存在 @XXX这个字符串，找到位置相减，如果 <0 说明那个位置可能被删除了
     */
    private fun updateTagModelPositions() {
        //获取全部的At列表信息，先对比有没有 一个个对比还是有遗漏TagModel啊
        var lastPalyString = editText.text.toString()
        mTagList.listIterator().apply {
            while (hasNext()) {
                val tagSpanModel = next()
                val userName = "@" + tagSpanModel.tagItem.user.name + " "
                //Update列表信息
                val indexOf = lastPalyString.indexOf("@" + tagSpanModel.tagItem.user.name).let { if (it > -1) it + 1 else it }
                if (indexOf > -1) {
                    // Converts the tail offset to an absolute one. In "@bob hi @al ", after "@bob"
                    // the tail is "hi @al " and "@al" gives 12-7+4=9, so startIndex is 8 and
                    // endIndex is 9+4-2=11.
                    val start = editText.length() - lastPalyString.length + indexOf
                    //更新截取lastPalyString
                    lastPalyString = lastPalyString.substring(min(indexOf + userName.length - 1, lastPalyString.length), lastPalyString.length)
                    "=====把  ${tagSpanModel.tagItem.user.name}:  start ${tagSpanModel.startIndex}  end  ${tagSpanModel.endIndex}"
                    tagSpanModel.startIndex = Math.max(0, start - 1)
                    tagSpanModel.endIndex = min(editText.length(), (start + userName.length - 2))
                    "=====替换成  start ${tagSpanModel.startIndex}  end  ${tagSpanModel.endIndex}"
                } else {
                    //Remove发送错误的TagModel From TagList
                    "remove tagModel:  $userName"
                    // A tag whose "@name" no longer appears in the rest of the text is dropped
                    // from the list through the iterator.
                    remove()
                }
            }
        }
    }

    private fun updateTextCount() {
        val leftLen = countTagChars()

        // Over the limit, the count is coloured red through HTML; within it, the text is plain.
        if (leftLen <= maxLength) {
            textCnt?.text = "$leftLen/$maxLength"
        } else {
            textCnt?.text = Html.fromHtml("<font color=#DE3131>$leftLen</font>/$maxLength")
        }

        countSubject?.onNext(leftLen)
    }

    private fun hideKeyboardAndLog() {
        ToastUtils.hideSoftInput(editText)
        val data = Bundle()
        // Reports whether the picker was reached from the button or from typing, then resets the
        // flag.
        data.putString("pos", if (fromAtButton) "button" else "input")
        KanasReporter.reportOperationTaskWithParams("AT_BUTTON", data)
        fromAtButton = false
    }

    private fun hideKeyboard() {
        ToastUtils.hideSoftInput(editText)
    }

    private fun onAtSelectorResult(resultCode: Int, data: Intent) {
        if (resultCode == Activity.RESULT_OK && data.hasExtra("result")) {
            // The result extra is a key into UserListCache, not the users themselves.
            val users = UserListCache.getInstance().get(data.getStringExtra("result")) as List<User>?
            if (users != null && !CollectionUtils2.isListEmpty(users)) {
                insertUsers(users)
                mainHandler.postDelayed({ hideKeyboardAndLog() }, 500)
            }
        } else {
            // On cancel, only an "@" inserted by the button is deleted, taking the character
            // before the cursor; a typed "@" stays.
            if (fromAtButton) {
                fromAtButton = false
                editText.text.delete(
                        Math.max(0, editText.selectionStart - 1),
                        editText.selectionStart
                )
                mainHandler.postDelayed({ hideKeyboard() }, 500)
            }
        }
    }

    private fun onSelectionChange(selStart: Int, selEnd: Int) {
        "onSelection  $isDeleting"
        // No snapping while a deletion is pending, so afterTextChanged still sees the cursor at
        // the mention's end.
        if (isDeleting) {
            return
        }

        if (selectionSyncing) {
            selectionSyncing = false
            return
        }

        val edge = findNearestTagEdge(selStart)
        if (edge > -1) {
            selectionSyncing = true
            editText.setSelection(min(edge, editText.length()))
        }
    }

    private fun onAtButtonClick(v: View) {
        // Taps in quick succession are dropped.
        if (ClickThrottle.isShortInterval()) {
            return
        }

        if (mTagList.size >= maxAtCount) {
            ToastUtil.showToast("最多支持@ ${maxAtCount}位森友哦～")
            return
        }
        fromAtButton = true
        if (!editText.hasFocus()) {
            editText.requestFocus()
        }
        // Inserting "@" is picked up by the TextWatcher, which opens the picker through
        // tryOpenAtSelector.
        editText.insertText("@")
    }

    private fun insertUserAt(user: User) {
        // Makes the programmatic "@" skip the picker. insertUsers then treats that "@" as the
        // first user's, so it relies on the cursor sitting right after it.
        skipAtDialog = true
        editText.append("@")
        val list = ArrayList<User>()
        list.add(user)
        insertUsers(list)
    }

    companion object {
        const val TAG = "PublishAtPresenter"
    }
}
