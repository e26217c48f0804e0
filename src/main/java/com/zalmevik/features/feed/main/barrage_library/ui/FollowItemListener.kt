package com.zalmevik.features.feed.main.barrage_library.ui

import app.bridge6.AppFeatureApi
import com.zalmevik.features.feed.main.barrage_library.model.DanmuGroup
import com.zalmevik.features.feed.main.barrage_library.ui.viewholder.BarrageLibraryListAdapter
import com.kwai.kanas.Kanas
import service.ServiceLocator

class FollowItemListener(private val fragment: BarrageLibraryListFragment) :
    BarrageLibraryListAdapter.OnItemListener {
    override fun onFollow(danmuInfo: DanmuGroup.DanmuInfo) {
        // Work goes into the fragment's disposables so it is cleared with the view; the item id
        // falls back to "" without a view model or feed info.
        ServiceLocator.getService(AppFeatureApi::class.java).showShareDialog(
            fragment.disposables,
            danmuInfo.danmuAuthor.id,
            { },
            danmuInfo.llsid,
            fragment.listViewModel?.feedInfo?.itemId ?: "",
            danmuInfo.cid.toString(),
            Kanas.get().currentPageName,
            danmuInfo.danmuAuthor.followStatus,
            "danmu_card")
    }
}
