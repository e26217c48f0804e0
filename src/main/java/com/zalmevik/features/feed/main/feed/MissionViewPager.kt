/*
 * Shows task progress items in a looping pager, where each page hosts a container view loaded
 * through ElveLiaManager and fed its item as JSON. Binding a page either sends JSON straight to a
 * container already attached to it or starts a load. While a load runs, a PendantLoadListener
 * tagged on the page's root view marks it as in flight and picks up the newest item. On success
 * the listener attaches the container and sends the item to it; on either outcome it clears the
 * tag so a later bind can go ahead.
 */
package com.zalmevik.features.feed.main.feed

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.zalmevik.components.feed.common.model.TaskProgressItem
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.viewpager.LoopViewPager
import com.kuaishou.tk.api.export.sdk.ElveLiaContainerWrapView
import com.kwai.sun.hisense.R
import bridge.BridgeEvent
import tkapi.TKLoadOptions
import elvelia.ElveLiaManager
import elvelia.ElveLiaManagerBuilder
import app.ui.util.dpToPxRoundedInt
import app.util6.AppContextHolder
import app.util6.JsonUtils

class MissionViewPager : LoopViewPager<TaskProgressItem> {
    companion object {
        const val imvPendantTag = "IMVFeedTaskPendant"
        const val bandPendantTag = "BandTaskPendant"
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun getNormalResource(): Int {
        return R.drawable.feed_mission_banner_dots_normal_bg
    }

    override fun getSelectedResource(): Int {
        return R.drawable.feed_mission_banner_dots_selected_bg
    }

    override fun createItemView(parent: ViewGroup?): View {
        return View.inflate(mContext, R.layout.item_mission_list, null)
    }

    /**
     * The modulo keeps the index inside the new list, which may be shorter than the old one:
     * current index 5 over four items binds item 1.
     */
    override fun updateDataList(data: MutableList<TaskProgressItem>?) {
        super.updateDataList(data)
        if (!data.isNullOrEmpty()) currentItemView?.let {
            bindPendant(data?.get(getCurrentIndex() % (data.size)), it)
        }
    }

    override fun setViewData(viewData: MutableList<TaskProgressItem>?) {
        super.setViewData(viewData)
        // Dots are rebuilt for the new list before the dots row gets its 4 dp bottom padding.
        updateDots()
        dotsLayout?.setPadding(0, 0, 0, 4.dpToPxRoundedInt())
    }

    override fun bindItemView(item: TaskProgressItem?, itemView: View) {
        bindPendant(item, itemView)
    }

    private fun bindPendant(item: TaskProgressItem?, itemView: View) {
        // Once a load succeeds, the container carries the id frame_tk_container, so finding it
        // tells a finished load apart from none.
        val rootView = itemView.findViewById<ViewGroup>(R.id.root_view)
        val mView: ElveLiaContainerWrapView? =
            itemView.findViewById(R.id.frame_tk_container)
        if (null == mView) {
            // A load still running for this page takes the newer item instead of starting again.
            (rootView.getTag(R.id.frame_tk_container) as? PendantLoadListener)?.let {
                it.item = item
                return
            }
            // No TK container yet: load the pendant view and attach it when ready
            val reloadableBuilder = TKLoadOptions().apply {
                light = 2
            }
            // The item view's context must be an Activity; any other context fails this cast.
            val pendantTView = ElveLiaManagerBuilder(
                (itemView.context as Activity), null, imvPendantTag, "imv"
            ).debug(true).option(-1)
                .build()
            this.pendant = pendantTView
            pendantTView?.let {
                val listener = PendantLoadListener(rootView, item)
                // The tag is set before the load starts so that a bind arriving while it runs
                // finds the listener and only swaps the item.
                rootView.setTag(R.id.frame_tk_container, listener)
                it.load(reloadableBuilder, 15000, null, listener, "BandTaskPendant")
            }
        } else {
            item?.let {
                mView.setData(JsonUtils.toJson(it))
            }
        }
    }

    private class PendantLoadListener(
        private val group: ViewGroup,
        var item: TaskProgressItem?
    ) : ElveLiaContainerWrapView.LoadListener {
        override fun onLoadSuccess(view: ElveLiaContainerWrapView?, event: BridgeEvent?) {
            // Clearing the tag and setting the id below send later binds of this page down the
            // branch that sets data directly.
            group.setTag(R.id.frame_tk_container, null)
            view?.id = R.id.frame_tk_container
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // Views are added before data is set. The item is the last one bound while the load
            // ran.
            group.addView(view, layoutParams)
            item?.let {
                view?.setData(JsonUtils.toJson(it))
            }
        }

        override fun onLoadFailed(
            view: ElveLiaContainerWrapView?,
            errorCode: Int,
            throwable: Throwable?,
            event: BridgeEvent?
        ) {
            // The tag is cleared on failure too, so the next bind of this page starts a fresh
            // load.
            group.setTag(R.id.frame_tk_container, null)
            // Only debuggable builds show the error code and throwable.
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("加载View失败($errorCode)-$throwable")
            }
        }

    }

    /**
     * Holds only the most recently built manager; each load started by bindPendant replaces it.
     */
    private var pendant: ElveLiaManager? = null//天团挂件
}
