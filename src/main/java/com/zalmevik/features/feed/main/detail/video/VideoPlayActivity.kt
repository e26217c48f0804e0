/*
 * Opens a full-screen video page and hosts its player. The companion start() stops any session
 * that ForegroundTracker holds and posts CloseDetailEvent on the EventBus. It then launches this
 * activity with the video source, cover URL, width and height as intent extras. onCreate sets the
 * layout and a black status bar, and notifies AppFeatureApi. initView then places a
 * VideoPlayFragment in feed_detail_frame, and that fragment reads the extras back by the same key
 * strings.
 */
package com.zalmevik.features.feed.main.detail.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.gyf.immersionbar.ImmersionBar
import com.kwai.sun.hisense.ui.detail.event.CloseDetailEvent
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import app.bridge6.AppFeatureApi
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import player.WhalePlayer
import service.ServiceLocator
import app.feed.state.ForegroundTracker

class VideoPlayActivity : BaseActivity() {
    override fun getPageName(): String {
        return ""
    }

    override fun finish() {
        if (PatchProxy.applyVoid(null, this, VideoPlayActivity::class.java, "3")) {
            return
        }
        super.finish()
        // overridePendingTransition has to follow super.finish() so that it applies to this
        // closing transition, which slides the page out to the bottom.
        overridePendingTransition(R.anim.push_bottom_no, R.anim.push_bottom_out)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, VideoPlayActivity::class.java, "1")) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_detail)
        // The status bar is painted black, and fitsSystemWindows(true) keeps the layout from being
        // drawn beneath it.
        ImmersionBar.with(this).statusBarColor("#000000").fitsSystemWindows(true).init()
        ServiceLocator.getService(AppFeatureApi::class.java).onVideoPageCreate()
        initView()
    }

    fun initView() {
        if (PatchProxy.applyVoid(null, this, VideoPlayActivity::class.java, "2")) {
            return
        }
        // No arguments are passed because the fragment takes its data straight from the activity
        // intent.
        val videoPlayFragment: VideoPlayFragment = VideoPlayFragment()
        val transaction: FragmentTransaction = getSupportFragmentManager().beginTransaction()
        transaction.replace(R.id.feed_detail_frame, videoPlayFragment)
        transaction.commit()
    }

    companion object {
        /**
         * VideoPlayFragment reads these keys as literal strings rather than through these
         * constants, so renaming a value here breaks the lookup there.
         */
        const val VIDEO_INFO_KEY: String = "video_info_key"
        const val VIDEO_COVER_KEY: String = "video_cover_key"
        const val VIDEO_WIDTH_KEY: String = "video_width_key"
        const val VIDEO_HEIGHT_KEY: String = "video_height_key"

        @JvmStatic
        fun start(context: Context, videoInfo: String?, coverUrl: String?, width: Int, height: Int) {
            if (PatchProxy.isSupport(Companion::class.java) && PatchProxy.applyVoid(arrayOf<Any?>(context, videoInfo, coverUrl, width, height), this, Companion::class.java, "1")) {
                return
            }
            // Contexts that are not an Activity are ignored silently, since starting an activity
            // from them would need FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                return
            }
            // Any session held by ForegroundTracker is stopped before the new page opens; a null
            // session means there is nothing to stop.
            val whalePlayer: WhalePlayer? = ForegroundTracker.getInstance().session
            whalePlayer?.stop()
            EventBus.getDefault().post(CloseDetailEvent())
            val intent: Intent = Intent(context, VideoPlayActivity::class.java)
            intent.putExtra(VIDEO_INFO_KEY, videoInfo)
            intent.putExtra(VIDEO_COVER_KEY, coverUrl)
            // Width and height are passed on as given, and the fragment resizes the cover only
            // when both are positive.
            intent.putExtra(VIDEO_WIDTH_KEY, width)
            intent.putExtra(VIDEO_HEIGHT_KEY, height)
            (context as Activity).startActivity(intent)
        }
    }
}
