/*
 * Opens a full-screen page that plays a single video. The static launch stops the player the
 * account manager currently holds, posts a CloseDetailEvent, and starts this activity with the
 * video path under "video_info_key". onCreate sets the layout, paints the status bar black, tells
 * the image service a video page opened, and places a VideoPlayFragment in the detail frame. That
 * fragment reads the same extra back from the activity intent, and finish plays a slide-out
 * animation.
 */
package com.zalmevik.feed.main.detail.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.feed.main.detail.event.CloseDetailEvent
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import dd.AccountManager
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import ra.ImageService
import kotlin.jvm.JvmStatic

class VideoPlayActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun launch(
          context: Context,
          videoInfo: String?,
          source: String?,
          screenType: Int,
          position: Int
        ) {
            // Only an Activity context starts the page; any other context makes the whole call do
            // nothing, so no player is stopped and no event is posted.
            if (context is Activity) {
                // Stopping the current player first keeps its sound from overlapping the new
                // page's video.
                AccountManager.getInstance().getCurrentPlayer()?.stopPlayback()
                EventBus.getDefault().post(CloseDetailEvent())
                val detailIntent = Intent(context, VideoPlayActivity::class.java)

                // The key must match the one VideoPlayFragment reads in onCreateView, or the
                // fragment gets a null path and plays nothing.
                detailIntent.putExtra("video_info_key", videoInfo)

                context.startActivity(detailIntent)
            }
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the exit animation applies to this closing activity.
        overridePendingTransition(R.anim.push_bottom_no, R.anim.push_bottom_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_detail)

        ImmersionBar.with(this).statusBarColor("#000000").fitsSystemWindows(true).init()

        ServiceLocator.getService(ImageService::class.java).notifyVideoPageOpened()
        initView()
    }

    fun initView() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.s(R.id.feed_detail_frame, VideoPlayFragment())
        transaction.j()
    }

    override fun getPageName(): String {
        return ""
    }
}
