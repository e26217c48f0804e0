/*
 * Binds one feed item into a card sized from the width and height given to the constructor, and
 * plays that item's video on a TextureView behind a cover image. bind lays out the video area and
 * author details, then calls bindSurface when this holder's position equals the pending position.
 * bindSurface either prepares the MediaPlayer at once or leaves the position pending until the
 * surface listener gets a surface. The player, the preparing and prepared flags and the cover's
 * visibility are shared state. prepareWithSurface sets preparing, the prepared listener flips to
 * prepared and starts playback, rendering start hides the cover, and releasePlayer resets
 * everything on surface loss, error or recycle.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import android.annotation.SuppressLint
import android.graphics.Outline
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import app.util8.AppContextHolder
import analytics.tracker.TrackerRegistry
import analytics.tracker.UserConfig
import java.io.IOException
import java.util.HashMap

class DuetPrepareViewHolder(itemView: View, val width: Int, val height: Int) :
        RecyclerView.ViewHolder(itemView) {

    private val coverImage: KwaiImageView = itemView.findViewById(R.id.image_cover)
    private val avatarImage: KwaiImageView = itemView.findViewById(R.id.image_avatar)
    private val nicknameText: TextView = itemView.findViewById(R.id.text_nickName)
    private val descriptionText: TextView = itemView.findViewById(R.id.text_description)
    private val backgroundView: View = itemView.findViewById(R.id.view_background)
    private val videoContainer: FrameLayout = itemView.findViewById(R.id.layout_video_container)
    private val videoTextureView: TextureView = itemView.findViewById(R.id.texture_video_view)
    private val genderIcon: ImageView = itemView.findViewById(R.id.image_gender)
    private val addressLayout: View = itemView.findViewById(R.id.layout_address)
    private val addressText: TextView = itemView.findViewById(R.id.text_address)
    private val addressIcon: ImageView = itemView.findViewById(R.id.image_address)

    /**
     * Position from the last bind; stays -1 until bind passes video info.
     */
    private var position = -1
    // Position whose video starts once its surface is available
    private var pendingPosition = -1
    /**
     * Created lazily by prepareWithSurface and set to null by releasePlayer, so the next prepare
     * builds a fresh player.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var videoUrl: String? = null
    private var feedInfo: FeedInfo? = null
    /**
     * preparing is true from prepareAsync until onPrepared, and prepared from then until release;
     * together they block a second prepare and gate resume and cover hiding.
     */
    private var preparing = false
    private var prepared = false

    init {
        // Cover is 32dp narrower and 80dp shorter than the card; with a 1080px width at density 3
        // it is 1080 - 96 = 984px wide.
        backgroundView.layoutParams = ConstraintLayout.LayoutParams(width, height)
        val coverWidth = width - 32.dpToPxRoundedInt()
        val coverHeight = height - 80.dpToPxRoundedInt()
        val coverParams = ConstraintLayout.LayoutParams(coverWidth, coverHeight).apply {
            topToTop = ConstraintSet.PARENT_ID
            startToStart = ConstraintSet.PARENT_ID
            endToEnd = ConstraintSet.PARENT_ID
            topMargin = 16.dpToPxRoundedInt()
        }
        coverImage.layoutParams = coverParams
        videoContainer.outlineProvider = RoundOutlineProvider()
        videoContainer.clipToOutline = true
        // Caps follow the card width: 1080px gives a 308px nickname and a 216px address.
        nicknameText.maxWidth = (width / 3.5f).toInt()
        addressText.maxWidth = (width / 5f).toInt()
        videoTextureView.surfaceTextureListener =
                object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(
                        surface: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                        // Plays only if the pending position still matches the bound one, so a
                        // surface that arrives after the holder was rebound to another item does
                        // not start stale playback.
                        if (pendingPosition != -1 && pendingPosition == position) {
                            val s = Surface(surface)
                            this@DuetPrepareViewHolder.prepareWithSurface(s)
                        }
                    }

                    override fun onSurfaceTextureSizeChanged(
                        surface: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                    }

                    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                        // The player is released before the method returns true, which lets the
                        // TextureView free the SurfaceTexture itself.
                        this@DuetPrepareViewHolder.releasePlayer()
                        return true
                    }

                    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                    }
                }
    }

    @SuppressLint("SetTextI18n")
    fun bind(feedInfo: FeedInfo?, position: Int, pendingPosition: Int) {
        // Without feed or video info, bind returns before storing anything, so the views and
        // position from the previous bind remain.
        feedInfo ?: return
        val videoInfo = feedInfo.videoInfo ?: return
        // Keeps the video's aspect ratio at the cover width: 720x1280 on a 984px width gives 984 *
        // 1.777 ≈ 1749px. Missing dimensions fall back to the cover height.
        val videoHeight =
            if (videoInfo.height > 0 && videoInfo.width > 0) {
                (((width - 32.dpToPxRoundedInt()) *
                        (videoInfo.height / videoInfo.width.toFloat())).toInt())
            } else {
                height - 80.dpToPxRoundedInt()
            }
        // Compares against the laid-out height, and only FrameLayout params are changed, centring
        // the video in its container.
        if (videoTextureView.height != videoHeight) {
            videoTextureView.updateLayoutParams<ViewGroup.LayoutParams> {
                if (this is FrameLayout.LayoutParams) {
                    this.width = this@DuetPrepareViewHolder.width - 32.dpToPxRoundedInt()
                    this.height = videoHeight
                    this.gravity = Gravity.CENTER
                }
            }
        }
        // Genders 1 and 2 get an icon; any other value or a missing author hides it.
        when (feedInfo.authorInfo?.gender) {
            1 -> {
                genderIcon.visibility = View.VISIBLE
                genderIcon.setImageResource(R.drawable.icon_male)
            }
            2 -> {
                genderIcon.visibility = View.VISIBLE
                genderIcon.setImageResource(R.drawable.icon_female)
            }
            else -> {
                genderIcon.visibility = View.GONE
            }
        }
        val locationInfo = feedInfo.authorInfo?.locationInfo
        // A non-empty province or city shows the row with the location icon; both parts are joined
        // with a space.
        if (locationInfo?.province.isNullOrEmpty().not() ||
                        locationInfo?.city.isNullOrEmpty().not()) {
            addressLayout.setPadding(2.dpToPxRoundedInt(), 0, 6.dpToPxRoundedInt(), 0)
            addressLayout.visibility = View.VISIBLE
            addressIcon.visibility = View.VISIBLE
            addressText.text = locationInfo?.province.toString() + " " + locationInfo?.city
        } else {
            // Fallback text is the first common info label, else the first user tag; with neither,
            // the whole row is hidden. The wider left padding replaces the hidden icon.
            val authorInfo = feedInfo.authorInfo
            val commonInfoLabels = authorInfo?.userLabelInfo?.commonInfoLabels
            val labelName =
                if (!commonInfoLabels.isNullOrEmpty()) {
                    commonInfoLabels[0].labelName
                } else {
                    val userTags = feedInfo.authorInfo?.userTags
                    if (!userTags.isNullOrEmpty()) {
                        userTags[0].tag
                    } else {
                        null
                    }
                }
            if (labelName.isNullOrEmpty().not()) {
                addressLayout.setPadding(6.dpToPxRoundedInt(), 0, 6.dpToPxRoundedInt(), 0)
                addressLayout.visibility = View.VISIBLE
                addressIcon.visibility = View.GONE
                addressText.text = labelName
            } else {
                addressLayout.visibility = View.GONE
            }
        }

        // Stored only after the early returns, and before the pending check, which reads the new
        // position.
        this.position = position
        this.pendingPosition = pendingPosition
        this.feedInfo = feedInfo
        coverImage.bindUrl(feedInfo.coverUrl)
        avatarImage.bindUrl(feedInfo.authorInfo?.headUrl)
        nicknameText.text = feedInfo.authorInfo?.nickname
        descriptionText.text = "与Ta合唱"
        if (pendingPosition != -1 && pendingPosition == this.position) {
            bindSurface()
        }
    }

    fun onViewAttached() {}

    fun onViewDetached() {}

    /**
     * pause acts only on a playing player; resume only on a prepared, paused one, so it does
     * nothing while preparation is under way.
     */
    fun pause() {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
        }
    }

    fun resume() {
        if (prepared && mediaPlayer?.isPlaying == false) {
            mediaPlayer?.start()
        }
    }

    /**
     * With a surface already present, playback is prepared now; otherwise the position is recorded
     * as pending for onSurfaceTextureAvailable.
     */
    fun bindSurface() {
        val surface = videoTextureView.surfaceTexture
        if (surface != null) {
            val s = Surface(surface)
            prepareWithSurface(s)
        } else {
            pendingPosition = this.position
        }
    }

    fun recycle() {
        releasePlayer()
    }

    /**
     * Returns false when preparation is already running, the data source fails or prepareAsync
     * throws. Returns true when the video is already playing, restarts or starts preparing. An
     * IOException shows a toast and still returns true.
     */
    private fun prepareWithSurface(surface: Surface): Boolean {
        val videoInfo = feedInfo?.videoInfo
        val url = videoInfo?.url
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }
            if (preparing) {
                return false
            }
            if (prepared) {
                // Prepared but paused: rewind to the start and play again. A failed seek is only
                // logged, but a failed start returns false.
                if (mediaPlayer?.isPlaying != false) {
                    return true
                } else {
                    try {
                        mediaPlayer?.seekTo(0)
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                    try {
                        mediaPlayer?.start()
                    } catch (e: IllegalStateException) {
                        return false
                    }
                    return true
                }
            }
            try {
                // An empty cookie uses the plain URL. Otherwise headers carry the app-id, and the
                // cookie is added only when the URL starts with https.
                val cookie = TrackerRegistry.getInstance().getTracker(UserConfig::class.java).getCookie()
                if (cookie.isEmpty()) {
                    mediaPlayer?.setDataSource(url)
                } else {
                    val header: MutableMap<String, String> = HashMap()
                    // The cookie is only sent over https
                    if (url?.startsWith("https") == true) {
                        header["Cookie"] = cookie
                    }
                    header["app-id"] = "23"
                    mediaPlayer?.setDataSource(AppContextHolder.getAppContext(), Uri.parse(url), header)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            // Surface, looping and listeners are all set before prepareAsync, so the prepared
            // callback always finds them in place.
            mediaPlayer?.setSurface(surface)
            mediaPlayer?.isLooping = true
            mediaPlayer?.setOnPreparedListener(mediaPrepareListener)
            mediaPlayer!!.setOnCompletionListener(mediaCompletionListener)
            mediaPlayer!!.setOnErrorListener(mediaErrorListener)
            mediaPlayer!!.setOnInfoListener(mediaInfoListener)
            try {
                // preparing is set before the call and cleared if it throws, so a later
                // bindSurface can try again.
                preparing = true
                mediaPlayer!!.prepareAsync()
            } catch (e: IllegalStateException) {
                preparing = false
                return false
            }
        } catch (e: IOException) {
            ToastUtil.showToast("视频加载失败")
            e.printStackTrace()
        }
        return true
    }

    private fun releasePlayer() {
        // Showing the cover again lets the card keep its image until the next rendering-start
        // event.
        mediaPlayer?.release()
        mediaPlayer = null
        preparing = false
        prepared = false
        coverImage.visibility = View.VISIBLE
    }

    /**
     * Marks the player ready and starts it. Looping means the empty completion listener has
     * nothing to handle.
     */
    private val mediaPrepareListener =
            MediaPlayer.OnPreparedListener { it ->
                preparing = false
                prepared = true
                mediaPlayer?.start()
            }

    private val mediaCompletionListener = MediaPlayer.OnCompletionListener { mediaPlayer -> }
    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call the
     * completion listener; the player is released.
     */
    private val mediaErrorListener =
            MediaPlayer.OnErrorListener { _, _, _ ->
                releasePlayer()
                true
            }
    /**
     * Rendering start is posted to the main thread because hiding the cover touches a view; only
     * that event is reported as handled.
     */
    private val mediaInfoListener =
            MediaPlayer.OnInfoListener { _, what: Int, _ ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    getMainHandler().post { hideCoverIfPlaying() }
                    return@OnInfoListener true
                }
                false
            }

    /**
     * Checks again when the post runs, since the player may have been released after the event was
     * posted.
     */
    private fun hideCoverIfPlaying() {
        if (mediaPlayer != null && prepared) {
            coverImage.visibility = View.INVISIBLE
        }
    }

    /**
     * Clips the video container to its current size with 12dp rounded corners.
     */
    private class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(
                0,
                0,
                view.width,
                view.height,
                12.dpToPxRoundedFloat)
        }
    }
}
