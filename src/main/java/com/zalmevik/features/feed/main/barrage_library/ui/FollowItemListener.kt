/*
 * Turns a follow tap on a list item into a follow request for the barrage author. The request is
 * tied to the fragment's disposables and tagged with the list's feed item and the current page
 * name.
 */
package com.zalmevik.features.feed.main.barrage_library.ui

import com.zalmevik.features.feed.main.barrage_library.model.DanmuGroup
import com.zalmevik.features.feed.main.barrage_library.ui.viewholder.BarrageLibraryListAdapter
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.ui.common.FollowHelper
import com.zalmevik.framework.common.tools.hisense.util.CommonListener

class FollowItemListener(private val fragment: BarrageLibraryListFragment) :
    BarrageLibraryListAdapter.OnItemListener {
    override fun onFollow(danmuInfo: DanmuGroup.DanmuInfo) {
        // Both callbacks do nothing, and the item id falls back to an empty string when there is
        // no feed info.
        FollowHelper.followWithCategory(
            fragment.disposables,
            danmuInfo.danmuAuthor.id,
            object : CommonListener {
                override fun onSuccess(data: Any?) {}
                override fun onFailed(errorMessage: Any?) {}
            },
            danmuInfo.llsid,
            fragment.listViewModel?.feedInfo?.itemId ?: "",
            danmuInfo.cid.toString(),
            Kanas.get().currentPageName,
            danmuInfo.danmuAuthor.followStatus,
            "danmu_card")
    }
}
