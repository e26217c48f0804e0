/*
 * Opens a screen-recording page for a feed list. launch stores the FeedItems in FeedItemsStore and
 * puts the returned key, the first item's id and an author flag into the intent, then starts the
 * activity. onCreate inflates the layout, and hideProgress attaches a ScreenRecorderFragment that
 * carries the key. Activity results are forwarded to that fragment. Page analytics read the item
 * id and author flag back from the intent, and the shared detail player is reset once the activity
 * is finishing.
 */
package com.kwai.sun.hisense.ui.recoder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.activity.BaseActivity
import com.zalmevik.components.feed.common.model.FeedItems
import app.fragments.FragmentTransactions
import feed.FeedItemsStore
import com.kwai.sun.hisense.util.preference.UserInfoStore
import com.kwai.sun.hisense.ui.detail.playback.DetailPlaybackManager

class ScreenRecorderActivity : BaseActivity() {
    /**
     * Assigned in hideProgress during onCreate, so onActivityResult depends on onCreate having run
     * first.
     */
    private lateinit var screenRecorderFragment: ScreenRecorderFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screen_recorder)
        hideProgress()
    }

    /**
     * Creates the fragment, hands it the store key under FEED_INFO, and adds it into
     * content_container with the tag "recorder".
     */
    private fun hideProgress() {
        screenRecorderFragment = ScreenRecorderFragment()
        val bundle = Bundle()
        // The list stays in FeedItemsStore; only its key is handed on to the fragment.
        bundle.putString(FEED_INFO, intent.getStringExtra(FEED_INFO))
        screenRecorderFragment.arguments = bundle
        screenRecorderFragment.userVisibleHint = true
        FragmentTransactions.addFragmentWithTag(supportFragmentManager, screenRecorderFragment,
                R.id.content_container, "recorder", false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to the fragment unchanged, whatever its request code.
        screenRecorderFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun shouldTrackPage(): Boolean {
        return false
    }

    override fun getPageName(): String {
        return "RECORD_SCREEN_DOWNLOAD"
    }

    override fun onPause() {
        super.onPause()
        // Only a finishing activity resets the shared DetailPlaybackManager player, so a pause for
        // another screen or the background leaves playback state alone.
        if (isFinishing) {
            DetailPlaybackManager.getInstance().player.resetPlay()
        }
    }

    override fun getPageParam(): Bundle {
        val bundle = Bundle()
        bundle.putString("item_id", intent?.getStringExtra(FEED_ITEMID_KEY))
        // is_author is 1 only when launch matched the current user to the first item's author. It
        // falls back to 0 when the extra is absent.
        intent?.let { bundle.putInt("is_author", it.getIntExtra(FEED_AUTHORID_KEY, 0)) }
        return bundle
    }

    override fun shouldClearFragmentState(): Boolean {
        return true
    }

    companion object ScreenRecorderLauncher {
        const val FEED_INFO = "video_info_key"
        const val FEED_ITEMID_KEY = "FEED_ITEMID_KEY"
        const val FEED_AUTHORID_KEY = "FEED_AUTHORID_KEY"

        fun launch(context: Context, feedItems: FeedItems?) {
            val intent = Intent(context, ScreenRecorderActivity::class.java)
            intent.putExtra(FEED_INFO, FeedItemsStore.getInstance().save(feedItems))
            // Only the first item is read, so a list that is present must not be empty. A null
            // feedItems or list simply yields a null id.
            val itemId = feedItems?.list?.get(0)?.itemId
            intent.putExtra(FEED_ITEMID_KEY, itemId)
            val authId = feedItems?.list?.get(0)?.authorInfo?.id
            // Compares the ids as strings. For example, an author id "42" with current user "42"
            // stores 1, and any other user stores 0.
            val isAuthor = TextUtils.equals(authId, UserInfoStore.getInstance().getUserId())
            intent.putExtra(FEED_AUTHORID_KEY, if (isAuthor) 1 else 0)
            // Starting an activity from a non-Activity context, such as the application, needs a
            // new task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
