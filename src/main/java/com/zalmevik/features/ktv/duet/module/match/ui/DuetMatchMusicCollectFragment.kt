/*
 * Shows a bottom-sheet dialog listing the user's saved duet songs, driven by an activity-scoped
 * DuetSongListViewModel. Callers open it through show2, which stores an optional title and color
 * mode in the arguments before the dialog is shown. Once the view exists, the views are bound, the
 * list is configured, click handlers are attached and the view model's song list and count are
 * observed, in that order. The view model's song list fills the adapter, toggles the empty label
 * and starts exposure logging. A long-press confirmed in a dialog removes the song through the
 * view model and then drops the row from the adapter.
 */
package com.zalmevik.features.ktv.duet.module.match.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.analytics.KanasReporter
import app.duet.songlist.DuetSongListViewModel

import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.features.ktv.duet.module.match.ui.list.DuetMatchMusicCollectListAdapter
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R

import display.ScreenUtils

/**
 * 对唱匹配-我的想唱 底部弹窗。
 */
class DuetMatchMusicCollectFragment : BaseDialogFragment() {

    companion object {
        /**
         * 颜色模式：1=深色
         */
        const val COLOR_MODE_DARK = 1
        const val KEY_COLOR_MODE = "color_mode"
        const val KEY_TITLE = "title"

        /**
         * A null colorMode is stored as -1. That is not COLOR_MODE_DARK, so the sheet keeps its
         * default light styling.
         */
        fun show2(
            activity: FragmentActivity,
            colorMode: Int? = null,
            title: String? = null
        ) {
            val bundle = Bundle().apply {
                putString(KEY_TITLE, title)
                putInt(KEY_COLOR_MODE, colorMode ?: -1)
            }
            DuetMatchMusicCollectFragment().apply {
                arguments = bundle
            }.showIn(activity)
        }
    }

    /**
     * Falls back to -1 only when there are no arguments; the value is read once and then kept.
     */
    private val mode: Int by lazy { (arguments?.getInt(KEY_COLOR_MODE) ?: -1) }

    private val tvTitleArg: String
        get() = arguments?.getString(KEY_TITLE) ?: "我的想唱"

    private lateinit var listView: PullLoadMoreRecyclerView
    private lateinit var titleView: TextView
    private lateinit var backView: View
    private lateinit var emptyView: TextView
    private lateinit var rootLayout: ViewGroup

    private val adapter: DuetMatchMusicCollectListAdapter =
        DuetMatchMusicCollectListAdapter()

    /**
     * Scoped to the host activity, so other screens in the same activity share this list. It is
     * null when the fragment is detached or the activity is finishing or destroyed. Being lazy,
     * whatever the first access returns is kept, and every later call site uses ?. on it.
     */
    private val viewModel by lazy {
        activity?.takeIf { !isDetached && context != null && !it.isFinishing && !it.isDestroyed }?.let {
            ViewModelProvider(it).get(DuetSongListViewModel::class.java)
        }
    }

    private val scrollListener: AutoLogLinearLayoutOnScrollListener<DuetMusicInfo> =
        AutoLogLinearLayoutOnScrollListener(
            object :
                AutoLogLinearLayoutOnScrollListener.ExposeCallback<DuetMusicInfo> {
                // The song id is the key the listener uses to tell items apart when deciding what
                // has been exposed.
                override fun getExposeKey(entity: DuetMusicInfo): String = entity.id
                override fun onExpose(entity: DuetMusicInfo, pos: Int) {
                    val bundle = Bundle().apply {
                        putString("llsid", entity.llsid)
                        putString("cid", entity.cid)
                        putString("music_id", entity.id)
                    }
                    KanasReporter.reportElementShowWithBundle("ACC_CARD", bundle)
                }
            }
        )

    override fun getPageName() = "MATCH_WANT_SONG_ORDER"

    fun showIn(activity: FragmentActivity) {
        showDialogSafely(activity, "DuetMatchMusicCollectFragment")
    }

    /**
     * Touches lateinit views, so it must run only after onViewCreated has bound them.
     * Pull-to-refresh and load-more are switched off because the whole list arrives from the view
     * model at once.
     */
    fun initView() {
        listView.initLayoutManager()
        listView.setAdapter(adapter)
        listView.setPushRefreshEnable(false)
        listView.setHasMore(false)
        scrollListener.setRecyclerView(listView.getRecyclerView())
        listView.getRecyclerView().addOnScrollListener(scrollListener)

        // Only the dark mode changes styling; any other value keeps the layout's defaults.
        if (mode == COLOR_MODE_DARK) {
            rootLayout.setBackgroundResource(R.drawable.bg_181623_corner_16dp)
            titleView.setTextColor(titleView.resources.getColor(R.color.colorPrimaryDark))
            adapter.setHighlightTitle(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.duet_fragment_match_music_collect, container, false)

    /**
     * Sizing is done here rather than in onCreateView because the dialog window exists only at
     * this point.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (dialog != null && window != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val maxHeight = ScreenUtils.dpToPx(650f)
            val minHeight =
                ((ScreenUtils.getScreenLongSide() - ScreenUtils.getStatusBarHeight()) * 0.8f).toInt()
            // The result is the smaller of the two values, so the sheet is never taller than 650dp
            // nor more than 80% of the usable screen. Example: long side 2340px, status bar
            // 80px gives 1808px; at density 3, 650dp is 1950px, so the height is 1808px.
            val height = minHeight.coerceAtMost(maxHeight)
            window.setLayout(width, height)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Views must be bound before initView, setupListeners and observeData run, since all three
     * read the lateinit fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView = view.findViewById(R.id.list_music)
        titleView = view.findViewById(R.id.tv_title)
        backView = view.findViewById(R.id.iv_back)
        emptyView = view.findViewById(R.id.tv_empty)
        rootLayout = view.findViewById(R.id.root_layout)
        initView()
        setupListeners()
        observeData()
    }

    override fun onResume() {
        super.onResume()
        // Exposure is reported only while the dialog is resumed; onPause switches it back off.
        scrollListener.setVisibleToUser(true)
    }

    override fun onPause() {
        super.onPause()
        scrollListener.setVisibleToUser(false)
    }

    fun setupListeners() {
        adapter.setItemClickListener(object : DuetMatchMusicCollectListAdapter.OnItemClickListener {
            override fun onItemLongClickListener(musicInfo: DuetMusicInfo?, position: Int) {
                val id = musicInfo?.id ?: return
                // The positive button is labelled cancel and does nothing, while the neutral
                // button confirms. The position is captured at long-press time and reused when the
                // removal succeeds.
                AlertDialog.Builder(requireContext())
                    .setTitle("确定删除想唱吗？")
                    .setPositiveButton("取消") { _, _ -> }
                    .setNeutralButton("确定") { _, _ ->
                        viewModel?.removeMusic(id, false) { isSuccess: Boolean ->
                            if (isSuccess) {
                                // The row is removed only after the view model reports success, so
                                // a failed removal leaves the list unchanged.
                                adapter.removeItem(position)
                                updateEmptyView()
                            }
                        }
                    }
                    .create()
                    .show()
            }
        })
        backView.clickWithTrigger { dismiss() }
    }

    fun observeData() {
        // Each new list replaces the adapter data, refreshes the empty label and restarts the
        // first exposure pass.
        viewModel?.musicList?.observe(viewLifecycleOwner, Observer { list ->
            adapter.setData(list)
            updateEmptyView()
            scrollListener.loadFirstTime()
        })
        // A null count or a missing view model shows as 0. For example, a count of 3 with maxCount
        // 50 and no title argument gives "我的想唱（3/50）".
        viewModel?.songCount?.observe(viewLifecycleOwner, Observer { count ->
            titleView.text = "$tvTitleArg（${count ?: 0}/${viewModel?.maxCount ?: 0}）"
        })
    }

    fun updateEmptyView() {
        // INVISIBLE rather than GONE keeps the label's space in the layout while items are shown.
        emptyView.visibility = if (adapter.itemCount > 0) View.INVISIBLE else View.VISIBLE
    }
}
