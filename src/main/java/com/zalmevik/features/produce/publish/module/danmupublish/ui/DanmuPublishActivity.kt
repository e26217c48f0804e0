/*
 * Hosts the danmu video publish screen. start packs the video, cover, generation id and publish
 * info JSON into the Intent. onCreate reads the video, cover, publish info, source item and danmu
 * extras and places a DanmuPublishFragment in the container. getPageParam tags the page with the
 * source item when one is present. Back presses are routed through BackPressHelper.
 */
package com.zalmevik.features.produce.publish.module.danmupublish.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R

import app.backpress.BackPressHandler
import app.backpress.BackPressHelper

import kotlin.jvm.JvmStatic

/**
 * 弹幕视频发布页入口。
 * 通过 Intent 传入视频地址、封面地址等参数。
 */
@Router(scheme = "hisense", host = "produce", path = "/danmu_publish")
class DanmuPublishActivity : BaseActivity(), BackPressHandler {

    /**
     * Falls back to the base parameters when the extra is missing or empty. Otherwise it returns a
     * new bundle that holds only the two danmu keys and none of the base ones.
     */
    override fun getPageParam(): Bundle? {
        val sourceItemId = intent.getStringExtra(KEY_SOURCE_ITEM_ID).orEmpty()
        if (sourceItemId.isEmpty()) return super.getPageParam()
        return Bundle().apply {
            putString("dm_from_item_id", sourceItemId)
            putString("item_from", "danmu")
        }
    }

    companion object {
        const val KEY_VIDEO_URL = "key_video_url"
        const val KEY_COVER_URL = "key_cover_url"
        const val KEY_GENERATION_ID = "key_generation_id"
        const val KEY_PUBLISH_INFO_JSON = "key_publish_info_json"
        const val KEY_SOURCE_ITEM_ID = "key_source_item_id"
        const val KEY_DANMU_ID = "key_danmu_id"

        /**
         * start sets four extras but not the source item or danmu ids, so onCreate reads those two
         * as empty strings.
         */
        @JvmStatic
        fun start(
            activity: Activity,
            videoUrl: String,
            coverUrl: String,
            generationId: String,
            publishInfoJson: String
        ) {
            val intent = Intent(activity, DanmuPublishActivity::class.java).apply {
                putExtra(KEY_VIDEO_URL, videoUrl)
                putExtra(KEY_COVER_URL, coverUrl)
                putExtra(KEY_GENERATION_ID, generationId)
                putExtra(KEY_PUBLISH_INFO_JSON, publishInfoJson)
            }
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.publish_activity_danmu_publish)

        ImmersionBar.with(this)
            .statusBarColor("#FFFFFF")
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()

        // orEmpty turns absent extras into empty strings, so the fragment always receives non-null
        // values.
        val videoUrl = intent.getStringExtra(KEY_VIDEO_URL).orEmpty()
        val coverUrl = intent.getStringExtra(KEY_COVER_URL).orEmpty()
        val publishInfoJson = intent.getStringExtra(KEY_PUBLISH_INFO_JSON).orEmpty()
        val sourceItemId = intent.getStringExtra(KEY_SOURCE_ITEM_ID).orEmpty()
        val danmuId = intent.getStringExtra(KEY_DANMU_ID).orEmpty()

        // Runs only on first creation. After recreation the fragment manager restores the earlier
        // fragment, and replacing it here would swap in a fresh instance and lose its state.
        if (savedInstanceState == null) {
            val fragment = DanmuPublishFragment.newInstance(
                videoUrl = videoUrl,
                coverUrl = coverUrl,
                publishInfoJson = publishInfoJson,
                sourceItemId = sourceItemId,
                danmuId = danmuId
            )

            supportFragmentManager.beginTransaction()
                .replace(R.id.publish_container_danmu, fragment)
                .commitAllowingStateLoss()
        }
    }

    override fun getPageName(): String = "RECORD_PUBLISH"

    /**
     * Sends the default back action through BackPressHelper with this activity.
     */
    override fun invokeDefaultOnBackPressed() {
        BackPressHelper.dispatchBackPress(this)
    }
}
