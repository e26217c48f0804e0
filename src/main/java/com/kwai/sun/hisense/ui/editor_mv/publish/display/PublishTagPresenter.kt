/*
 * Runs the "#" topic suggestion flow for the publish description editor. After each edit, the text
 * watcher reads `currentTag` to find the tag under the cursor, or a lone "#", and `searchTopics`
 * fetches suggestions from `PublishDataClient` into the `LoadMoreWrapperRecyclerView`. Picking a
 * suggestion rewrites that tag in the `EmojiEditText` and shifts the @-mention spans held by
 * `publishAtPresenter` by the same amount. The presenter keeps its state in `query`, `cursor`,
 * `skipTextWatcher` and `fromButton`, and `bindViews` must fill the lateinit views before `onBind`
 * uses them.
 */
package com.kwai.sun.hisense.ui.editor_mv.publish.display

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics.KanasReporter
import app.network3.ErrorManager
import app.publish.binding.DuetPublishBinder
import app.util6.ClickThrottle
import app.util6.RxUtils
import com.zalmevik.component.component.emoji.widget.EmojiEditText
import com.zalmevik.features.produce.publish.data.PublishDataClient
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.SoftInputKeyBoardUtil
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.util.ToastUtils

import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor_mv.publish.display.model.TopicSugResponse
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.LoadMoreWrapperRecyclerView
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.smile.gifshow.annotation.inject.annotation.Inject
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlin.jvm.JvmField
import provider.InjectorProvider

/**
 * `publishAtPresenter` may be null. When it is present, its `mTagList` is copied, shifted and
 * written back each time a suggestion is inserted, so mention offsets stay aligned with the edited
 * text.
 */
class PublishTagPresenter(
    private var publishAtPresenter: PublishAtPresenter?,
) : PresenterV2(), InjectorProvider {

    companion object {
        const val TAG = "PublishTagPresenter"
    }

    /**
     * Each emitted count is stored in `textLength` by the subscription at the end of `onBind`. The
     * tag button uses that value to refuse new tags once it reaches 100.
     */
    @JvmField
    @Inject("cnt_subject")
    var cntSubject: PublishSubject<Int>? = null

    /**
     * Only its sign matters here: any value above 0 sends `scene` "1" with a search, otherwise
     * "0".
     */
    @JvmField
    @Inject("duet_mode")
    var duetMode: Int = 0

    /**
     * Set when "#" is inserted from the tag button. It is reported as `pos` "button" rather than
     * "input" when a suggestion is picked, then reset to false.
     */
    private var fromButton = false

    lateinit var editText: EmojiEditText
    /**
     * Set to true before the selection handler deletes text, so that `afterTextChanged` runs
     * neither search branch for that edit. The watcher's early-return paths reset it to false.
     */
    private var skipTextWatcher = false

    /**
     * 最大标签数
     */
    private val MAX_TAG_COUNT = 3

    lateinit var tvTag: TextView
    lateinit var tvTagHint: TextView
    lateinit var maskView: View
    lateinit var wrapperRecyclerView: LoadMoreWrapperRecyclerView
    private lateinit var adapter: TopicSugAdapter

    /**
     * Disposed at the start of every `searchTopics` call, so only the latest request can update
     * the adapter.
     */
    private var searchDisposable: Disposable? = null

    private var textLength = 0

    private var query: String = ""

    /**
     * Paging token sent as `cursor`. An empty string requests the first page, and each response
     * replaces it with `nextCursor`.
     */
    private var cursor: String? = ""

    /**
     * The same map is reused for every request and is cleared before being filled.
     */
    private var searchParams: MutableMap<String, String> = HashMap()

    private val keyBoardUtil = SoftInputKeyBoardUtil()

    @SuppressLint("ClickableViewAccessibility")
    override fun onBind() {
        super.onBind()
        activity?.let {
            // The keyboard listener fades `maskView` in while the soft keyboard is shown and out
            // when it hides, each over 300 ms.
            keyBoardUtil.addListener(
                it.window,
                object : SoftInputKeyBoardUtil.KeyBoardShowListener {
                    override fun onShow(i: Int) {
                        maskView.alpha = 0f
                        maskView.visibility = View.VISIBLE
                        maskView.animate()
                            .alpha(1f).setDuration(300)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animator: Animator) {
                                    maskView.visibility = View.VISIBLE
                                }

                                override fun onAnimationCancel(animator: Animator) {
                                    maskView.visibility = View.VISIBLE
                                }
                            }).start()
                    }

                    // The view becomes GONE only after the fade ends or is cancelled, so the mask
                    // still intercepts touches while it fades.
                    override fun onHide() {
                        maskView.alpha = 1f
                        maskView.animate()
                            .alpha(0f)
                            .setDuration(300L)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animator: Animator) {
                                    maskView.visibility = View.GONE
                                }

                                override fun onAnimationCancel(animator: Animator) {
                                    maskView.visibility = View.GONE
                                }
                            }).start()
                    }
                })
        }

        tvTag.setOnClickListener {
            // Taps that come too quickly after the previous one are ignored.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener

            if (isTagLimitReached()) {
                ToastUtil.showToast("最多可添加3个话题哦～")
                clearSearchState()
                return@setOnClickListener
            }

            if (textLength >= 100) {
                ToastUtil.showToast("内容最多输入100个字～")
                clearSearchState()
                return@setOnClickListener
            }

            fromButton = true
            if (!editText.hasFocus()) {
                editText.requestFocus()
            }
            // Inserting "#" fires `afterTextChanged`. There `currentTag` returns "#", so the first
            // branch starts an empty-query search showing the default suggestions.
            editText.insertText("#")
            ToastUtils.showSoftInput(editText)
        }

        // Tapping the mask closes both the suggestion list and the keyboard.
        maskView.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            clearSearchState()
            ToastUtils.hideSoftInput(editText)
        }

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (i2 == 1) {
                    val currChar = charSequence?.subSequence(i, i + 1).toString()
                }
            }

            // Decides after every edit whether to hide the list, undo an extra tag, or search. An
            // empty-query search is used when the cursor tag starts with "#" or "＃", and a keyword
            // search otherwise.
            override fun afterTextChanged(editable: Editable) {
                Log.e(TAG, "afterTextChanged  ${editable.length}")


                // With empty text there is nothing to search, so the list and hint are hidden.
                if (0 == editable.toString().length || TextUtils.isEmpty(editable)) {
                    tvTagHint.visibility = View.GONE

                    clearSearchState()
                    skipTextWatcher = false
                    return
                }

                Log.i(TAG, "taglist: ${editText.ksTextDisplayHandler.topicTags.size}")

                // Removes the character before the cursor to undo the edit that created a fourth
                // tag. For example, cursor 10 deletes range 9..10; cursor 0 gives range 0..0 and
                // deletes nothing.
                if (editText.ksTextDisplayHandler.topicTags.size > MAX_TAG_COUNT) {
                    ToastUtil.showToast("最多可添加${MAX_TAG_COUNT}个话题哦～")
                    clearSearchState()
                    tvTagHint.visibility = View.GONE
                    editText.text.delete(
                        0.coerceAtLeast(editText.selectionStart - 1),
                        editText.selectionStart,
                    )
                    skipTextWatcher = false
                    return
                }

                // Reading `currentTag` can insert a space before a "#", which edits the text again
                // and re-enters this watcher.
                val lastWord = currentTag ?: ""
                Log.i(TAG, "当前标签: $lastWord")

                if (TextUtils.isEmpty(lastWord)) {
                    clearSearchState()
                    tvTagHint.visibility = View.GONE

                    skipTextWatcher = false
                    return
                }

                // The hint is shown only when the whole text is a single character, i.e. the
                // description consists of just the "#".
                if ((lastWord[0] == '＃' || lastWord[0] == '#') && !skipTextWatcher) {
                    skipTextWatcher = false
                    adapter.clearData()
                    query = ""
                    cursor = ""
                    searchTopics(false)
                    tvTagHint.visibility = if (editable.length == 1) View.VISIBLE else View.GONE
                } else if (!skipTextWatcher) {
                    skipTextWatcher = false
                    var key = lastWord

                    if (!TextUtils.isEmpty(key) && (key.contains('#') || key.contains('＃'))) {
                        key = key.replace("^#+".toRegex(), "")
                    }

                    query = key
                    cursor = ""
                    searchTopics(false)
                    tvTagHint.visibility = View.GONE
                }

                Log.i(TAG, "currentFragment: $query")
            }
        })

        // Runs when a suggestion is picked. It locates the tag under the cursor, or the lone "#"
        // before it, replaces it with the item name plus a space, keeps the text that followed,
        // and fixes up mention offsets.
        adapter = TopicSugAdapter(
            context!!,
        ) { _, item ->
            val tagList = editText.ksTextDisplayHandler.allTagEntries
            val selectionEnd = editText.selectionEnd

            Log.i(TAG, "findCurrentTag selection end: $selectionEnd")


            var insertSuccess = false
            // A working copy of the mention spans, shifted here and written back by
            // `updateTagSpans`.
            val revertTagModelList: ArrayList<TagSpanModel> = ArrayList()

            if (this.publishAtPresenter != null && this.publishAtPresenter?.mTagList != null) {
                revertTagModelList.addAll(this.publishAtPresenter?.mTagList!!)
            }
            for (tag in tagList) {
                // The cursor belongs to a tag when start < cursor ≤ end. For a tag spanning 5..9,
                // cursors 6 to 9 match and cursor 5 does not.
                if (selectionEnd > tag.start.toInt() && selectionEnd <= tag.end.toInt()) {
                    // The text after the tag is saved so it can be appended again after the new
                    // name.
                    val diff = editText.text.subSequence(
                        tag.end.toInt(),
                        editText.length(),
                    )
                    skipTextWatcher = true
                    // Deletes from just after the tag's first character to the end of the text, so
                    // that leading character remains and the name is appended to it.
                    editText.text.delete(tag.start.toInt() + 1, editText.length())
                    skipTextWatcher = true
                    // Tag 5..9 gives 3 removed characters. Mentions starting at 9 or later move
                    // back by 3 before the insert shifts them forward again.
                    val removedLength = tag.end.toInt() - tag.start.toInt() - 1
                    for (tagModel in revertTagModelList) {
                        if (tagModel.startIndex >= tag.end.toInt()) {
                            tagModel.startIndex = tagModel.startIndex - removedLength
                            tagModel.endIndex = tagModel.endIndex - removedLength
                        }
                    }
                    updateTagSpans(item!!, revertTagModelList, tag.start.toInt())
                    editText.insertText("${item.name} $diff")
                    insertSuccess = true
                    break
                }
            }
            // Fallback for when the cursor is not inside a tag but sits right after a lone "#".
            // Everything after the cursor is kept in `diff` and re-appended after the name.
            if (!insertSuccess && TextUtils.equals(
                    currentTag,
                    "#",
                )
            ) {
                val diff = editText.text.subSequence(editText.selectionStart, editText.length())
                skipTextWatcher = true
                editText.text.delete(editText.selectionStart, editText.length())
                skipTextWatcher = true
                updateTagSpans(item!!, revertTagModelList, editText.selectionStart)
                editText.insertText("${item.name} $diff")
            }
            clearSearchState()
            // Posted so the cursor moves to the end only after the current insert and its watcher
            // callbacks have finished.
            mainHandler.post { moveCursorToEnd() }
            // Analytics record whether the tag flow started from the button or from typing.
            val bundle = Bundle()
            bundle.putString("pos", if (fromButton) "button" else "input")
            KanasReporter.reportOperationTaskWithParams("TOPIC_BUTTON", bundle)
            fromButton = false
        }

        // The inner list is stretched to the wrapper's full height, with no padding.
        wrapperRecyclerView.recyclerView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        wrapperRecyclerView.recyclerView.setPadding(0, 0, 0, 0)
        wrapperRecyclerView.recyclerView.requestLayout()
        // Load-more requests the next page using the `cursor` stored from the last response, and
        // the results are appended.
        wrapperRecyclerView.setOnPullLoadMoreListener {
            Log.e(TAG, "onLoadMore   mSplitId: $cursor")
            searchTopics(true)
        }

        wrapperRecyclerView.setAdapter(adapter)

        // Any drag on the list hides the keyboard. Returning false lets the list still handle the
        // scroll.
        wrapperRecyclerView.recyclerView.setOnTouchListener { view, event ->
            if (event != null && event.action == MotionEvent.ACTION_MOVE) {
                ToastUtils.hideSoftInput(editText)
            }
            false
        }
        cntSubject?.let { addToAutoDisposes(it.subscribe { count -> textLength = count }) }
    }

    /**
     * Removes the keyboard layout listener registered in `onBind`.
     */
    override fun onUnbind() {
        super.onUnbind()
        keyBoardUtil.removeLayoutListener()
    }

    /**
     * For the key "injector" the class maps to a new `DuetPublishBinder`; any other key maps it to
     * null.
     */
    override fun provideInjectMap(s: String): MutableMap<Class<*>, Any?> {
        val map = HashMap<Class<*>, Any?>()
        if ("injector" == s) {
            map[PublishTagPresenter::class.java] = DuetPublishBinder()
        } else {
            map[PublishTagPresenter::class.java] = null
        }
        return map
    }

    private fun isTagLimitReached(): Boolean {
        return editText.ksTextDisplayHandler.topicTags.size >= MAX_TAG_COUNT
    }

    /**
     * The count comes straight from the edit text's display handler, so it reflects tags currently
     * in the text.
     */
    fun getTagCount(): Int {
        return editText.ksTextDisplayHandler.topicTags.size
    }

    override fun bindViews(view: View) {
        super.bindViews(view)
        editText = view.findViewById(R.id.et_desc)
        tvTag = view.findViewById(R.id.tv_tag)
        tvTagHint = view.findViewById(R.id.tv_topic_hint)
        maskView = view.findViewById(R.id.mask_v)
        wrapperRecyclerView = view.findViewById(R.id.recycler_wrapper)
    }

    override fun provideInject(s: String?): Any? {
        if ("injector" == s) {
            return DuetPublishBinder()
        }
        return null
    }

    /**
     * Moves mention spans that start after `insertIndex` forward by the name length plus the
     * trailing space. For example, the name "cat" shifts them by 4.
     */
    private fun updateTagSpans(
        item: TopicSugResponse.TopicSugItem,
        tagModelList: ArrayList<TagSpanModel>,
        insertIndex: Int
    ) {
        for (tagModel in tagModelList) {
            // The comparison is strict, so a span starting exactly at `insertIndex` keeps its
            // position.
            if (tagModel.startIndex > insertIndex) {
                tagModel.startIndex = tagModel.startIndex + item.name.length + 1
                tagModel.endIndex = tagModel.endIndex + item.name.length + 1
            }
        }
        // The presenter's list is replaced only when the working list has entries, so an empty
        // copy never wipes it.
        if (tagModelList.isNotEmpty() && this.publishAtPresenter != null && this.publishAtPresenter?.mTagList != null) {
            publishAtPresenter?.mTagList?.clear()
            publishAtPresenter?.mTagList?.addAll(tagModelList)
        }

    }

    /**
     * Returns the value of the tag containing the cursor, "#" when the cursor follows a bare "#"
     * or "＃", and null otherwise. This getter can modify the text.
     */
    private val currentTag: String?
        private get() {
            if (editText.text == null || editText.text.isEmpty()) {
                return null
            }
            val tagList = editText.ksTextDisplayHandler.allTagEntries
            val selectionEnd = editText.selectionEnd

            Log.i(TAG, "findCurrentTag selection end: $selectionEnd")

            for (entity in tagList) {
                if (selectionEnd > entity.start.toInt() && selectionEnd <= entity.end.toInt()) {
                    return entity.value
                }
            }

            // A cursor at 0 has no preceding character to inspect.
            if (selectionEnd == 0) {
                return null
            }

            if ((editText.text[selectionEnd - 1] == '#' || editText.text[selectionEnd - 1] == '＃')) {
                // Separates the "#" from the word before it. For example, "hi#" with the cursor at
                // 3 becomes "hi #"; a "#" at the start of the text, or one already after a space,
                // is left unchanged.
                if (selectionEnd > 1 && editText.text[selectionEnd - 2] != ' ') {
                    editText.text.insert(selectionEnd - 1, " ")
                }
                return "#"
            }
            return null
        }

    /**
     * Resets the query, paging cursor and list contents and hides the suggestion panel. It is
     * shared by every cancel path.
     */
    private fun clearSearchState() {
        query = ""
        cursor = ""
        adapter.clearData()
        wrapperRecyclerView.visibility = View.GONE
    }

    private fun moveCursorToEnd() {
        editText.setSelection(editText.length())
    }

    /**
     * Starts a suggestion request for the current `query` and `cursor`. Success fills or extends
     * the adapter and updates paging; failure hides the panel.
     */
    private fun searchTopics(isLoadMore: Boolean) {
        RxUtils.disposeQuietly(searchDisposable)
        searchParams.clear()
        searchParams["query"] = query
        searchParams["scene"] = if (duetMode > 0) "1" else "0"
        // `cursor` can be null after a response without `nextCursor`, in which case the parameter
        // is left out.
        if(cursor != null){
            searchParams["cursor"] = cursor!!
        }
        val searchObservable =
            PublishDataClient.dataClient.searchTopicSug(searchParams)
        searchDisposable = searchObservable
            .compose((activity as? BaseActivity)?.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    val text = editText.text
                    // If the user cleared the text while the request was in flight, the results
                    // are discarded.
                    if (text.isEmpty()) {
                        clearSearchState()
                        return@subscribe
                    }
                    // A null list leaves the adapter untouched. An empty list clears it only on a
                    // first-page search.
                    response.list?.let {
                        if (it.isNotEmpty()) {
                            val items = it as MutableList<TopicSugResponse.TopicSugItem>
                            if (isLoadMore) adapter.addItems(items) else adapter.setData(items)
                        } else if (!isLoadMore) {
                            adapter.clearData()
                        }
                    }
                    Log.i(TAG, "list  ${response.list?.size}")
                    cursor = response.nextCursor

                    wrapperRecyclerView.finishLoadMore()
                    // Paging stops when `nextCursor` is "-1", empty, null, or the literal text
                    // "null".
                    val hasMore = !(TextUtils.equals(response.nextCursor, "-1") || TextUtils.isEmpty(response.nextCursor) || TextUtils.equals(response.nextCursor, "null"))
                    wrapperRecyclerView.setHasMore(hasMore)

                    // This hides the panel when the list is empty and no further page is offered.
                    if (response.list.isNullOrEmpty() && !hasMore) {
                        clearSearchState()
                        return@subscribe
                    }

                    wrapperRecyclerView.visibility = View.VISIBLE
                },
                { throwable ->
                    Log.i(TAG, "searchTopicSug  throwable:  ${Log.getStackTraceString(throwable)}")
                    // The error is passed to `ErrorManager` and the panel is hidden, so an
                    // outdated list does not stay on screen.
                    ErrorManager.handleError(throwable)
                    clearSearchState()
                },
            )
    }
}
