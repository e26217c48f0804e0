/*
 * Shows beauty entries in a horizontal list with a seek bar that applies the selected entry's
 * strength to the manager from BeautyManagerHolder. onViewCreated runs initViews, then
 * initSeekBar, then loadBeautyData, and initSeekBar only acts on the seek bar that initViews looks
 * up. The seek bar's R.id.tag_item_data tag holds the selected entity and is shared state.
 * loadBeautyData sets it first, showEntity replaces it on clicks, and the seek listener reads it
 * on drags. A load error shows a toast and detaches the fragment by TAG.
 */
package com.caltetix.android.beauty

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import beauty.sticker.BeautyManagerHolder
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.zalmevik.framework.common.ui.ui.editor.timbre.lyric.SmoothLinearLayoutManager
import com.zalmevik.framework.common.ui.ui.view.RSeekBar
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.caltetix.android.beauty.model.BeautifyEntity
import com.caltetix.android.beauty.model.BeautyConfig
import com.caltetix.android.sticker.base.recycler.RecyclerViewEx
import com.kwai.sun.hisense.R
import beautylist.BeautyViewHolder
import beautylist.OnEntityClickListener
import app.fragments.FragmentTransactions
import com.kwai.sun.hisense.util.util.ListUtils

class BeautyTestFragment : BaseFragment() {
    companion object {
        /**
         * finish detaches the fragment by this tag, so it only works when the fragment was added
         * under the same tag.
         */
        const val TAG = "BeautyTestFragment"
    }

    /**
     * These lazy views call requireView, so they must not be touched before onCreateView has
     * returned a view.
     */
    private val llRootView: LinearLayout by lazy { requireView().findViewById(R.id.ll_root_view) }
    private val typeView: TextView by lazy { requireView().findViewById(R.id.type_tv) }
    private var seekBar: RSeekBar? = null
    private var recyclerView: RecyclerViewEx? = null

    private var adapter: BeautyAdapter? = null

    private fun initSeekBar() {
        seekBar?.run {
            setTag(R.id.report_action_id, "MAKE_UP_SEEK_BUTTON")
            setOnSeekArcChangeListener(object: RSeekBar.OnSeekArcChangeListener {
                override fun onProgressChanged(sb: RSeekBar, progress: Float, fromUser: Boolean) {
                    // Only changes flagged as coming from the user are applied to the selected
                    // entity.
                    if (!fromUser) {
                        return
                    }
                    // The seek bar carries the currently selected entity as its tag
                    val bEntity = seekBar?.getTag(R.id.tag_item_data) as BeautifyEntity?
                    bEntity?.run {
                        // The float progress is truncated, so 42.9 becomes 42.
                        applyBeautyValue(progress.toInt(), this)
                    }
                }

                override fun onStartTrackingTouch(sb: RSeekBar) {

                }

                override fun onStopTrackingTouch(sb: RSeekBar, fromUser: Boolean) {

                }

                override fun isNeedCheckReportName(): Boolean {
                    return false
                }
            })
        }
    }

    @SuppressLint("CheckResult")
    private fun loadBeautyData() {
        // Callbacks arrive on the UI thread because the loader posts its result there before
        // emitting. The first entity becomes the seek bar's target, which matches the adapter's
        // initial selectedPosition of 0.
        BeautyDataLoader.observeEntities().subscribe({
            if (!ListUtils.isEmpty(it)) {
                typeView.text = it[0].beautifyMode.desc
                seekBar?.setTag(R.id.tag_item_data, it[0])
                adapter?.setData(it)
            }
        }, {
            it.printStackTrace()
            ToastUtil.showToast(it.message)
            finish()
        })
    }

    /**
     * Does nothing when the fragment has no activity or is not added, so it can be called from
     * late callbacks.
     */
    private fun finish() {
        activity?.also {
            if (isAdded) {
                FragmentTransactions.detachFragmentAnimated(it.supportFragmentManager, TAG, true)
            }
        }
    }

    private fun initViews(view:View) {
        llRootView.setOnClickListener {
            finish()
        }

        seekBar = view.findViewById(R.id.rsb_adjust_beautify_adjuster)
        recyclerView = view.findViewById<RecyclerViewEx>(R.id.beauty_rv)?.apply {
            // The layout manager is set only when the fragment still has a context.
            layoutManager = this@BeautyTestFragment.context?.run { SmoothLinearLayoutManager(this, RecyclerView.HORIZONTAL, false) }
        }
        adapter = BeautyAdapter(object: OnEntityClickListener {
            override fun onEntityClick(bEntity: BeautifyEntity) {
                showEntity(bEntity)
            }
        })
        recyclerView?.adapter = adapter
    }

    /**
     * Retargets the seek bar to the entity, marks its suitable value as a fraction (60 becomes
     * 0.6), and applies that value right away, so selecting an item resets it to its suitable
     * strength.
     */
    private fun showEntity(bEntity: BeautifyEntity) {
        seekBar?.setTag(R.id.tag_item_data, bEntity)
        val actSuitable = bEntity.suitable
        seekBar?.setMostSuitable(actSuitable / 100f)
        applyBeautyValue(actSuitable, bEntity)
        typeView.text = bEntity.beautifyMode.desc
    }

    /**
     * BEAUTY entries get a level and DEFORM entries get a one-element curve, both with value/100,
     * so 75 becomes 0.75. Other types only move the seek bar. Throwables from the manager are
     * printed, not rethrown, so a failing call leaves the screen running.
     */
    private fun applyBeautyValue(value: Int, bEntity: BeautifyEntity) {
        seekBar?.setProgress(value)
        try {
            if (bEntity.drawableType == BeautyConfig.BeautyType.BEAUTY.value) {
                BeautyManagerHolder.getManager()
                    .setBeautyLevel(bEntity.beautifyMode, value / 100f)
            } else if (bEntity.drawableType == BeautyConfig.BeautyType.DEFORM.value) {
                BeautyManagerHolder.getManager()
                    .setBeautyCurve(bEntity.beautifyMode, intArrayOf(value), value / 100f)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogManager.getTaggedLogger("BeautyFragment").log("onCreateView end")
        // The view is inflated with the container for layout parameters but not attached, since
        // the fragment system attaches it.
        return LayoutInflater.from(context).inflate(R.layout.fragment_beautify, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
        initSeekBar()
        loadBeautyData()
    }

    /**
     * Keeps a single selection, starting at position 0. Clicking a different item rebinds the old
     * and new rows so both redraw their selected state, then reports the entity. Clicking the
     * already selected item does nothing.
     */
    class BeautyAdapter(private val itemListener: OnEntityClickListener?):
        BaseRecyclerAdapter<BeautifyEntity, BeautyViewHolder>() {
        private var selectedPosition = 0

        override fun onBindViewHolder(holder: BeautyViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            getItem(position)?.run {
                holder.bind(this, position == selectedPosition)
                // The click handler is set again on every bind and uses the position and entity
                // from that bind.
                holder.itemView.setOnClickListener {
                    if (selectedPosition != position) {
                        val old = selectedPosition
                        selectedPosition = position
                        notifyItemChanged(old)
                        notifyItemChanged(selectedPosition)
                        itemListener?.onEntityClick(this)
                    }
                }
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_beauty_item, parent, false)
            return BeautyViewHolder(view)
        }
    }
}
