/*
 * Feed item for a collect toggle. bindViews looks up the layout and icon, and onBind makes the
 * layout visible and picks the icon from data.collected. Clicking flips the flag on the FeedInfo
 * object itself, redraws the icon and reports the new state to the listener. That listener is the
 * one stored by setListener, not the one passed to onBind.
 */
package com.kwai.barrage.module.home.feed.ui.item

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.feed.model.FeedInfo
import com.kwai.sun.hisense.ui.podcast.playview.PlayerViewLayout
import viewutil.clicks
import feeditem.FeedItem
import feeditem.FeedItemListener

class CollectItem : FeedItem {
    private var itemView: View? = null
    private var collectLayout: LinearLayout? = null
    private var collectIcon: ImageView? = null
    private var listener: FeedItemListener? = null

    override fun setListener(listener: FeedItemListener?) {
        this.listener = listener
    }

    override fun onAttach() {
        super.onAttach()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onInfoChanged(info: FeedInfo?) {

    }


    override fun setItemView(itemView: View?) {
        this.itemView = itemView
    }

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        // bindViews must run before onBind; otherwise both fields stay null and the safe calls in
        // onBind do nothing.
        collectLayout = itemView.findViewById(R.id.ll_feed_collect)
        collectIcon = itemView.findViewById(R.id.image_feed_collect)
    }

    override fun onBind(data: FeedInfo, pos: Int, listener: FeedItemListener?, itemView: View?) {
        super.onBind(data, pos, listener, itemView)
        collectLayout?.visibility = View.VISIBLE
        collectIcon?.setImageResource(if (data.collected) R.drawable.ic_feed_collect else R.drawable.ic_feed_un_collect)
        // The click handler is reattached on every onBind, so it always acts on the latest data
        // and pos.
        collectLayout?.clicks {
            // The state is kept on the FeedInfo object, so rebinding the same object later shows
            // the toggled icon.
            data.collected = !data.collected
            collectIcon?.setImageResource(if (data.collected) R.drawable.ic_feed_collect else R.drawable.ic_feed_un_collect)
            getListener()?.onCollectChanged(data, pos, data.collected)
        }
    }

    fun initPlayerView(activity: Activity?) {
        activity?.findViewById<PlayerViewLayout>(R.id.player_view)?.playerView
    }

    fun getListener() = listener
    fun getCollectIcon() = collectIcon
}
