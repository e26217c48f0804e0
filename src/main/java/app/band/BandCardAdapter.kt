/*
 * Adapter that shows a list of band cards, one BandCardItemView per entry. It keeps its own copy
 * of the entries, and each item view takes its data and the member-count flag when it is bound.
 */
package app.band

import android.content.Context
import com.zalmevik.features.feed.main.feed.picfeed.adapter.BandCardItemView
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.ui.live.common.view.BaseClickAdapter

class BandCardAdapter :
    BaseClickAdapter<AuthorDrabeFenInfo, BandCardItemView>() {

    private var showMemberCount: Boolean = false

    var clickCallback: (() -> Unit)? = null

    private val dataList = ArrayList<AuthorDrabeFenInfo>()
    override fun getDataList(): ArrayList<AuthorDrabeFenInfo> {
        return dataList
    }

    override fun createItemView(context: Context): BandCardItemView {
        return BandCardItemView(context)
    }

    override fun BandCardItemView.onBindItem(data: AuthorDrabeFenInfo, position: Int) {
        // The flag is copied at bind time, and setShowMemberCount does not refresh the list, so a
        // change reaches only items bound afterwards.
        this.showMemberCount = this@BandCardAdapter.showMemberCount
        this.bandData = data
    }

    /**
     * Replaces all entries with the given ones; null empties the list. The whole list is redrawn
     * either way.
     */
    fun setData(list: List<AuthorDrabeFenInfo>?) {
        dataList.clear()
        list?.let { dataList.addAll(it) }
        notifyDataSetChanged()
    }

    fun setShowMemberCount(showMemberCount: Boolean) {
        this.showMemberCount = showMemberCount
    }
}
