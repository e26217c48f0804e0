/*
 * Shows a full-width dialog anchored to the bottom of the screen, where the user types a keyword
 * or taps a hot tag to search custom emotions, and shows the results in a four-column grid. Each
 * text change drives the fragment-scoped EmotionSearchViewModel: empty text cancels the search and
 * shows the hot tags, and any other text submits the trimmed keyword and shows the result list.
 * Results come back through emotionResults as a pair whose flag says whether to replace the list
 * or append to it, and scrolling to the end asks for the next page. Picking a result hands it to
 * the activity-scoped EmotionViewModel and dismisses the dialog. Open the dialog through the
 * companion show, which puts the source into the arguments.
 */
package com.kwai.hisense.features.social.im.emotion.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.component.album.ui.GridSpacingItemDecoration
import com.zalmevik.component.component.emoji.model.CustomEmotionInfo
import com.zalmevik.framework.common.tools.hisense.util.SoftInputKeyBoardUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagAdapter
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagFlowLayout
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.emotionsdk.bean.DestoryEmotionSearchFragmentEvent
import com.kwai.emotionsdk.bean.ShowEmotionSearchFragmentEvent
import com.kwai.hisense.features.social.im.emotion.viewmodel.EmotionSearchViewModel
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.emotion.ui.EmotionSearchAdapter
import app.chat.tracking.EmojiConfig
import app.analytics.KanasReporter
import app.util6.ClickThrottle
import app.util8.ThreadUtils2
import app.ui.util.dpToPxRoundedInt
import emoji.viewmodel.EmotionViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Each view property calls requireView on first access and keeps that view, so none may be read
 * before onCreateView has returned the layout.
 */
class EmotionSearchFragment : BaseDialogFragment() {
    private val hotLayout: TagFlowLayout by lazy { findHotLayout() }
    private val editText: EditText by lazy { findEditTextView() }
    private val resultList: RecyclerView by lazy { findResultList() }
    private val emptyLayout: View by lazy { findEmptyLayout() }
    private val closeButton: View by lazy { findCloseButton() }
    private val emptyText: TextView by lazy { findEmptyText() }
    private val cleanButton: ImageView by lazy { findCleanButton() }

    private val resultAdapter = EmotionSearchAdapter()

    /**
     * This model is scoped to the activity, so the selection, input text and error message set
     * here are read outside this dialog.
     */
    private val sharedViewModel: EmotionViewModel by lazy(SharedViewModelLazy(null, this))

    /**
     * Used only when the arguments have no "source" entry.
     */
    private var source = ""
    private val searchViewModel: EmotionSearchViewModel by lazy(SearchViewModelLazy(null, this))

    /**
     * Becomes true once a scroll has hidden the keyboard, and goes back to false when the keyboard
     * shows, so each keyboard appearance is hidden by at most one drag.
     */
    private var scrolled = false
    private val keyboardUtil = SoftInputKeyBoardUtil()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
        // Paired with the destroy event posted in onDestroyView.
        EventBus.getDefault().post(ShowEmotionSearchFragmentEvent())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.chat_fragment_emotion_search, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the keyboard listener that bindListeners added to the activity window.
        keyboardUtil.removeLayoutListener()
        EventBus.getDefault().post(DestoryEmotionSearchFragmentEvent())
    }


    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // Runs on every dismissal, including the one after a result is picked and the one from the
        // close button.
        if (EmojiConfig.alwaysEnabled()) {
            sharedViewModel.confirm()
        }
    }


    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        if (dialog != null && window != null) {
            // ADJUST_NOTHING keeps the window from resizing when the keyboard opens, so the dialog
            // keeps the fixed height set in onViewCreated.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initResultList()
        bindListeners()
        observeData()

        // Both fields are set before the two calls below start the query observer and the hot list
        // load.
        searchViewModel.searchType = "0"
        searchViewModel.source = arguments?.getString("source") ?: source
        searchViewModel.observeQueryChanges()
        searchViewModel.loadHotQueries()


        // The result list and the empty notice stay hidden until the typed text decides which one
        // shows, while the hot tags stay visible.
        resultList.visibility = View.INVISIBLE
        emptyLayout.visibility = View.INVISIBLE

        val layoutParams = view.layoutParams
        // The height is the smaller of 708dp and the screen's long side minus 104dp; with a 740dp
        // long side it comes to 636dp.
        layoutParams.height = Math.min(
            708.dpToPxRoundedInt(),
            ScreenUtils.getScreenLongSide() - 104.dpToPxRoundedInt()
        )

        // Restore the text already typed in the shared input
        ThreadUtils2.post {
            // setText fires the TextWatcher from bindListeners, so restored non-empty text starts
            // a search straight away.
            sharedViewModel.inputText.value?.let {
                if (it.isNotEmpty()) {
                    editText.setText(it)
                }
            }
        }
    }

    private fun bindListeners() {
        cleanButton.setOnClickListener {
            // Taps that arrive too soon after an earlier one are dropped.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // An empty text makes the watcher cancel the search and bring back the hot tags.
            editText.setText("")
        }
        closeButton.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            dismiss()
        }
        keyboardUtil.addListener(requireActivity().window, object : SoftInputKeyBoardUtil.KeyBoardShowListener {
            override fun onShow(height: Int) {
                // Re-arms the scroll listener so the next drag hides the keyboard again.
                scrolled = false
            }

            override fun onHide() {
            }
        })
        resultAdapter.setOnItemClickListener { expression, _ ->
            expression?.let { item ->
                sharedViewModel.selectCustomEmotion(CustomEmotionInfo.fromEmotionInfo(item))
                sharedViewModel.setErrorMessage("")
                val params = Bundle()
                params.putString("emoj_package_id", expression.emotionPackageId)
                params.putString("emoj_name", "搜索结果")
                KanasReporter.reportOperationTaskWithParams("EMOJ_BUTTON", params)
                dismiss()
            }
        }
        hotLayout.setOnTagClickListener { view, _, _ ->
            if (view !is TagView) {
                return@setOnTagClickListener false
            }
            if (view.childCount <= 0) {
                return@setOnTagClickListener false
            }
            val child = view.getChildAt(0)
            val tag = child.tag

            val query = tag as? String ?: return@setOnTagClickListener false
            if (view.childCount == 0) {
                return@setOnTagClickListener false
            }
            // Setting the text goes through the watcher, which runs the search. The cursor is then
            // put after the last character.
            editText.setText(query)
            editText.setSelection(query.length)
            true
        }
        hotLayout.setOnChildLayoutListener(ChildLayoutListener())
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val sourceText = editText.text.toString()
                // Strips leading and trailing characters at or below U+0020, so "  cat \n" becomes
                // "cat" and input made only of whitespace counts as empty.
                val keyword = sourceText.trim { it.code <= ' '.code }
                // Results are cleared on every edit so hits for the earlier keyword don't stay on
                // screen while the new search runs.
                resultAdapter.setData(emptyList())
                if (TextUtils.isEmpty(keyword)) {
                    hotLayout.visibility = View.VISIBLE
                    resultList.visibility = View.INVISIBLE
                    emptyLayout.visibility = View.INVISIBLE
                    searchViewModel.cancelSearch()
                    cleanButton.visibility = View.INVISIBLE
                } else {
                    searchViewModel.submitKeyword(keyword)
                    hotLayout.visibility = View.INVISIBLE
                    resultList.visibility = View.VISIBLE
                    emptyLayout.visibility = View.INVISIBLE
                    cleanButton.visibility = View.VISIBLE
                }
            }
        })
        resultList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the first non-idle scroll state after the keyboard shows hides it.
                if (newState != RecyclerView.SCROLL_STATE_IDLE && !scrolled) {
                    UiStringUtils.hideKeyboard(editText)
                    scrolled = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Checked on every scroll step, so reaching the bottom by dragging asks for the
                // next page.
                loadMoreIfAtEnd(recyclerView)
            }
        })
    }

    private fun findHotLayout(): TagFlowLayout =
        requireView().findViewById(R.id.flow_layout_hot)

    private fun findCleanButton(): ImageView =
        requireView().findViewById(R.id.image_clean)

    private fun findEditTextView(): EditText =
        requireView().findViewById(R.id.chat_edit)

    private fun findResultList(): RecyclerView =
        requireView().findViewById(R.id.list_result)

    private fun findEmptyLayout(): View =
        requireView().findViewById(R.id.layout_empty)

    private fun findCloseButton(): View =
        requireView().findViewById(R.id.iv_close)

    private fun findEmptyText(): TextView =
        requireView().findViewById(R.id.text_empty)

    private fun observeData() {

        // Each new hot-query list replaces the whole tag adapter.
        searchViewModel.hotQueries.observe(viewLifecycleOwner) { queries ->
            hotLayout.adapter =
                HotTagAdapter(
                    queries,
                    this
                )
        }


        searchViewModel.emotionResults.observe(viewLifecycleOwner) { data ->
            data?.let {
                // A true flag marks a fresh result set that replaces the grid. A false flag marks
                // a further page that is appended.
                if (data.first) {
                    resultAdapter.setData(data.second)
                    if (data.second.isNullOrEmpty()) {
                        /**
                         * 无搜索数据
                         */
                        emptyLayout.visibility = View.VISIBLE
                        // A null list shows the retry message, and an empty list shows the
                        // no-results message.
                        if (data.second == null) {
                            emptyText.text = "搜索结果超时，请重试"
                        } else {
                            emptyText.text = "暂无搜索结果，试试别的词吧"

                        }
                    } else {
                        emptyLayout.visibility = View.INVISIBLE
                    }

                    // A first page too short to fill the grid can never be scrolled, so this check
                    // asks for more at once.
                    if (searchViewModel.hasMore) {
                        loadMoreIfAtEnd(resultList)
                    }
                } else {
                    emptyLayout.visibility = View.INVISIBLE
                    resultAdapter.appendItems(data.second)
                }

            }

        }
    }


    private fun initResultList() {
        // Four columns, matching the span count passed to the spacing decoration.
        resultList.layoutManager = GridLayoutManager(
            requireContext(),
            4
        )
        resultList.addItemDecoration(
            GridSpacingItemDecoration(
                8.dpToPxRoundedInt(),
                4
            )
        )
        resultList.adapter = resultAdapter
        // Any inserted text that contains a newline is replaced by nothing, so pasting "a\nb" adds
        // no text at all. Returning null keeps all other input unchanged.
        editText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            if (source.contains("\n")) {
                return@InputFilter ""
            }
            null
        })
    }

    private fun loadMoreIfAtEnd(recyclerView: RecyclerView) {
        val layoutManager =
            recyclerView.layoutManager as? GridLayoutManager ?: return
        val itemCount = layoutManager.itemCount
        val visibleCount = layoutManager.findLastVisibleItemPosition()
        // More is requested only when the list has items, cannot scroll further down, and shows
        // its last item. With 20 items, the last visible position 19 meets 20 - 1.
        if (itemCount > 0 && !recyclerView.canScrollVertically(RecyclerView.VERTICAL) && visibleCount >= itemCount - 1) {
                searchViewModel.loadMoreResults()
        }
    }

    companion object {
        fun show(manager: FragmentManager, from: String) {
            // Showing after the manager has saved its state would commit a transaction too late,
            // so the call returns without showing anything.
            if (manager.isStateSaved) {
                return
            }
            val fragment = EmotionSearchFragment()
            // Kept in arguments so a recreated dialog still has it. It is passed to the search view
            // model in onViewCreated.
            fragment.source = from
            fragment.arguments = Bundle().apply { putString("source", from) }
            fragment.show(manager, EmotionSearchFragment::class.java.name)
            // Reported only when the dialog was actually shown, not when the saved-state check
            // returned early.
            KanasReporter.reportElementShow("EMOJ_SEARCH_GO")
        }
    }

    /**
     * Passed to the hot tag layout; its callback takes no action.
     */
    class ChildLayoutListener : FlowLayout.IChildLayoutListener {
        val childKeys = HashSet<String>()

        override fun onChildLayout(child: View, position: Int) {
        }
    }

    class HotTagAdapter(list: List<String>?, private val fragment: EmotionSearchFragment) :
        TagAdapter<String>(list) {
        /**
         * Inflates one tag per query with hotLayout as the layout parent but without attaching it,
         * and stores the query as the view's tag for the click listener to read.
         */
        override fun getView(parent: FlowLayout, position: Int, model: String): View {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_view_search_hot_tag, fragment.hotLayout, false)
            val contentView = itemView.findViewById<TextView>(R.id.text_content)
            contentView.text = model
            itemView.tag = model
            return itemView
        }
    }

    /**
     * Used with by lazy. A null factory falls back to the default provider, and either way the
     * instance comes from the activity's store, so it outlives this dialog.
     */
    class SharedViewModelLazy(
        private val factory: ViewModelProvider.Factory? = null,
        private val fragment: Fragment
    ) : Function0<EmotionViewModel> {
        override fun invoke(): EmotionViewModel {
            val currentFactory = factory
            return if (currentFactory == null) {
                ViewModelProvider(fragment.requireActivity()).get(
                    EmotionViewModel::class.java
                )
            } else {
                ViewModelProvider(fragment.requireActivity(), currentFactory).get(
                    EmotionViewModel::class.java
                )
            }
        }
    }

    /**
     * Fragment-scoped, so each new dialog instance starts with a new search model, and that model
     * is cleared together with the fragment.
     */
    class SearchViewModelLazy(
        private val factory: ViewModelProvider.Factory? = null,
        private val fragment: Fragment
    ) : Function0<EmotionSearchViewModel> {
        override fun invoke(): EmotionSearchViewModel {
            val currentFactory = factory
            return if (currentFactory == null) {
                ViewModelProvider(fragment).get(EmotionSearchViewModel::class.java)
            } else {
                ViewModelProvider(
                    fragment,
                    currentFactory
                ).get(EmotionSearchViewModel::class.java)
            }
        }
    }
}
