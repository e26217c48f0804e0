/*
 * Shows a horizontal strip of emotion suggestions that match the text being typed, and hides the
 * strip on its own after a pause. Text from the activity-scoped EmotionViewModel is passed to the
 * fragment-scoped EmotionSearchViewModel, and each result set is shown in the adapter with one
 * extra entry added at the end. Tapping a result sends it back to the input view model, while
 * tapping the extra entry opens EmotionSearchFragment. A main-thread handler hides the strip 5
 * seconds after results arrive or after scrolling. Scrolling restarts that countdown, and a tap,
 * an action-state change or destroying the view cancels it.
 */
package com.kwai.hisense.features.social.im.emotion.ui

import app.analytics.KanasReporter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.component.component.emoji.model.CustomEmotionInfo
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import androidx.lifecycle.Observer
import com.kwai.emotionsdk.core.emoji.EmojiRegex
import com.kwai.hisense.features.social.im.emotion.viewmodel.EmotionSearchViewModel
import com.kwai.sun.hisense.R
import emoji.viewmodel.EmotionViewModel
import app.emotion.ui.EmotionSearchAdapter
import app.util4.ResourceUtils2

class EmotionLenovoFragment : BaseFragment() {
    /**
     * Looked up through requireView on every access, so it can only be used between onViewCreated
     * and onDestroyView.
     */
    private val recyclerView: RecyclerView
        get() = findRecyclerView()

    /**
     * Scoped to the activity, so it is shared with the input UI that owns the typed text and
     * receives the chosen emotion.
     */
    private val inputViewModel by lazy {
        ViewModelProvider(requireActivity()).get(EmotionViewModel::class.java)
    }

    /**
     * Scoped to this fragment, so its search state is created and cleared along with the fragment.
     */
    private val lenovoViewModel by lazy {
        ViewModelProvider(this).get(EmotionSearchViewModel::class.java)
    }

    private val adapter = EmotionSearchAdapter()
    /**
     * Set when the last item is fully visible and cleared only when a new keyword is submitted, so
     * the EMOJ_ASS_MORE report fires at most once per keyword.
     */
    private var loadingMore = false

    private fun findRecyclerView(): RecyclerView {
        return requireView().findViewById(R.id.list_lenovo_result)
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so each removeCallbacks call cancels whatever countdown is
     * pending before a new one is posted.
     */
    private val hideResultTask = Runnable { hideResults() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.chat_fragment_emotion_lenovo, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a pending hide, which would otherwise call hideResults after the view is gone,
        // where requireView throws.
        handler.removeCallbacks(hideResultTask)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
        initScrollListener()
        observeViewModels()

        lenovoViewModel.searchType = "1"
        lenovoViewModel.observeQueryChanges()
    }

    private fun initRecyclerView() {
        recyclerView.layoutManager =
            LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                LinearLayoutManager.HORIZONTAL
            ).apply {
                setDrawable(ResourceUtils2.getDrawable(requireContext(), R.drawable.chat_divider_emoji))
            }
        )
    }

    private fun initScrollListener() {
        adapter.setOnItemClickListener { v, position ->
            onEmotionClicked(v, position)
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any scrolling restarts the auto-hide countdown
                handler.removeCallbacks(hideResultTask)
                handler.postDelayed(hideResultTask, 5000L)
                val layoutManager = recyclerView.layoutManager

                // Falls back to NO_POSITION (-1) if the manager is not linear, and the >= 0 check
                // then rejects it. With 4 items, the check passes only when position 3 is fully
                // visible.
                val lastCompletelyVisibleItemPosition =
                    (layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
                if (lastCompletelyVisibleItemPosition >= 0
                    && lastCompletelyVisibleItemPosition == adapter.itemCount - 1
                    && !loadingMore
                ) {
                    loadingMore = true
                    KanasReporter.reportElementShow("EMOJ_ASS_MORE")
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                handler.removeCallbacks(hideResultTask)
                handler.postDelayed(hideResultTask, 5000L)
            }
        })
    }

    private fun onEmotionClicked(emotionInfo: EmotionPackage.EmotionInfo?, position: Int) {
        emotionInfo?.let {
            // "-100000" marks the entry that the results observer adds at the end. Real emotions
            // go to the input, and the added entry opens the full search sheet instead.
            if (emotionInfo.emotionId != "-100000") {
                inputViewModel.selectCustomEmotion(CustomEmotionInfo.fromEmotionInfo(emotionInfo))
                inputViewModel.setErrorMessage("")
                val bundle = Bundle().apply { putString("type", lenovoViewModel.keyword) }
                KanasReporter.reportOperationTaskWithParams("EMOJ_ASS_BUTTON", bundle)
            } else {
                EmotionSearchFragment.show(requireActivity().supportFragmentManager, "1")
                KanasReporter.reportOperationTask("EMOJ_ASS_MORE_BUTTON")
            }
            // After any tap the strip is hidden at once, and the pending auto-hide is dropped
            // because nothing is left to hide.
            handler.removeCallbacks(hideResultTask)
            recyclerView.visibility = View.INVISIBLE
        }
    }

    private fun observeViewModels() {
        inputViewModel.inputText.observe(
            viewLifecycleOwner,
            Observer<String> { input ->
                val containsEmoji = EmojiRegex.matcher(input).find()
                // Only non-empty text without emoji characters is searched. Anything else hides
                // the strip and cancels a running search. Resetting loadingMore lets the scroll
                // report fire again for the new keyword.
                if (input != null && TextUtils.isEmpty(input)
                        .not() && containsEmoji.not()
                ) {
                    lenovoViewModel.submitKeyword(input)
                    loadingMore = false
                } else {
                    recyclerView.visibility = View.INVISIBLE
                    lenovoViewModel.cancelSearch()
                }
            }
        )
        // Every new action-state value hides the strip at once, whatever that value is.
        inputViewModel.actionState.observe(viewLifecycleOwner, Observer<Int> {
            handler.removeCallbacks(hideResultTask)
            recyclerView.visibility = View.INVISIBLE
        })
        lenovoViewModel.emotionResults.observe(viewLifecycleOwner, Observer {
            it?.let {
                val resultList = mutableListOf<EmotionPackage.EmotionInfo>()
                // Results are shown only while the input still holds text, so results that arrive
                // after the input was cleared stay hidden. For example, 3 results become 4 adapter
                // items, the last one being the "-100000" entry.
                if (it.second.isNullOrEmpty().not() && inputViewModel.inputText.value.isNullOrEmpty().not()) {
                    // Resets the scroll position so a new result set starts from its first item.
                    recyclerView.scrollToPosition(0)
                    resultList.addAll(it.second!!)
                    // Trailing entry that opens the full emotion search
                    resultList.add(
                        EmotionPackage.EmotionInfo().apply {
                            emotionId = "-100000"
                        }
                    )
                    recyclerView.visibility = View.VISIBLE
                    handler.removeCallbacks(hideResultTask)
                    handler.postDelayed(hideResultTask, 5000L)
                } else {
                    recyclerView.visibility = View.INVISIBLE
                }
                // Runs in both branches, so when the strip is hidden the adapter is emptied
                // instead of keeping old items.
                adapter.setData(resultList)
            }
        })
    }

    /**
     * Run by hideResultTask. It only changes visibility and leaves the adapter data in place.
     */
    private fun hideResults() {
        recyclerView.visibility = View.INVISIBLE
    }
}
