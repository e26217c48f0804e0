/*
 * Feed list view holder for a recommended-users card. It hands each bound item to a
 * CardRecommendFriendsFragment that is already placed in the hosting activity. When a user is
 * dismissed on the card, the fragment's callback trims the item's user list and passes the item to
 * call.
 */
package com.zalmevik.feed.main.feed.picfeed

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feed.main.feed.picfeed.rec_user.CardRecommendFriendsFragment
import com.kwai.sun.hisense.R
import feedkit.BaseFeedViewHolder

class ItemRecommendHolder(view: View, val call: (FeedInfo) -> Unit) :
    BaseFeedViewHolder(view) {

    /**
     * Requires the view's context to be an AppCompatActivity that already holds a
     * CardRecommendFriendsFragment under frg_card_rec.
     */
    private val recommendFragment: CardRecommendFriendsFragment =
        (view.context as AppCompatActivity).supportFragmentManager.findFragmentById(
            R.id.frg_card_rec
        ) as CardRecommendFriendsFragment

    init {
        recommendFragment.setNoLikeListener {
            // The size check runs before the removal, so when one user is left the item is passed
            // to call and then that last user is removed.
            getFeedInfo().recoUsers?.let { recoUsers ->
                if (recoUsers.size <= 1) {
                    call(getFeedInfo())
                }
                recoUsers.remove(it)
            }
        }
    }

    override fun bind(feed: FeedInfo) {
        setFeedInfo(feed)
        if (feed.itemId == null) {
            // Items without an id get the current epoch time in milliseconds, as a string.
            feed.itemId = System.currentTimeMillis().toString()
        }
        feed.recoUsers?.run {
            recommendFragment.updateFeedInfo(feed)
        }
    }

    fun clearRecommendUsers() {
        recommendFragment.triggerAutoLog()
    }
}
