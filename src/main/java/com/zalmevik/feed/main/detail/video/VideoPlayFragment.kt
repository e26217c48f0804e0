/*
 * Plays one video from the path the hosting activity put in its intent. onCreateView reads the
 * path, and onViewCreated wires the close button and a media controller. When the path is
 * non-empty, it also adds prepare and completion listeners. Once the video is prepared, the view's
 * ConstraintLayout dimension ratio is set from the video's size and playback starts, then restarts
 * from the beginning each time it completes. Playback stops when the view is destroyed and pauses
 * on any visibility change.
 */
package com.zalmevik.feed.main.detail.video

import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.velbeno.utility.ScreenUtil

class VideoPlayFragment: BaseFragment() {
    private var videoView: VideoView? = null
    /**
     * Filled in onCreateView before onViewCreated reads it; a null or empty value leaves the view
     * with no source and no listeners.
     */
    private var videoInfo: String? = null

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater,container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_video_play, container, false)
        videoInfo = activity?.intent?.getStringExtra("video_info_key")
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        videoView?.stopPlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // While this page is shown, the volume keys adjust the music stream that the video plays
        // on.
        activity?.volumeControlStream = AudioManager.STREAM_MUSIC
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.icon_close).setOnClickListener {
            requireActivity().finish()
        }
        videoView = view.findViewById(R.id.video_view)

        val mediaController = MediaController(requireContext())
        // Lifts the controller bar 16dp above the bottom edge.
        mediaController.setPadding(0, 0, 0, ScreenUtil.dp2px(16f))

        videoView?.setMediaController(mediaController)
        if (!videoInfo.isNullOrEmpty()) {
            videoView?.setVideoPath(videoInfo)
            videoView?.setOnPreparedListener { mediaPlayer ->
                val width = mediaPlayer.videoWidth
                val height = mediaPlayer.videoHeight

                // Tall videos (at least 1.5 times higher than wide) derive their width from the height
                if (width <= height && height >= (width * 1.5)) {
                    // Only ConstraintLayout params carry a dimension ratio; any other parent type
                    // keeps its original size.
                    videoView?.layoutParams?.let {
                        if (it is ConstraintLayout.LayoutParams) {
                            it.dimensionRatio = "w,${width}:${height}"
                        }
                    }
                } else {
                    videoView?.layoutParams?.let {
                        if (it is ConstraintLayout.LayoutParams) {
                            it.dimensionRatio = "h,${width}:${height}"
                        }
                    }
                }
                // The ratio change takes effect only after a new layout pass, which is requested
                // before playback starts.
                videoView?.requestLayout()
                videoView?.start()

            }

            videoView?.setOnCompletionListener { mediaPlayer ->
                videoView?.seekTo(0) // 回到起始位置
                videoView?.start() // 重新播放
            }

            // The screen stays on only when a path was given.
            videoView?.keepScreenOn = true

        }

    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Pauses for either value of visible.
        videoView?.pause()
    }
}
