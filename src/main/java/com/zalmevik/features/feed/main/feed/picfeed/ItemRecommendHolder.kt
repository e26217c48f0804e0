/*
 * Shows a recommended-friends card through a fragment looked up by id in the host activity, not
 * created per holder. When the fragment reports a removed user, the holder trims the recoUsers
 * list of the item last passed to bind, first handing the item to the callback if that user was
 * the last one.
 */
package com.zalmevik.features.feed.main.feed.picfeed

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.feed.picfeed.rec_user.CardRecommendFriendsFragment
import com.kwai.sun.hisense.R
import viewholder.BaseFeedViewHolder

class ItemRecommendHolder(
    view: View,
    val callback: (FeedInfo) -> Unit
) : BaseFeedViewHolder(view) {

    /**
     * Building the holder throws unless the context is an AppCompatActivity that already holds
     * this fragment.
     */
    private val recommendFragment: CardRecommendFriendsFragment = (view.context as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.frg_card_rec) as CardRecommendFriendsFragment

    init {
        recommendFragment.setOnUserRemovedListener {
            getFeedInfo().recoUsers?.also { recoUsers ->
                // Removing the last recommended user drops the whole card
                if (recoUsers.size <= 1) {
                    callback(getFeedInfo())
                }
                recoUsers.remove(it)
            }
        }
    }

    override fun bind(info: FeedInfo) {
        setFeedInfo(info)
        if (info.itemId == null){
            info.itemId = System.currentTimeMillis().toString()
        }
        if (info.recoUsers != null) {
            recommendFragment.bindFeed(info)
        }
    }

    fun refreshFragment() = recommendFragment.refresh()
}
