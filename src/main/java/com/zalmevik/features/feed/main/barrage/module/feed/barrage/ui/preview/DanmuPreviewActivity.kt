/*
 * Hosts the preview of a generated barrage work. start packs the URLs, ids and optional publish
 * info, as Gson JSON, into intent extras. onCreate unpacks them and places a DanmuPreviewFragment
 * in the container. Back presses go to that fragment's exit dialog instead of closing at once.
 * Every finish plays the slide-out animation that mirrors the slide-in from start, and the source
 * item id extra is read again for page parameters.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.preview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.GeneratedPublishInfo
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R

class DanmuPreviewActivity : BaseActivity() {

    companion object {
        const val KEY_VIDEO_URL = "key_video_url"
        const val KEY_COVER_URL = "key_cover_url"
        const val KEY_SOURCE_ITEM_ID = "key_source_item_id"
        const val KEY_DANMU_ID = "key_danmu_id"
        const val KEY_GENERATION_ID = "key_generation_id"
        const val KEY_PUBLISH_INFO_JSON = "key_publish_info_json"

        @JvmStatic
        fun start(
            activity: Activity,
            videoUrl: String,
            coverUrl: String?,
            sourceItemId: String,
            danmuId: String,
            generationId: String,
            publishInfo: GeneratedPublishInfo?
        ) {
            // Publish info crosses the intent as a JSON string. A null value leaves the key
            // absent, and onCreate reads that back as null.
            val publishInfoJson = publishInfo?.let { Gson().toJson(it) }
            val intent = Intent(activity, DanmuPreviewActivity::class.java).apply {
                putExtra(KEY_VIDEO_URL, videoUrl)
                // A null cover becomes an empty string, the same value that onCreate's orEmpty
                // gives for a missing extra.
                putExtra(KEY_COVER_URL, coverUrl ?: "")
                putExtra(KEY_SOURCE_ITEM_ID, sourceItemId)
                putExtra(KEY_DANMU_ID, danmuId)
                putExtra(KEY_GENERATION_ID, generationId)
                if (!publishInfoJson.isNullOrEmpty()) {
                    putExtra(KEY_PUBLISH_INFO_JSON, publishInfoJson)
                }
            }
            activity.startActivity(intent)
            // Must follow startActivity so that it replaces the default transition with the bottom
            // slide-in.
            activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_no)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feed_activity_danmu_preview)

        // 设置状态栏为白色背景，黑色图标
        ImmersionBar.with(this)
            .statusBarColor("#FFFFFF")
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()

        val videoUrl = intent.getStringExtra(KEY_VIDEO_URL).orEmpty()
        val coverUrl = intent.getStringExtra(KEY_COVER_URL).orEmpty()
        val sourceItemId = intent.getStringExtra(KEY_SOURCE_ITEM_ID).orEmpty()
        val danmuId = intent.getStringExtra(KEY_DANMU_ID).orEmpty()
        val generationId = intent.getStringExtra(KEY_GENERATION_ID).orEmpty()
        val publishInfoJson = intent.getStringExtra(KEY_PUBLISH_INFO_JSON)
        // Absent, empty or unparsable JSON all yield null, so the fragment gets no publish info
        // and the parse error is swallowed.
        val publishInfo = if (publishInfoJson.isNullOrEmpty()) null else try {
            Gson().fromJson(
                publishInfoJson,
                GeneratedPublishInfo::class.java
            )
        } catch (e: Exception) {
            null
        }

        // On recreation the fragment manager restores the existing fragment, so adding one again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment =
                DanmuPreviewFragment.newInstance(
                    videoUrl,
                    coverUrl,
                    sourceItemId,
                    danmuId,
                    generationId,
                    publishInfo
                )
            supportFragmentManager.beginTransaction()
                .replace(R.id.feed_container_danmu_preview, fragment)
                .commit()
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.feed_container_danmu_preview)
        // Only the preview fragment gets a chance to confirm leaving. Any other content, or none,
        // closes the activity immediately.
        if (fragment is DanmuPreviewFragment) {
            fragment.showExitDialog()
        } else {
            finish()
        }
    }

    override fun getPageName(): String {
        return "DANMU_WORK_PREVIEW"
    }

    override fun finish() {
        // Placed in finish so that every exit path slides down, including calls to finish from
        // outside this class.
        super.finish()
        overridePendingTransition(R.anim.push_bottom_no, R.anim.push_bottom_out)
    }

    override fun getPageParam(): Bundle {
        val sourceItemId = intent.getStringExtra(KEY_SOURCE_ITEM_ID).orEmpty()
        // Tags the page with the item the barrage came from, or with an empty string if that extra
        // is absent.
        return Bundle().apply {
            putString("dm_from_item_id", sourceItemId)
        }
    }
}
