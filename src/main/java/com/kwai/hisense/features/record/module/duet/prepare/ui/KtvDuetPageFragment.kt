/*
 * Shows the user's duet works as a horizontal, scaling card gallery and lets them either start a
 * new duet or record against the centered work. Three ViewModels are taken lazily from the hosting
 * activity's scope, so their state is shared with that activity and its other fragments. The card
 * size comes from onLayoutChange and the work list comes from LiveData, and both paths call
 * updateList. Whichever of them arrives last builds the adapter, which is built only once. The
 * enabled flag computed from the list decides whether the launch view is shown.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import app.analytics.KanasReporter
import app.gallery3.DuetSelectAdapter
import app.gallery3.GalleryScaleTransformer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.ui.component.common.ui.layoutmanager.GalleryLayoutManager
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.record.module.duet.prepare.model.DuetWorkListModel
import com.kwai.sun.hisense.R
import display.ScreenUtils
import feature.flags.DuetRecordLauncher
import app.task3.EarbackSettings
import app.ui.util.dpToPxRoundedInt
import kotlin.math.min

/**
 * 合唱页作品列表Fragment
 */
class KtvDuetPageFragment : BaseFragment(), View.OnLayoutChangeListener {

    /**
     * These views are looked up on every access through requireView(), so they throw if read
     * before onCreateView or after onDestroyView.
     */
    private val launchView: View get() = requireView().findViewById(R.id.layout_launch_duet)
    private val recyclerView: RecyclerView get() = requireView().findViewById(R.id.recycler_duet_info)
    private val duetTextView: View get() = requireView().findViewById(R.id.text_duet_with_user)

    private var adapter: DuetSelectAdapter? = null
    /**
     * The card size stays zero until the first usable layout pass, and updateList treats zero as
     * not measured yet.
     */
    private var cardWidth = 0
    private var cardHeight = 0

    private val prepareViewModel by lazy(PrepareViewModelInitializer(null, this))
    private val uiViewModel by lazy(UiViewModelInitializer(null, this))
    private val themeViewModel by lazy(ThemeViewModelInitializer(null, this))

    /**
     * The -1 sentinel makes the first valid layout always compute sizes, and the reset in
     * onDestroyView makes a recreated view compute them again.
     */
    private var lastLaunchY = -1f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.record_fragment_duet_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupClickListeners()
        observeViewModels()
    }

    private fun initView() {
        val layoutManager =
            GalleryLayoutManager(RecyclerView.HORIZONTAL).apply {
                setCallbackInFling(true)
                setOnItemSelectedListener { recyclerView, view, i -> }
                attach(recyclerView, 0)
                setItemTransformer(GalleryScaleTransformer())
            }
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Work runs only once scrolling settles, and the holder may be null if the
                // centered item isn't laid out, because the cast is a safe cast.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val currentItem = layoutManager.getCurSelectedPosition()
                    val currHolder = recyclerView.findViewHolderForAdapterPosition(currentItem) as? DuetPrepareViewHolder
                    adapter?.setSelectedHolder(currHolder, currentItem)
                    KanasReporter.reportElementShow("UNFINISHED_DUET_CARD")
                }
            }
        })
    }

    private fun setupClickListeners() {
        view?.addOnLayoutChangeListener(this)

        launchView.setOnClickListener {
            // Setting false and then null delivers false to current observers and then leaves the
            // stored value cleared.
            uiViewModel.loadingLiveData.value = false
            uiViewModel.loadingLiveData.value = null
            val bundle = Bundle()
            bundle.putString("duet_path_default", "create")
            KanasReporter.reportOperationTaskWithParams("DUET_PATH_SWITCH", bundle)
        }

        duetTextView.setOnClickListener {
            // Either lookup failing, because of another layout manager type, no adapter or no
            // item, makes the click do nothing.
            val currentItem = (recyclerView.layoutManager as? GalleryLayoutManager)?.getCurSelectedPosition() ?: return@setOnClickListener
            val feedInfo = (recyclerView.adapter as? DuetSelectAdapter)?.getItem(currentItem) ?: return@setOnClickListener
            val taskId = EarbackSettings.generateTaskId()
            (activity as? KtvDuetPrepareActivity)?.updateRecordThemeWidgetConfig(themeViewModel.musicInfo)
            // Passes the prepare model's music id, the centered work's itemId, the new task id and
            // the publish description from the activity's intent.
            DuetRecordLauncher.launchDuetLoadResource(
                null,
                prepareViewModel.musicId,
                feedInfo.itemId,
                taskId!!,
                requireActivity().intent.getStringExtra("extra_publish_desc"),
                1,
                prepareViewModel.getMusicInfoLiveData().value?.blurBgUrl
            )
        }
    }

    private fun observeViewModels() {
        uiViewModel.workListLiveData.observe(viewLifecycleOwner) { updateList(it) }
        uiViewModel.enabledLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                // When enabled is true the launch view is hidden. INVISIBLE keeps its space, so
                // its position still drives the sizing in onLayoutChange.
                launchView.visibility = if (it) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        view?.removeOnLayoutChangeListener(this)
        lastLaunchY = -1f
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // A y of 0 on either view is taken to mean it isn't positioned yet, so sizing waits for a
        // later layout pass.
        if (launchView.y == 0f || duetTextView.y == 0f) {
            return
        }
        if (launchView.y != lastLaunchY) {
            lastLaunchY = launchView.y
            // The width is the screen's short side minus 35dp on each side, capped at 313dp. For
            // example, at a density of 3 on a 1080px short side, 1080 - 210 = 870, which is below
            // the cap of 939, so w = 870 and h = 1261.
            val w = min(
                ScreenUtils.getScreenShortSide() - 35.dpToPxRoundedInt() * 2,
                313.dpToPxRoundedInt()
            )
            // 按卡片宽高比计算，高度不够时按可用高度缩放
            val h = (w * 1.4504793f).toInt()
            // The free height is the gap between the launch view's bottom and the text view's top,
            // less 65dp. If it is smaller than h, the height is clamped to it and the width
            // follows from it, so a maxH of 1000 gives cardWidth 689.
            val maxH = (duetTextView.y - (launchView.y + launchView.height) - 65.dpToPxRoundedInt())
            if (h > maxH) {
                cardHeight = maxH.toInt()
                cardWidth = (maxH * 0.6894273f).toInt()
            } else {
                cardHeight = h
                cardWidth = w
            }
            // Only ConstraintLayout params get the new height and margin, and other param types
            // are reassigned unchanged.
            recyclerView.layoutParams = recyclerView.layoutParams.apply {
                if (this is ConstraintLayout.LayoutParams) {
                    height = cardHeight
                    topMargin = 30.dpToPxRoundedInt()
                }
            }
            // This retries adapter creation now that a size is known. Since updateList builds only
            // when no adapter exists, later size changes don't resize cards already built.
            updateList(uiViewModel.workListLiveData.value)
        }
    }

    override fun onResume() {
        super.onResume()

        (activity as? KtvDuetPrepareActivity)?.updateRecordThemeWidgetConfig(themeViewModel.musicInfo)

        // -1 stands for no gallery layout manager, and only the centered card's holder is resumed
        // or paused.
        val currentItem = (recyclerView.layoutManager as? GalleryLayoutManager)?.getCurSelectedPosition() ?: -1
        if (currentItem >= 0) {
            (recyclerView.findViewHolderForAdapterPosition(currentItem) as? DuetPrepareViewHolder)?.resume()
        }
    }

    override fun onPause() {
        super.onPause()

        val currentItem = (recyclerView.layoutManager as? GalleryLayoutManager)?.getCurSelectedPosition() ?: -1
        if (currentItem >= 0) {
            (recyclerView.findViewHolderForAdapterPosition(currentItem) as? DuetPrepareViewHolder)?.pause()
        }
    }

    private fun updateList(entry: DuetWorkListModel?) {
        // Enabled is true only for a total of exactly 0, and a null entry yields false here.
        uiViewModel.setEnabled(entry?.total == 0L)

        // Nothing happens until both dimensions are known and no adapter exists yet, so the list
        // is bound at most once.
        if (cardWidth != 0 && cardHeight != 0 && recyclerView.adapter == null) {
            if (entry != null && entry.total != 0L) {
                recyclerView.visibility = View.VISIBLE
                adapter = DuetSelectAdapter(cardWidth, cardHeight).apply {
                    setSelectedHolder(null, 0)
                    setOnItemClickListener { parent, v, data, position -> }
                    setData(entry.feedInfoList)
                }.also { recyclerView.adapter = it }
                KanasReporter.reportElementShow("UNFINISHED_DUET_CARD")
            } else {
                recyclerView.visibility = View.GONE
                // A null or empty list forces enabled back to true, overriding the false that a
                // null entry produced above.
                uiViewModel.setEnabled(true)
            }
        }
    }

    companion object {
        /**
         * Each new instance gets an empty arguments Bundle.
         */
        fun create(): KtvDuetPageFragment = with(Bundle()) {
            KtvDuetPageFragment().apply {
                arguments = this@with
            }
        }
    }
}
