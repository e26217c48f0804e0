/*
 * Toggles a feed item's collected state from a share-dialog entry and keeps it in step with the
 * server. createShareItem builds the entry only when the system feed switch is on, and draws its
 * icon and title from feedInfo.collected. A click flips that flag first. collectFeed then sends
 * the matching action on an IO thread and delivers the result on the main thread. Success posts a
 * CollectEvent and error flips the flag back; in both cases the callback redraws the entry from
 * the flag.
 */
package com.kwai.sun.hisense.ui.feed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.account2.ApiManager

import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.module.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager
import com.kwai.sun.hisense.ui.detail.event.CollectEvent
import com.kwai.sun.hisense.ui.feed.model.FeedInfo
import com.kwai.sun.hisense.util.dialog.ShareOperationDialog
import com.kwai.sun.hisense.util.log.kanas.FeedLogHelper
import com.kwai.sun.hisense.util.okhttp.NONE

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import zx.SystemFeedActivityTracker

object FeedCollectHelper {
    /**
     * Runs on the main thread. The CollectEvent is posted for both actions, but the playlist
     * insert and the success toast happen only when collecting (action 0). The response body
     * itself is not read.
     */
    private fun onCollectResponse(
        feedInfo: FeedInfo,
        action: Int,
        callBack: (isSuccess: Boolean) -> Unit,
        none: NONE,
    ) {
        EventBus.getDefault().post(CollectEvent(feedInfo))
        if (action == 0) {
            GlobalPlayerManager.getInstance()
                .addPlaylistItemToFirst(3, feedInfo)
        }
        if (action == 0) {
            ToastUtil.showToast(ResourceUtils.getString(R.string.feed_collect_success))
        }
        callBack(true)
    }

    private fun onCollectError(
        feedInfo: FeedInfo,
        callBack: (isSuccess: Boolean) -> Unit,
        it: Throwable,
    ) {
        // Undoes the flip made before the request, so the flag matches the server state again
        // before callBack(false) redraws the entry.
        feedInfo.collected = !feedInfo.collected
        callBack(false)
    }

    private fun onCollectClick(
        feedInfo: FeedInfo,
        itemCollect: View,
        view1: View,
    ) {
        // The flag is flipped before the request so the action below comes from the new state:
        // collected now true sends action 0, false sends 1.
        feedInfo.collected = !feedInfo.collected
        FeedLogHelper.clickFavoriteButton("popup", feedInfo)
        // action 0 collects, 1 cancels the collection
        collectFeed(feedInfo, if (!feedInfo.collected) 1 else 0) {
            // Runs on either result. On failure the flag was already restored. Icon and title are
            // redrawn from it.
            itemCollect.findViewById<ImageView>(R.id.share_item_icon).setImageResource(
                if (feedInfo.collected) R.drawable.ic_share_un_collect else R.drawable.ic_share_collect)
            itemCollect.findViewById<TextView>(R.id.share_item_title).text =
                if (feedInfo.collected) "取消收藏" else "收藏"
        }
    }

    fun collectFeed(
        feedInfo: FeedInfo?,
        action: Int,
        callBack: (isSuccess: Boolean) -> Unit,
    ) {
        // With no feedInfo or no itemId, nothing is sent and callBack is never invoked.
        if (feedInfo == null) return
        val itemId = feedInfo.itemId ?: return
        val requestMap: MutableMap<String, Any> = HashMap()
        requestMap["itemId"] = itemId
        requestMap["action"] = action
        // Subscribed on the IO scheduler and observed on the main thread, so both result handlers
        // may touch views and the shared FeedInfo.
        ApiManager.getInstance().apiService.collectItem(requestMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onCollectResponse(feedInfo, action, callBack, it)
            }, { error: Throwable ->
                onCollectError(feedInfo, callBack, error)
            })
    }

    fun createShareItem(
        feedInfo: FeedInfo?,
        activity: Activity?,
        shareContainer: ViewGroup?,
    ): ShareOperationDialog.ShareItem? {
        if (feedInfo == null) return null
        if (activity == null) return null
        if (shareContainer == null) return null
        // Returns null unless all three arguments are present and the system feed switch is on.
        // The view is inflated with attachToRoot false, so the container only supplies layout
        // params.
        val isSystemFeedOnSet = SystemFeedActivityTracker.isSystemFeedOn()

        if (isSystemFeedOnSet) {
            val itemCollect: View =
                LayoutInflater.from(activity).inflate(R.layout.share_item, shareContainer, false)
            itemCollect.findViewById<ImageView>(R.id.share_item_icon).setImageResource(
                if (feedInfo.collected) R.drawable.ic_share_un_collect else R.drawable.ic_share_collect)
            itemCollect.findViewById<TextView>(R.id.share_item_title).text =
                if (feedInfo.collected) "取消收藏" else "收藏"
            return ShareOperationDialog.ShareItem(itemCollect) { view -> onCollectClick(feedInfo, itemCollect, view) }
        }
        return null
    }
}
