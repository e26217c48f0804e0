/*
 * Turns @ mentions in a publish description field into tracked tags and keeps the text, the tag
 * list and their styling in step. Typing '@' or tapping the @ button opens a user picker. The
 * picked users are written into the text, recorded in mTagList with their character range, and
 * drawn as coloured spans. A text watcher and a selection listener share the flags isDeleting and
 * skipSelectionChange. After every edit they re-find each tag's range, remove a whole tag when its
 * end is backspaced, keep the cursor out of tag interiors and publish a character count that
 * leaves tags out.
 */
package com.kwai.sun.hisense.ui.editor_mv.publish.display

import app.analytics.KanasReporter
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
import app.publish.binding.AtPresenterBinder
import app.feed2.UserListCache
import com.zalmevik.component.component.emoji.widget.EmojiEditText
import com.zalmevik.component.component.emoji.widget.KwaiAtSpan
import com.zalmevik.component.component.emoji.widget.KwaiURLSpan
import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.TagItem
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.util.ToastUtils

import com.kwai.logger.KwaiLog
import com.kwai.module.component.common.utils.AppUtil
import com.kwai.sun.hisense.R
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.smile.gifshow.annotation.inject.annotation.Inject
import app.bridge6.AppFeatureApi
import io.reactivex.subjects.PublishSubject
import kotlin.jvm.JvmField
import kotlin.math.min
import java.lang.Math
import provider.InjectorProvider
import service.ServiceLocator
import app.ui.util.isContextAlive
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import app.util6.CollectionUtils2

/**
 * Publish TVAt module
 */
class PublishAtPresenter : PresenterV2(),
    InjectorProvider {

    /**
     * Gets the effective character count (tags excluded) after every recount.
     */
    @JvmField
    @Inject("cnt_subject")
    var countSubject: PublishSubject<Int>? = null

    @Inject("at_params")
    lateinit var mTagList: ArrayList<TagSpanModel>

    /**
     * Users to write into the text when the presenter binds, before the user has typed anything.
     */
    @JvmField
    @Inject("at_user")
    var atUsers: java.util.ArrayList<User>? = null

    @JvmField
    var textCountView: TextView? = null
    lateinit var editText: EmojiEditText
    lateinit var tvAt: TextView

    /**
     * Set when a typed '@' opens the picker and cleared right after the launch.
     */
    private var atFromInput = false
    /**
     * Set in beforeTextChanged and cleared at the end of afterTextChanged, so it is true only for
     * the duration of one shrinking edit.
     */
    private var isDeleting = false
    /**
     * Set just before this presenter moves the cursor itself, so the selection callback that
     * follows is ignored once instead of snapping again.
     */
    private var skipSelectionChange = false
    /**
     * Tells the picker result and the event log that the @ came from the button rather than from
     * typing.
     */
    private var atButtonClicked = false

    /**
     * Upper bound on tags, checked by the button and by openUserPicker; 10 unless the host sets
     * another (setMaxAtLimit).
     */
    private var maxAtCount = 10

    /**
     * A new limit applies at the next button tap or picker launch; tags already present above it
     * are kept.
     */
    fun setMaxAtLimit(limit: Int) {
        maxAtCount = limit
    }

    /** After a send: the tags are dropped and the typing state starts over. */
    fun reset() {
        mTagList.clear()
        atFromInput = false
        isDeleting = false
        skipSelectionChange = false
        atButtonClicked = false
    }

    companion object {
        const val TAG = "PublishAtPresenter"
    }

    /**
     * editText and tvAt are lateinit and assigned in bindViews, so that must have run before this.
     */
    override fun onBind() {
        super.onBind()
        editText.addTextChangedListener(object : TextWatcher {
            // Start offset of the most recent change; afterTextChanged uses it to know where a
            // deleted tag ended.
            private var lastStart = -1
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // True when the replacement is shorter than the removed text, e.g. a backspace
                // (count 1, after 0).
                isDeleting = after < count
                "beforeTextChanged delete string:  count:  $count"
            }

            // Each edit goes through these steps in order: detect a single typed '@', strip styles
            // from pasted text, then re-find all tag positions before afterTextChanged relies on
            // them.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                "onTextChanged delete string:  count:  $count     $s"

                // Kept for afterTextChanged, which only receives the Editable and no offsets.
                lastStart = start
                //处理@
                val isAtInput = TextUtils.equals(
                    "@",
                    if (count == 1) s.subSequence(start, start + 1).toString() else ""
                )

                // Only a one-character insert that is exactly '@' opens the picker, so pasting
                // text that contains '@' does not.
                if (isAtInput) {
                    this@PublishAtPresenter.handleAtTyped()
                }

                // Paste: clears character styles over the pasted range so pasted styling does not
                // survive. @ spans are reapplied in afterTextChanged.
                if (count > 1) {
                    //复制粘贴文字 重置所有span
                    val characterStyles =
                        editText.text!!.getSpans(
                            start,
                            start + count,
                            CharacterStyle::class.java
                        )
                    characterStyles?.forEach {
                        editText.text!!.removeSpan(it)
                    }
                }
                // Tags whose "@name" no longer occurs anywhere in the text are dropped here.
                updateTagPositions()
            }

            override fun afterTextChanged(s: Editable) {
                //处理删除
                if (isDeleting) {
                    // Deleting the trailing space of "@Ann " leaves "@Ann" with the cursor at 4,
                    // which is the tag's endIndex. The tag is removed and delete(0, 4) clears the
                    // rest of it, so one backspace erases the whole mention.
                    findTagModelAtCursor()?.let {
                        //是否是结尾
                        "PublishAtPresenter lastStart: $lastStart   editText.selectionStart ${editText.selectionStart}  it.endIndex ${it.endIndex}"
                        if (it.endIndex == editText.selectionStart) {
                            mTagList.remove(it)
                            val del = it.tagItem.user.name.length + 1
                            s.delete(
                                Math.max(0, lastStart - del),
                                lastStart
                            )
                            "已经remove $it"
                            // Tags after the removed one have shifted left, so their ranges are
                            // computed again.
                            updateTagPositions()
                        } else {
                            "lastStart  $lastStart  ||||   ${it.tagItem.user.name} endIndex: ${it.endIndex}"
                        }
                    }
                }
                isDeleting = false
                updateTextCount()
                // Spans are rebuilt on every change because edits and pastes can drop or misplace
                // them.
                renderAllAtSpan()
            }
        })
        editText.setOnSelectionChangedListener { selStart, selEnd -> onSelectionChanged(selStart, selEnd) }
        // The '@' inserted here goes through the text watcher the same way as a typed one, and
        // that path opens the picker.
        tvAt.setOnClickListener {

            if (ClickThrottle.isShortInterval()) return@setOnClickListener

            /**
             * 达到最大@数提示 否则打开@页面
             */
            if (mTagList.size >= maxAtCount) {
                ToastUtil.showToast("最多支持@ ${maxAtCount}位森友哦～")
                return@setOnClickListener
            }
            atButtonClicked = true
            // Focus is requested so the inserted '@' goes into the description at its cursor.
            if (!editText.hasFocus()) {
                editText.requestFocus()
            }
            editText.insertText("@")
        }

        //检查外部插入的At
        if (!atUsers.isNullOrEmpty()) {
            // Delayed by 10 ms and posted to the main handler rather than run inline during bind.
            getMainHandler().postDelayed({ insertAtUsers(atUsers!!) }, 10L)
        }
    }

    override fun onUnbind() {
        super.onUnbind()
        editText.release()
    }

    /**
     * The binder is supplied only for the "injector" key; any other key maps this class to null.
     */
    override fun provideInjectMap(key: String): MutableMap<Class<*>, Any?> {
        val maps: MutableMap<Class<*>, Any?> = HashMap<Class<*>, Any?>()
        if (key == "injector") {
            maps[PublishAtPresenter::class.java] = AtPresenterBinder()
        } else {
            maps[PublishAtPresenter::class.java] = null
        }
        return maps
    }

    override fun provideInject(key: String?): Any? {
        return if (key == "injector") AtPresenterBinder() else null
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        editText = rootView.findViewById(R.id.et_desc)
        tvAt = rootView.findViewById(R.id.tv_at)
        textCountView = rootView.findViewById(R.id.tv_text_cnt)
    }

    /**
     * Passes the free slots to the picker as "limit". With a limit of 10 and 7 tags it gets 3; a
     * limit lowered below the current count clamps to 0 and only shows the toast.
     */
    fun openUserPicker() {
        val slots = maxAtCount - mTagList.size
        val pickLimit = if (slots >= 0) slots else 0

        if (pickLimit == 0) {
            ToastUtil.showToast("最多支持@ ${maxAtCount}位森友哦～")
            return
        }
        activity?.let {
            AppUtil.startActivityCallback(
                activity, ServiceLocator.get(
                    AppFeatureApi::class.java
                ).createIntent(it).apply {
                    // The single-top and clear-top flags keep repeated launches from stacking
                    // picker screens.
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra("limit", pickLimit)
                    putExtra("anim_in", R.anim.push_bottom_in)
                    putExtra("anim_out", R.anim.push_bottom_no)
                }
            ) { resultCode, data -> onUserPickResult(resultCode, data) }
        }
        atFromInput = false
    }

    private fun handleAtTyped() {
        atFromInput = true
        openUserPicker()
    }

    fun getAtCount(): Int {
        return mTagList.size
    }

    /**
     * @return 去掉@标签后的文字数
     */
    val effectiveLength: Int
        get() {
            var count = 0
            var spanLen = 0
            for (item in mTagList) {
                count++
                spanLen += item.endIndex - item.startIndex
            }
            return Math.max(0, editText.length() - spanLen - count)
        }

    /**
     * Above 100 the count turns red and the raw text is cut to its first 100 characters. The
     * cursor move is posted so it runs after the text has been replaced.
     */
    private fun updateTextCount() {
        val count = effectiveLength
        if (count <= 100) {
            textCountView?.text = "${count}/100"
        } else {
            textCountView?.text = Html
                .fromHtml("<font color=#DE3131>${count}</font>/100")
            editText.setText(editText.text!!.toString().substring(0, 100))

            getMainHandler().post { moveCursorToEnd() }
            ToastUtil.showToast("字数最多为100字")
        }
        // Emits the count measured before any cut.
        countSubject?.onNext(count)
    }


    private fun moveCursorToEnd() {
        if (context.isContextAlive) editText.setSelection(editText.length())
    }

    /**
     * 扫描当前文本中的@标签，已经被删除的则删除数据
     */
    private fun updateTagPositions() {
        // curText is cut after each match, so it is always a suffix of the full text. Each tag
        // therefore takes the next occurrence of its name, and two tags for the same name map to
        // two different places.
        var curText = editText.text!!.toString()
        val listIterator = mTagList.listIterator()
        while (listIterator.hasNext()) {
            val tagModel = listIterator.next()
            val replaceText = "@" + tagModel.tagItem.user.name + " "
            // Gives the offset of the name's first character within curText, or -1 if it is not
            // found.
            val index = curText.indexOf("@" + tagModel.tagItem.user.name).let { if (it > -1) it + 1 else it }
            if (index > -1) {
                // Converts that offset in the suffix back to a position in the full text.
                val newStart: Int = editText.length() - curText.length + index
                //替换已经插入的标签，防止再次匹配到同名但非@内容

                curText = curText.substring(
                    min(
                        index + replaceText.length - 1,
                        curText.length,
                    ), curText.length
                )
                "=====把  ${tagModel.tagItem.user.name}:  start ${tagModel.startIndex}  end  ${tagModel.endIndex}"
                tagModel.startIndex = Math.max(0, newStart - 1)
                // replaceText has the name's length plus 2, so for "@Ann " at 0: newStart 1, start
                // 0, end 1 + 5 - 2 = 4, which is the space. This is capped by the text length when
                // no space follows.
                tagModel.endIndex =
                    min(editText.length(), newStart + replaceText.length - 2)
                "=====替换成  start ${tagModel.startIndex}  end  ${tagModel.endIndex}"
            } else {
                "remove tagModel:  $replaceText"
                listIterator.remove()
            }
        }
    }

    /**
     * @param users 有序的用户名列表  根据index换入
     */
    private fun insertAtUsers(users: List<User>) {
        // The first user gets no '@' because one already sits before the cursor (typed or from the
        // button). Each later user gets its own. With "@" and users Ann and Bob, the text becomes
        // "@Ann @Bob ".
        for ((userIdx, userInfo) in users.withIndex()) {
            userInfo.name?.let { name ->
                val insertTextName = "$name "
                val prefix = if (userIdx > 0) "@" else ""
                val insertIndex = editText.selectionStart + prefix.length

                editText.text!!.insert(insertIndex - prefix.length, prefix + insertTextName)
                // The cursor goes past the inserted name, so later users in the same list follow
                // it, each with its own '@'.
                editText.setSelection(insertIndex + insertTextName.length)
                val startIndex = insertIndex - 1
                val endIndex = insertIndex + insertTextName.length - 2
                val tagItem = TagItem()
                tagItem.user = userInfo
                // The new tag is inserted before the first existing tag that starts at or after
                // the insertion point, which keeps mTagList in text order.
                if (!CollectionUtils2.isEmpty(mTagList)) {
                    var insertIdx = -1
                    var idx = 0
                    for (tagModel in mTagList) {
                        //如果插入位置小于已经存在的@节点 相等的情况为吞掉@之前的文字
                        if (insertIndex > tagModel.startIndex) {
                            idx++
                        } else {
                            insertIdx = idx
                            "赋值 insertIdx  $insertIdx    $insertIndex   $tagModel"
                            break
                        }
                    }
                    if (insertIdx == -1) {
                        mTagList.add(TagSpanModel(startIndex, endIndex, tagItem))
                    } else {
                        //根据插入的位置和已有list递推
                        mTagList.add(
                            insertIdx,
                            TagSpanModel(startIndex, endIndex, tagItem)
                        )
                    }
                } else {
                    mTagList.add(TagSpanModel(startIndex, endIndex, tagItem))
                }

                mTagList.forEach {
                    it.toString()
                }
            }
        }
        // Recomputes the provisional ranges set above (endIndex becomes the trailing space), then
        // recounts and redraws.
        updateTagPositions()
        updateTextCount()
        renderAllAtSpan()
    }

    /**
     * Returns the first tag whose inclusive range contains the cursor, or null.
     */
    private fun findTagModelAtCursor(): TagSpanModel? {
        //范围内的才删除，否则不删除走正常的删除逻辑
        if (mTagList.isNotEmpty()
        ) {
            for (it in mTagList) {
                if ((editText.selectionStart <= it.endIndex)
                    && (editText.selectionStart >= it.startIndex)
                ) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Removes every @ span and adds one per tag, so stale spans never remain.
     */
    private fun renderAllAtSpan() {
        val spans = editText.text!!.getSpans(
            0,
            editText.length(), KwaiAtSpan::class.java
        )
        if (!spans.isNullOrEmpty()) {
            spans.iterator().forEach {
                editText.text!!.removeSpan(it)
            }
        }
        try {
            val info4Log = StringBuilder()
            for (it in mTagList) {
                // Skips ranges that run past the end of the text instead of letting setSpan fail.
                if (it.endIndex > editText.length()) {
                    "renderAllAtSpan  error略过 ${it.startIndex}   end ${it.endIndex}   totalLen:  ${editText.length()}"
                    continue
                }
                val atSpanText = "@${it.tagItem.user.name} "
                val linkSpan: KwaiURLSpan =
                    object : KwaiAtSpan("", atSpanText) {
                        override fun onClick(widget: View) {
                        }
                    }
                    .setColor(R.color.hs_main_theme)
                // Swaps an inverted range so that setSpan gets start ≤ end.
                if (it.startIndex > it.endIndex) {
                    "start ${it.startIndex}   end ${it.endIndex}"
                    val temp = it.endIndex
                    it.endIndex = it.startIndex
                    it.startIndex = temp
                    "after fix:  start ${it.startIndex}   end ${it.endIndex}"
                }


                "renderAllAtSpan  start ${it.startIndex}   end ${it.endIndex}   totalLen:  ${editText.length()}"

                try {
                    // The span covers startIndex up to endIndex + 1. SPAN_EXCLUSIVE_INCLUSIVE
                    // makes text typed right at its end join the span.
                    editText.text!!.setSpan(
                        linkSpan,
                        Math.max(0, it.startIndex),
                        min(editText.length(), it.endIndex + 1),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                } catch (ex: Exception) {
                    KwaiLog.e(TAG, Log.getStackTraceString(ex))
                }
                // Collects tags whose start is not on an '@'. They are reported as a mismatch:
                // logged always, and shown as a toast only in debuggable builds.
                if (editText.text!![it.startIndex] != '@') {
                    info4Log.append(it)
                }
            }
            if (info4Log.isNotEmpty()) {
                if (AppContextHolder.isDebuggable()) {
                    ToastUtil.showToast("Mismatch:$info4Log")
                }
                KwaiLog.e(
                    TAG,
                    "Mismatch At Info:$info4Log"
                )
            }
        } catch (ex: Exception) {
            KwaiLog.e(TAG, Log.getStackTraceString(ex))
        }
    }

    /**
     * A cursor strictly inside a tag (after its '@', up to endIndex) snaps to the nearer edge,
     * with ties going to the start. For tag 0..4: cursor 3 goes to 5, cursor 2 goes to 0.
     * Otherwise it returns -1.
     */
    fun findSnapPosition(cursor: Int): Int {
        if (mTagList.isEmpty()) {
            return -1
        }
        for (it in mTagList) {
            if (cursor in (it.startIndex + 1)..it.endIndex) {
                //在后面
                return if (cursor - it.startIndex > it.endIndex - cursor) {
                    it.endIndex + 1
                } else {
                    it.startIndex
                }
            }
        }
        return -1
    }

    /**
     * Success inserts the picked users. On cancel, only the button path removes the '@' it
     * inserted, so a typed '@' stays in the text.
     */
    private fun onUserPickResult(resultCode: Int, data: Intent) {
        if (resultCode == Activity.RESULT_OK && data.hasExtra("result")) {
            val atUserInfoList = UserListCache.getInstance().fetch(
                data.getStringExtra("result")
            ) as List<User>?
            if (atUserInfoList != null && !CollectionUtils2.isEmpty(atUserInfoList)) {
                insertAtUsers(atUserInfoList)
                // Delayed by 500 ms; the log reads atButtonClicked before clearing it.
                getMainHandler().postDelayed({ logAtButtonEvent() }, 500L)
            }
        } else {
            if (atButtonClicked) {
                atButtonClicked = false
                //移除@
                editText.text!!.delete(Math.max(0, editText.selectionStart - 1), editText.selectionStart)
                //隐藏键盘
                getMainHandler().postDelayed({ hideKeyboardDelayed() }, 500L)
            }
        }
    }


    /**
     * 打点 @按钮点击
     */
    private fun logAtButtonEvent() {
        ToastUtils.hideSoftInput(editText)
        val bundle = Bundle()
        // Reads atButtonClicked before clearing it, so the logged position is "button" only when
        // the @ button started the pick.
        bundle.putString("pos", if (atButtonClicked) "button" else "input")
        KanasReporter.reportOperationTaskWithParams("AT_BUTTON", bundle)
        atButtonClicked = false
    }

    private fun hideKeyboardDelayed() {
        ToastUtils.hideSoftInput(editText)
    }

    private fun onSelectionChanged(selStart: Int, selEnd: Int) {
        "onSelection  $isDeleting"
        // Ignores cursor moves during a shrinking edit, so deleting inside a tag does not snap the
        // cursor.
        if (isDeleting) return
        //忽略前后光标位置
        if (skipSelectionChange) {
            skipSelectionChange = false
            return
        }
        val snapPos: Int = findSnapPosition(selStart)
        if (snapPos > -1) {
            // Set before setSelection so the callback this triggers returns early instead of
            // snapping again.
            skipSelectionChange = true
            editText.setSelection(min(snapPos, editText.length()))
        }
    }
}
