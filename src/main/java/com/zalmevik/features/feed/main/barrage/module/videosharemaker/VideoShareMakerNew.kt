/*
 * Starts a share-video job. It first loads the edit_res split resource for video_share; once that
 * succeeds, it configures a VideoShareContext and sets its task to BarragePrepareState. The
 * context is built once in init, and only when both context and feedInfo are non-null; otherwise
 * maker stays null and the setup after loading does nothing. start and startNoWaterMak differ only
 * in that the latter also stores pendantKey. submitTask replaces the task with ShareCancelState.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker

import android.app.Activity
import android.content.Context

import com.zalmevik.components.feed.common.model.FeedInfo
import com.kwai.robust.PatchProxy

import app.resource.split.SplitResourceLoader
import app.videoshare.BarragePrepareState
import app.videoshare.ShareCancelState
import app.videoshare.VideoShareContext

class VideoShareMakerNew(private val context: Context?, private var feedInfo: FeedInfo?) {

    private var maker: VideoShareContext? = null

    init {
        if (context != null && feedInfo != null) {
            maker = VideoShareContext(feedInfo!!, context!!)
        }
    }

    /**
     * The ratio values sum to 1.0 (0 + 0.15 + 0.05 + 0.05 + 0.05 + 0.7). All stages except
     * MERGE_VIDEO add up to 0.3.
     */
    enum class MergeProgress(val ratio: Float) {
        PREPARE_LOCAL_IMAGE(0f),
        MERGE_AUDIO(0.15f),
        DOWNLOAD_BARRAGE(0.05f),
        DOWNLOAD_VIDEO(0.05f),
        DOWNLOAD_AVATAR(0.05f),
        MERGE_VIDEO(0.7f),
    }


    /**
     * @param hasBarrage 是否有弹幕需求
     */
    fun start(listener: VideoHandleListener, hasBarrage: Boolean) {
        if (PatchProxy.isSupport(VideoShareMakerNew::class.java) && PatchProxy.applyVoidTwoRefs(
                listener,
                hasBarrage,
                this,
                VideoShareMakerNew::class.java,
                "1"
            )
        ) {
            return
        }
        // A null or non-Activity context returns here without calling the listener, so the caller
        // gets no callback at all.
        val activity = context as? Activity ?: return

        // If loading fails, the listener gets onError with code -1 and the loader's message. The
        // third load argument is passed as null.
        SplitResourceLoader(
            activity,
            arrayListOf("edit_res"),
            "video_share"
        ).load({
            // This runs only after a successful load. If maker is null, the listener is never
            // stored and no task is set.
            maker?.apply {
                this.listener = listener
                this.danmuEnabled = hasBarrage
                // Resolution is applied before BarragePrepareState is constructed with this
                // context.
                this.applyPreferredResolution()
                this.task = BarragePrepareState(this)
                // The start and save-start times are both stamped after the task is set.
                this.startTime = System.currentTimeMillis()
                this.saveStartTime = System.currentTimeMillis()
            }
        }, { msg: String -> listener.onError(-1, msg) }, null)
    }

    fun startNoWaterMak(listener: VideoHandleListener, newPath: String, hasBarrage: Boolean) {
        if (PatchProxy.isSupport(VideoShareMakerNew::class.java) && PatchProxy.applyVoidThreeRefs(
                listener,
                newPath,
                hasBarrage,
                this,
                VideoShareMakerNew::class.java,
                "2"
            )
        ) {
            return
        }
        // Same early return as in start: without an Activity, nothing is loaded and the listener
        // is not called.
        val activity = context as? Activity ?: return

        SplitResourceLoader(
            activity,
            arrayListOf("edit_res"),
            "video_share"
        ).load({
            maker?.apply {
                this.listener = listener
                this.danmuEnabled = hasBarrage
                // newPath is kept as pendantKey; the rest of the setup matches start.
                this.pendantKey = newPath
                this.applyPreferredResolution()
                this.task = BarragePrepareState(this)
                this.startTime = System.currentTimeMillis()
                this.saveStartTime = System.currentTimeMillis()
            }
        }, { msg: String -> listener.onError(-1, msg) }, null)
    }

    fun submitTask() {
        if (PatchProxy.applyVoid(null, this, VideoShareMakerNew::class.java, "3")) {
            return
        }
        // Runs the ShareCancelState state on the existing task; this does nothing when the task was
        // never created.
        maker?.task = ShareCancelState(maker!!)
    }

    /**
     * Here onError receives -1 when split resources fail to load.
     */
    interface VideoHandleListener {

        fun onStart()

        fun onCancel()

        fun onError(errorCode: Int, msg: String)

        fun onProgress(progress: Double)

        fun onFinish(path: String)

    }

}
