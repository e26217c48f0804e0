/*
 * Manages @-mentions in a post description editor: typing "@" or tapping the mention button opens
 * a user picker, and the chosen users are inserted as "@name " text with highlighted spans. The
 * injected mTagList holds one range per mention; text changes re-derive those ranges from the
 * text, after which spans are redrawn and the character count is refreshed. Backspacing at a
 * mention's end deletes the whole mention, and caret moves that land inside a mention jump to its
 * nearest edge. The flags deleting, skipSelection, picking and fromButton pass state between the
 * text watcher, the selection listener and the picker callback.
 */
package com.zalmevik.features.feed.main.common.view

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
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.logger.KwaiLog
import com.kwai.module.component.common.utils.AppUtil
import com.kwai.sun.hisense.R
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.smile.gifshow.annotation.inject.annotation.Inject
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import com.smile.gifshow.annotation.inject.ObjectsByTagProvider
import io.reactivex.subjects.PublishSubject
import java.util.HashMap
import kotlin.jvm.JvmField
import kotlin.math.min
import app.text3.TagSpanModel2
import publish.PublishAtBinder
import service.ServiceLocator
import app.feed2.UserListCache
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import app.util6.CollectionUtils2

class PublishAtPresenter:PresenterV2(),ObjectsByTagProvider{
    companion object{
        const val TAG="PublishAtPresenter"
    }
    /**
     * Mention ranges, where start is the index of "@". This list is shared with other injected
     * code and must stay in the order the mentions appear in the text, because syncTagPositions
     * matches entries to the text in list order.
     */
    @Inject("at_params")
    lateinit var mTagList:ArrayList<TagSpanModel2>

    /**
     * Receives each new visible character count from updateTextCount.
     */
    @JvmField
    @Inject("cnt_subject")
    var cntSubject:PublishSubject<Int>?=null

    private var editText: EmojiEditText?=null
    /**
     * Upper bound on the number of mentions, checked by the button handler and by openTagPicker;
     * setMaxCount replaces the default of 10.
     */
    private var maxCount=10
    /**
     * Set when the picker opens; it is cleared only after a result has been handled or the picker
     * was cancelled, so isPicking stays true across the 500 ms delayed work.
     */
    private var picking=false
    private var textCountView:TextView?=null
    /**
     * True while the current edit removes more characters than it adds; the selection listener
     * ignores caret moves during such an edit.
     */
    private var deleting=false
    override fun onBind() {
        super.onBind()
        editText?.addTextChangedListener(object : TextWatcher{
            var lastStart:Int=-1
            // An edit that inserts fewer characters than it replaces (after < count) counts as a
            // deletion; a plain backspace has count 1 and after 0.
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int) {
                deleting=after<count
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                lastStart=start

                // The picker opens only when exactly one character was inserted and that character
                // is "@", so pasting text that contains "@" does not open it.
                if(TextUtils.equals("@",if (count==1)s.subSequence(start,start+1).toString() else "")){
                    openAtPicker()
                }

                if(count>1){
                    // For multi-character inserts, character styles on the inserted
                    // characters are stripped. Mention spans are re-applied in afterTextChanged.
                    editText!!.text.getSpans(start,start+count,CharacterStyle::class.java)?.forEach{
                        editText!!.text.removeSpan(it)
                    }
                }
                syncTagPositions()
            }

            override fun afterTextChanged(s: Editable) {
                // Backspace at a mention's end removes the whole mention. Example: in "hi @bob",
                // deleting the space of "hi @bob " leaves the cursor at 7, and after the sync the
                // tag spans 3..7. Its end matches the cursor, so the range from max(0, 7-3-1)=3 to
                // 7 is deleted, leaving "hi ".
                if (deleting) {
                    findTagAtCursor()?.let {
                        if (it.end == editText!!.selectionStart) {
                            mTagList.remove(it)
                            s.delete(0.coerceAtLeast(lastStart - it.tag.user.name.length - 1),lastStart)
                            syncTagPositions()
                        }

                    }
                }
                // Cleared here, after the delete above, which itself fires the watcher again.
                deleting=false
                updateTextCount()
                renderAllAtSpan()
            }

        })

        // Moves the caret out of a mention. setSelection fires this listener again, so
        // skipSelection makes that second callback return without acting.
        editText?.setOnSelectionChangedListener{start, end ->
            if(deleting)return@setOnSelectionChangedListener
            if(skipSelection){
                skipSelection=false
                return@setOnSelectionChangedListener
            }
            val jumpPosition=findTagBoundary(start)
            if(jumpPosition>-1){
                skipSelection=true
                editText!!.setSelection(min(jumpPosition,editText!!.length()))
            }
        }
        // Inserting "@" fires onTextChanged, which opens the picker; fromButton records the source
        // for the analytics report and for cleanup on cancel.
        atButton?.setOnClickListener{
            if(ClickThrottle.isShortInterval())return@setOnClickListener
            if(mTagList.size>= maxCount){
                ToastUtil.showToast("最多支持@ ${maxCount}位森友哦～")
                return@setOnClickListener
            }
            fromButton = true
            if (editText?.hasFocus() != true) {
                editText?.requestFocus()
            }
            editText?.insertText("@")

        }

    }


    override fun onUnbind() {
        super.onUnbind()
        editText?.release()
    }
    fun openTagPicker(){
        // Remaining mention slots, clamped to 0; the picker receives it as "limit" so it cannot
        // return more users than fit.
        var limit=(maxCount-mTagList.size)
        if(limit<0) limit=0
        if(limit==0){
            ToastUtil.showToast("最多支持@ ${maxCount}位森友哦～")
            picking = false
            return
        }
        activity?.let { it ->
            val intent = ServiceLocator.get(AppFeatureApi::class.java)
                .createIntent(it)
            //设置Flag
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("limit", limit)
            //设置转场动画
            intent.putExtra("anim_in", R.anim.push_bottom_in)
            intent.putExtra("anim_out", R.anim.push_bottom_no)
            // The callback compares its first argument with RESULT_OK and reads the selection as a
            // key into UserListCache; an empty or missing list inserts nothing.
            AppUtil.startActivityCallback(activity,intent){ requestCode,data->
                if(requestCode == Activity.RESULT_OK && data.hasExtra("result")){
                    val result = data.getStringExtra("result")
                    UserListCache.getInstance().get(
                        result
                    )?.let {users->
                        if(CollectionUtils2.isListEmpty(users)){
                            return@let
                        }

                        insertMentions(users)
                        // After 500 ms it restores focus and the keyboard, reports whether the
                        // mention started from the button or from typing, and then clears both
                        // flags.
                        getMainHandler().postDelayed({
                            editText?.requestFocus()
                            UiStringUtils.showKeyboard(editText)

                            val bundle = Bundle()
                            bundle.putString("pos", if (fromButton) "button" else "input")

                            KanasReporter.reportOperationTaskWithParams(
                                "AT_BUTTON",
                                bundle
                            )
                            fromButton = false
                            picking = false
                        },500)
                    }
                }else{
                    // On cancel, if the mention started from the button, the "@" the button
                    // inserted before the cursor is deleted.
                    picking = false
                    if(fromButton) {
                        fromButton = false
                        editText?.text?.delete(
                            0.coerceAtLeast(editText!!.selectionStart - 1),
                            editText!!.selectionStart
                        )

                        getMainHandler().postDelayed({
                            editText?.requestFocus()
                            UiStringUtils.showKeyboard(editText)
                        }, 500)
                    }
                }

            }
        }
    }

    /**
     * True from a button tap until the picker result is handled.
     */
    private var fromButton=false

    /**
     * For "injector" it returns a new binder keyed by this class; any other tag maps this class to
     * null.
     */
    override fun getObjectsByTag(tag: String?): MutableMap<Class<*>, Any?> {
        val map = HashMap<Class<*>, Any?>()
        when (tag) {
            "injector" -> map[PublishAtPresenter::class.java] = PublishAtBinder()
            else -> map[PublishAtPresenter::class.java] = null
        }
        return map
    }

    override fun bindViews(rootView: View?) {
        super.bindViews(rootView)
        editText=rootView?.findViewById(R.id.et_desc)

        atButton=rootView?.findViewById(R.id.tv_at)
        textCountView=rootView?.findViewById(R.id.tv_text_cnt)

    }

    fun getEditText()=editText
    /**
     * Returns the first mention whose inclusive range start..end contains the selection start, so
     * a cursor sitting right after the end index still matches.
     */
    fun findTagAtCursor():TagSpanModel2?{
        if (editText == null) return null

        if (mTagList.isNotEmpty()) {
            val selectStart = editText?.selectionStart
            for (it in mTagList) {
                if (
                    selectStart!= null
                    && selectStart in it.start..it.end
                ) {
                    return it
                }
            }
        }
        return null
    }

    private var atButton:TextView?=null

    fun isPicking(): Boolean {
        return picking
    }

    override fun getObjectByTag(tag: String?):Any? {
        return when (tag) {
            "injector" -> PublishAtBinder()
            else -> null
        }
    }

    // 程序调整光标后，跳过随之触发的一次选区回调
    private var skipSelection=false

    fun countTextChars():Int{
        var rangeLen=0
        var emetTotal=0
        this.mTagList.forEach {
            rangeLen+=it.end-it.start
            emetTotal++
        }
        if (editText == null) return 0
        return 0.coerceAtLeast(editText!!.length() - rangeLen - emetTotal)
    }

    /**
     * Counts above 100 are shown in red through an HTML font tag; every count, including those
     * over the limit, is still sent to cntSubject.
     */
    fun updateTextCount(){
        val textCount = countTextChars()
        if(textCount <= 100){
            textCountView?.text ="${textCount}/100"
        }else{
            textCountView?.text= Html.fromHtml("<font color=#DE3131>${textCount}</font>/100")
        }

        cntSubject?.onNext(textCount)

    }

    /**
     * 值插入候选人后的用户
     */
    fun insertMentions(users:List<User>){
        if(editText==null) return
        // The first user completes the "@" already typed, so no prefix is added; each later user
        // is inserted with its own "@". startIndex is the index just after that "@", so start =
        // startIndex - 1 points at the "@".
        users.forEachIndexed { index, user ->
            user.name?.let{ userName ->
                val text = userName + " "
                val prefix = if (index > 0) "@" else ""
                val startIndex = editText!!.selectionStart + prefix.length
                editText!!.text.insert(startIndex - prefix.length, prefix + text)
                // The cursor moves past the inserted text, so each further user in the list is
                // inserted after the previous one with its own "@".
                editText!!.setSelection(startIndex + text.length)
                val start: Int = (startIndex - 1)
                val end: Int = (startIndex + text.length - 2)
                val tagData = TagItem()
                tagData.user = user
                if(CollectionUtils2.isListEmpty(mTagList)){
                    mTagList.add(TagSpanModel2(start, end,tagData))
                }else{
                    // The new tag goes before the first tag starting at or after startIndex, or at
                    // the end, which keeps the list in text order; syncTagPositions then
                    // recomputes every range.
                    val insertIdx:Int=mTagList.indexOfFirst { startIndex<=it.start }
                    if(insertIdx==-1){
                        mTagList.add(TagSpanModel2(start, end,tagData))
                    }else{
                        mTagList.add(insertIdx,TagSpanModel2(start, end,tagData))
                    }

                }

            }
        }
        syncTagPositions()
        updateTextCount()
        renderAllAtSpan()
    }

    fun syncTagPositions(){
        editText?:return
        var lastText=editText!!.text.toString()

        val it = mTagList.listIterator()
        while (it.hasNext()) {
            val next = it.next()
            val tag="@${next.tag.user.name} "
            val idx=lastText.indexOf("@${next.tag.user.name}",0).let { if (it > -1) it + 1 else it }
            if(idx>-1){
                // Converts the match in the shortened copy to an index in the full text: the
                // characters already cut off equal the full length minus the copy's length.
                val inputLeadingStrLen = (editText!!.length()-lastText.length+idx) // 当前str前方的字符串长度
                lastText=lastText.substring(min(idx+tag.length-1,lastText.length),lastText.length)
                next.start = 0.coerceAtLeast(inputLeadingStrLen-1)
                // end becomes the first index after the name (the space, when one follows),
                // clamped to the text length. For "hi @bob " this gives start 3 and end 7.
                next.end = min(editText!!.length(),inputLeadingStrLen + tag.length-2)
            }else{
                it.remove()
            }
        }
    }

    fun setMaxCount(value:Int){
        maxCount=value
    }

    /**
     * Returns -1 unless pos lies in (start, end] of some mention; otherwise returns the nearer
     * edge, with ties going to the start. For tag 3..7, pos 6 gives 8 and pos 5 gives 3.
     */
    fun findTagBoundary(pos:Int):Int{
        if(mTagList.isNullOrEmpty()) return -1
        for (it in mTagList) {
            // 判断pos 在标签的开始和结束之间
            if(pos <= it.end && pos > it.start) {
                // 判断pos位置偏近于开始还是结束，找个合适的位置返回
                return if(pos-it.start>it.end-pos){
                    it.end + 1
                }else{
                    it.start
                }
            }
        }

        return -1

    }

    private fun openAtPicker(){

        picking=true
        openTagPicker()
    }

    /**
     * All mention spans are removed and rebuilt from mTagList. Tags ending past the text are
     * skipped, and reversed ranges are swapped before use.
     */
    fun renderAllAtSpan() {
        if (editText == null) return
        val spans = editText!!.text.getSpans(0, editText!!.length(), KwaiAtSpan::class.java)
        if(!spans.isNullOrEmpty()){
            for(it in spans) {
                editText!!.text.removeSpan(it)
            }
        }

        try{
            val sb=StringBuilder()
            mTagList.forEach{ tagModel->
                // 处理一下，确保Range调用
                if(tagModel.end>editText!!.length()){
                    return@forEach
                }
                val displayStr = "@" + tagModel.tag.user.name + " "
                val linkSpan = object : KwaiAtSpan("", displayStr) {
                    override fun onClick(widget: View) {
                    }
                }.setColor(R.color.hs_main_theme)

                if (tagModel.start > tagModel.end) {
                    val end = tagModel.end
                    tagModel.end = tagModel.start
                    tagModel.start = end
                }

                // The span covers start..end+1, clamped to the text. Because it is inclusive at
                // the end, text typed right after it also takes the style.
                editText!!.text.setSpan(linkSpan, 0.coerceAtLeast(tagModel.start), min(editText!!.length(), tagModel.end+1), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                // Collects tags whose start no longer holds "@"; they are logged and, in
                // debuggable builds, also shown in a toast.
                if(editText!!.text[tagModel.start]!='@'){
                    sb.append(tagModel)
                }
            }
            if(sb.length>0){
                if(AppContextHolder.isDebuggable()) {
                    ToastUtil.showToast("Mismatch:" + sb)
                }

                KwaiLog.e("PublishAtPresenter","Mismatch At Info:" + sb)
            }
        }catch(e:Exception){
            KwaiLog.e(TAG, Log.getStackTraceString(e))
        }

    }

    /**
     * Clears the mention ranges and all state flags; the editor text is not changed here.
     */
    fun reset(){
        mTagList.clear()
        picking=false
        deleting=false
        skipSelection = false
    }

}
