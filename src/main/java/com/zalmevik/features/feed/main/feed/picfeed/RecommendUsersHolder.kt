/*
 * Feed row that hosts the recommended-friends fragment and binds each FeedInfo to it. When the
 * fragment reports a disliked user, the holder drops that user from the bound feed's recoUsers and
 * calls onRecoUsersEmpty if at most one was left.
 */
package com.zalmevik.features.feed.main.feed.picfeed

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.feed.picfeed.rec_user.CardRecommendFriendsFragment
import com.kwai.sun.hisense.R
import feed.ktvview.FeedInfoViewHolder

class RecommendUsersHolder(itemView: View,
    private val onRecoUsersEmpty:(FeedInfo) -> Unit) : FeedInfoViewHolder(itemView) {

    /**
     * Throws at construction unless the context is an AppCompatActivity holding a
     * CardRecommendFriendsFragment at frg_card_rec.
     */
    private val friendsFragment = (itemView.context as AppCompatActivity)
        .supportFragmentManager.findFragmentById(R.id.frg_card_rec) as CardRecommendFriendsFragment

    init {
        friendsFragment.noLikeCallback = { info ->
            info.also {
                feed.recoUsers?.let { users->
                    if (users.size <= 1){
                        onRecoUsersEmpty(feed)
                    }
                    users.remove(it)
                }
            }
        }
    }

    override fun bindFeed(info: FeedInfo) {
        feed = info
        if(info.itemId == null){
            info.itemId = System.currentTimeMillis().toString()
        }
        // The fragment is bound only when recoUsers is non-null.
        info.recoUsers?.let{ friendsFragment.bindFeedInfo(info) }
    }

    fun refresh(){
        friendsFragment.notifyScrollStateChanged()
    }
}
