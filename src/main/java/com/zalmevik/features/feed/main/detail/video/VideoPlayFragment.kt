/*
 * Plays one video on its own page, with an optional cover image shown until playback buffers.
 * onCreateView inflates the layout and copies the four extras that VideoPlayActivity.start set
 * into fields. onViewCreated uses those fields to wire the close button, the error listener, the
 * media controller and the video source. The prepared listener fits the player to the video's
 * aspect ratio and starts playback, and the completion listener loops it from the start.
 * onInVisible pauses playback, and onDestroyView stops it.
 */
package com.zalmevik.features.feed.main.detail.video

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import display.ScreenUtils
import image.loadImage
import app.util6.AppContextHolder

class VideoPlayFragment : BaseFragment() {
    private var coverUrl: String? = null
    /**
     * A value of -1 means the size is unknown, which skips the cover resize in onViewCreated.
     */
    private var videoHeight = -1
    private var videoInfo: String? = null
    private var videoView: VideoView? = null
    private var videoWidth = -1
    /**
     * requireView() throws if it runs before a view exists, so the first access must come after
     * onCreateView. Kotlin's lazy then caches the view it found for the life of this fragment.
     */
    private val lazyCoverView: KwaiImageView by lazy {
        val result = PatchProxy.applyOneRefsWithListener(this, null, VideoPlayFragment::class.java, "6")
        if (result !== PatchProxyResult::class.java) {
            result as KwaiImageView
        } else {
            val imageView: KwaiImageView = requireView().findViewById(R.id.iv_cover)
            PatchProxy.onMethodExit(VideoPlayFragment::class.java, "6")
            imageView
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, VideoPlayFragment::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as View?
        }
        super.onCreateView(inflater, container, savedInstanceState)
        val view: View = inflater.inflate(R.layout.fragment_video_play, container, false)
        // These literals must match the VideoPlayActivity key constants; if there is no activity,
        // the fields stay null.
        videoInfo = getActivity()?.getIntent()?.getStringExtra("video_info_key")
        coverUrl = getActivity()?.getIntent()?.getStringExtra("video_cover_key")
        // The ?: -1 covers a missing activity or intent, and the getIntExtra default covers a
        // missing extra.
        videoWidth = getActivity()?.getIntent()?.getIntExtra("video_width_key", -1) ?: -1
        videoHeight = getActivity()?.getIntent()?.getIntExtra("video_height_key", -1) ?: -1
        return view
    }

    override fun onInVisible(isVisible: Boolean) {
        if (PatchProxy.isSupport(VideoPlayFragment::class.java) && PatchProxy.applyVoidOneRefs(isVisible, this, VideoPlayFragment::class.java, "4")) {
            return
        }
        super.onInVisible(isVisible)
        // pause() keeps the playback position; nothing here resumes playback when the page becomes
        // visible again.
        videoView?.pause()
    }

    override fun onDestroyView() {
        if (PatchProxy.applyVoid(null, this, VideoPlayFragment::class.java, "5")) {
            return
        }
        super.onDestroyView()
        // stopPlayback() releases the underlying media player, so this view cannot play again
        // without a new source.
        videoView?.stopPlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, VideoPlayFragment::class.java, "3")) {
            return
        }
        getActivity()?.setVolumeControlStream(3)
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.icon_close).setOnClickListener(View.OnClickListener({ v ->
            if (!PatchProxy.applyVoidTwoRefsWithListener(this, v, null, VideoPlayFragment::class.java, "7")) {
                // Finishing the activity runs its finish() override, which includes the bottom
                // exit animation.
                requireActivity().finish()
                PatchProxy.onMethodExit(VideoPlayFragment::class.java, "7")
            }
        }))
        videoView = view.findViewById<VideoView?>(R.id.video_view)
        // ErrorListener returns true, so VideoView treats the error as handled and does not call
        // the completion listener.
        videoView?.setOnErrorListener(VideoPlayFragment.ErrorListener())
        val mediaController: MediaController = MediaController(requireContext())
        // The 16dp bottom padding raises the controller's bar above the bottom edge.
        mediaController.setPadding(0, 0, 0, ScreenUtils.dpToPx(16.0f))
        videoView?.setMediaController(mediaController)
        // With a null or empty source, none of the player listeners are set, and only the close
        // button works.
        if (!TextUtils.isEmpty(videoInfo)) {
            // Sources that start with "http", including "https", are parsed as URIs; anything else
            // is treated as a local file path.
            if (videoInfo!!.startsWith("http")) {
                videoView?.setVideoURI(Uri.parse(videoInfo))
                // A cover is shown only for remote sources that come with a non-empty cover URL.
                if (!TextUtils.isEmpty(coverUrl)) {
                    getCoverView().setVisibility(View.VISIBLE)
                    if (videoWidth > 0 && videoHeight > 0) {
                        getCoverView().getLayoutParams().width = ScreenUtils.getScreenShortSide()
                        // The cover fills the screen's short side with the video's aspect ratio.
                        // For example, a short side of 1080 and a 720x1280 video give
                        // 1080*1280/720 = 1920. The Int product is computed before the float
                        // conversion.
                        getCoverView().getLayoutParams().height = ((ScreenUtils.getScreenShortSide() * videoHeight).toFloat() / videoWidth).toInt()
                        getCoverView().requestLayout()
                    }
                    getCoverView().loadImage(coverUrl)
                }
            } else {
                videoView?.setVideoPath(videoInfo)
            }
            videoView?.setOnPreparedListener(MediaPlayer.OnPreparedListener({ mp ->
                if (!PatchProxy.applyVoidTwoRefsWithListener(this, mp, null, VideoPlayFragment::class.java, "9")) {
                    val w: Int = mp.getVideoWidth()
                    val h: Int = mp.getVideoHeight()
                    // The buffering listener is attached only while the cover is visible. Its
                    // first callback hides the cover whatever the percent is.
                    if (getCoverView().getVisibility() == View.VISIBLE) {
                        // Hide the cover once the video starts buffering
                        mp.setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener({ mediaPlayer, percent ->
                            if (!(PatchProxy.isSupport2(VideoPlayFragment::class.java, "8") && PatchProxy.applyVoidThreeRefsWithListener(this, mediaPlayer, percent, null, VideoPlayFragment::class.java, "8"))) {
                                getCoverView().setVisibility(View.GONE)
                                PatchProxy.onMethodExit(VideoPlayFragment::class.java, "8")
                            }
                        }))
                    }
                    // Match the player's aspect ratio to the video
                    if (w > h || h < w * 1.5) {
                        (videoView?.getLayoutParams() as? ConstraintLayout.LayoutParams)?.dimensionRatio = "h," + w + ":" + h
                    } else {
                        (videoView?.getLayoutParams() as? ConstraintLayout.LayoutParams)?.dimensionRatio = "w," + w + ":" + h
                    }
                    videoView?.requestLayout()
                    videoView?.start()
                    PatchProxy.onMethodExit(VideoPlayFragment::class.java, "9")
                }
            }))
            videoView?.setOnCompletionListener(MediaPlayer.OnCompletionListener({ mp ->
                if (!PatchProxy.applyVoidTwoRefsWithListener(this, mp, null, VideoPlayFragment::class.java, "10")) {
                    // Seeking to 0 and starting again makes playback loop for as long as the page
                    // is open.
                    videoView?.seekTo(0)
                    videoView?.start()
                    PatchProxy.onMethodExit(VideoPlayFragment::class.java, "10")
                }
            }))
            // The screen is kept awake only when a source was set.
            videoView?.setKeepScreenOn(true)
        }
    }

    /**
     * Only onViewCreated and its listeners call this, so the view is already available when the
     * lazy lookup first runs.
     */
    private fun getCoverView(): KwaiImageView {
        val result = PatchProxy.apply(null, this, VideoPlayFragment::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as KwaiImageView
        }
        return lazyCoverView
    }

    /**
     * In debuggable builds it toasts the error's what and extra codes. It returns true in every
     * case, unless PatchProxy supplies a result.
     */
    class ErrorListener : MediaPlayer.OnErrorListener {
        override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            if (PatchProxy.isSupport(VideoPlayFragment.ErrorListener::class.java)) {
                val result = PatchProxy.applyThreeRefs(mp, what, extra, this, VideoPlayFragment.ErrorListener::class.java, "1")
                if (result !== PatchProxyResult::class.java) {
                    return result as Boolean
                }
            }
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("error:" + what + "    " + extra)
            }
            return true
        }
    }
}
