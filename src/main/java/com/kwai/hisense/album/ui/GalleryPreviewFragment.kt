/*
 * Shows a full-screen pager preview of the gallery's image or video list and lets the user select
 * or deselect the media on the current page. Which data source it uses, video or image, depends on
 * the type in the PreviewData held by the shared selector view model's action. In video mode, one
 * MediaPlayer and one TextureView are reused across pages: a page change stops the player, and
 * once scrolling settles prepareCurrentVideo attaches the player to the current page's layout. A
 * 100 ms handler loop keeps the progress text and bar updated. The check icon is redrawn whenever
 * the page or the selector's state changes.
 */
package com.kwai.hisense.album.ui

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.album.constants.GalleryImageType
import com.kwai.hisense.album.constants.GalleryMediaType
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.kwai.hisense.album.model.GalleryImageMedia
import com.kwai.hisense.album.model.GalleryVideoMedia
import com.kwai.hisense.album.viewmodel.GalleryImageViewModel
import com.kwai.hisense.album.viewmodel.GallerySelectorViewModel
import com.kwai.hisense.album.viewmodel.GalleryVideoViewModel
import com.kwai.sun.hisense.R
import photo.preview.PreviewAdapter
import utils.TimeFormatter
import model.GalleryDataSource
import data.PreviewData

class GalleryPreviewFragment : Fragment() {

    /**
     * Scoped to the activity, so selection state is shared with the other screens of the same
     * activity.
     */
    private val selectorViewModel: GallerySelectorViewModel by lazy {
        ViewModelProvider(requireActivity()).get(GallerySelectorViewModel::class.java)
    }

    /**
     * Chosen once, on first access, from previewData's type: the video view model for Video and
     * the image view model for anything else.
     */
    private val galleryViewModel: GalleryDataSource by lazy {
        if (previewData.type == GalleryMediaType.Video)
            ViewModelProvider(requireActivity()).get(GalleryVideoViewModel::class.java)
        else
            ViewModelProvider(requireActivity()).get(GalleryImageViewModel::class.java)
    }

    /**
     * Throws if actionLive is null or holds something other than PreviewData, so the action must
     * be set before this fragment's view is created.
     */
    private val previewData: PreviewData by lazy {
        selectorViewModel.actionLive.value!! as PreviewData
    }

    private val imageBack: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.image_back)
    }
    private val imageCheck: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.check_view)
    }
    private val viewPagerPreview: ViewPager by lazy {
        requireView().findViewById<ViewPager>(R.id.pager_preview)
    }

    //Video
    private val imagePlay: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.image_play)
    }
    private val progressBarVideo: ProgressBar by lazy {
        requireView().findViewById<ProgressBar>(R.id.progress_bar_video)
    }
    private val textProgressTime: TextView by lazy {
        requireView().findViewById<TextView>(R.id.text_progress_time)
    }
    private val textTotalTime: TextView by lazy {
        requireView().findViewById<TextView>(R.id.text_total_time)
    }
    /**
     * Nothing here assigns the backing field, so each read looks the view up again.
     */
    private var layoutVideoControl: View? = null
        get() = field ?: requireView().findViewById<View>(R.id.layout_video_control)

    /**
     * On completion the video loops: the progress is refreshed and playback restarts, unless a
     * page switch has just stopped the player.
     */
    private val mediaPlayer: MediaPlayer by lazy {
        MediaPlayer().apply {
            setOnCompletionListener {
                if (!pageSwitching) {
                    updateProgress()
                    start()
                }
            }
        }
    }
    private val textureView: TextureView by lazy {
        TextureView(requireContext())
    }

    private var currentVideo: GalleryVideoMedia? = null
    /**
     * -1 means no page has been prepared yet; otherwise it is the pager index whose layout
     * currently owns the player.
     */
    private var currentPageIndex = -1

    private val handler = Handler(Looper.getMainLooper())
    /**
     * updateProgress reposts this runnable, so once started it keeps running every 100 ms until
     * stopProgressUpdates removes it.
     */
    private val progressRunnable = Runnable { updateProgress() }


    private var pagerAdapter: PreviewAdapter? = null
    /**
     * Set by onPageSelected when the player is stopped and cleared by prepareCurrentVideo, so a
     * stopped player is prepared again even on the same index and does not loop.
     */
    private var pageSwitching = false


    /**
     * Warns when the current page is a GIF larger than 20 * 1024 * 1024 = 20,971,520 bytes; other
     * images and videos give no message.
     */
    private fun checkGifSize() {
        if (context == null || activity?.isFinishing == true) {
            return
        }
        val media = galleryViewModel.mediaList[viewPagerPreview.currentItem] as? GalleryImageMedia
        if (media != null && media.imageType == GalleryImageType.GIF && media.size > 20 * 1024 * 1024) {
            ToastUtil.showToast("该图片不支持预览")
        }
    }

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        // Reset only happens in video mode and only for a real page change; the duration text and
        // check icon are refreshed for every selection.
        override fun onPageSelected(position: Int) {
            if (previewData.type == GalleryMediaType.Video && currentPageIndex != position) {
                pageSwitching = true
                try {
                    // stop throws IllegalStateException in some player states, such as before the
                    // first prepare, so the call is guarded.
                    mediaPlayer.seekTo(0)
                    mediaPlayer.stop()
                } catch (e: IllegalStateException) {
                    // The player is idle or already stopped.
                }
                textProgressTime.text = TimeFormatter.formatTime(0)
                progressBarVideo.progress = 0
                stopProgressUpdates()
            }
            pagerAdapter?.getMediaAt(viewPagerPreview.currentItem)?.let {
                (it as? GalleryVideoMedia)?.let { textTotalTime.text = it.getDurationText() }
                updateCheckState(it)
            }
        }

        // The controls are hidden while dragging or settling, and the video is prepared only once
        // the pager comes to rest on a page.
        override fun onPageScrollStateChanged(state: Int) {
            if (previewData.type == GalleryMediaType.Video) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    prepareCurrentVideo()
                    setControlsVisible(true)
                } else {
                    setControlsVisible(false)
                }
            } else if (previewData.type == GalleryMediaType.Image) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    checkGifSize()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.album_fragment_gallery_preview, container, false)
    }

    /**
     * If the player was never used, reading mediaPlayer here creates it first, so it is always
     * released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            mediaPlayer.stop()
        } catch (e: IllegalStateException) {
            // The player was never prepared.
        }
        mediaPlayer.release()
        stopProgressUpdates()
    }

    /**
     * The icon is switched to the pausing state so it matches the paused player when the user
     * comes back.
     */
    override fun onPause() {
        super.onPause()
        if (previewData.type == GalleryMediaType.Video && mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            imagePlay.setImageResource(R.drawable.album_icon_video_controller_pausing)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (previewData.type == GalleryMediaType.Video) {
            // Posted work runs after this method returns, so setupPreview has already set the
            // adapter and the starting page.
            view.postDelayed({ prepareCurrentVideo() }, 300)
        } else if (previewData.type == GalleryMediaType.Image) {
            view.postDelayed({ checkGifSize() }, 300)
        }
        bindClicks()
        observeViewModel()
        setupPreview()
    }

    /**
     * The starting page comes from previewData.position; the page listener is already registered
     * by bindClicks at this point.
     */
    private fun setupPreview() {
        layoutVideoControl?.visibility =
            if (previewData.type == GalleryMediaType.Video) View.VISIBLE else View.GONE
        pagerAdapter = PreviewAdapter(galleryViewModel.mediaList).also {
            viewPagerPreview.adapter = it
            viewPagerPreview.currentItem = previewData.position
        }
        (galleryViewModel.mediaList[previewData.position] as? GalleryVideoMedia)?.let {
            textTotalTime.text = it.getDurationText()
        }
        updateCheckState(galleryViewModel.mediaList[previewData.position])
    }

    private fun bindClicks() {
        imageBack.setOnClickListener {
            onBackClicked()
        }
        imageCheck.setOnClickListener {
            onCheckClicked()
        }
        viewPagerPreview.addOnPageChangeListener(pageListener)
        imagePlay.setOnClickListener {
            onPlayClicked()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun prepareCurrentVideo() {
        if (context == null || activity?.isFinishing == true) {
            return
        }
        // The video is prepared only once per page, unless a page switch stopped it. currentPageIndex
        // starts at -1, so the first call always goes ahead.
        if (currentPageIndex == viewPagerPreview.currentItem && !pageSwitching) {
            return
        }
        currentVideo = galleryViewModel.mediaList[viewPagerPreview.currentItem] as? GalleryVideoMedia
        // previous page
        pagerAdapter?.layouts()?.get(currentPageIndex)?.setCoverVisible(true)
        //set current
        pagerAdapter?.layouts()?.get(viewPagerPreview.currentItem)?.apply {
            progressBarVideo.progress = 0
            textProgressTime.text = TimeFormatter.formatTime(0)
            currentPageIndex = viewPagerPreview.currentItem
            pageSwitching = false
            //setupPlayer
            attachPlayer(textureView, mediaPlayer, imagePlay)
            // Starts the 100 ms progress loop for the newly attached player.
            updateProgress()
        }
    }

    private fun observeViewModel() {
        // A media change refreshes the icon only when it affects the page on screen.
        selectorViewModel.mediaChangeLive.observe(viewLifecycleOwner, { media ->
            if (galleryViewModel.mediaList[viewPagerPreview.currentItem] == media) {
                updateCheckState(media)
            }
        })
        // Any non-null limit update redraws the current page's icon, since whether it looks
        // selectable depends on these limits.
        selectorViewModel.canSelectMoreLive.observe(viewLifecycleOwner, { maxReached ->
            if (maxReached != null) {
                galleryViewModel.mediaList[viewPagerPreview.currentItem].let {
                    updateCheckState(it)
                }
            }
        })
        selectorViewModel.durationShortLive.observe(viewLifecycleOwner, {
            if (it != null) {
                galleryViewModel.mediaList[viewPagerPreview.currentItem].let {
                    updateCheckState(it)
                }
            }
        })
    }

    /**
     * Draws the icon right away rather than waiting for the mediaChangeLive observer.
     */
    private fun toggleSelect(media: BaseGalleryMedia) {
        selectorViewModel.toggleSelect(media)
        updateCheckState(media)
    }

    private fun setControlsVisible(visible: Boolean) {
        layoutVideoControl?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun onBackClicked() {
        // Hidden first so it cannot be tapped again while the activity closes the preview.
        imageBack.visibility = View.GONE
        (activity as? GallerySelectorActivity)?.closePreview()
    }

    private fun onCheckClicked() {
        val media = pagerAdapter?.getMediaAt(viewPagerPreview.currentItem)
        val isSelected = media?.isSelected() == true
        // A selected item can always be toggled off; otherwise a free slot is needed, from either
        // the duration check or the remaining count.
        if (isSelected || selectorViewModel.isDurationShort() || selectorViewModel.canSelectMore()) {
            media?.let {
                if (it is GalleryImageMedia && !it.isSupportType()) {
                    ToastUtil.showToast("图片大小超过限制")
                } else if (it is GalleryVideoMedia && !it.isSupport()) {
                    ToastUtil.showToast("不支持的视频类型")
                } else {
                    toggleSelect(it)
                }
            }
        } else {
            // A video refused while isDurationShort is false gets the video message; every other
            // refusal gets the general one.
            if (media is GalleryVideoMedia && !selectorViewModel.isDurationShort()) {
                ToastUtil.showToast("不能选择更多视频")
            } else {
                ToastUtil.showToast("不能选择更多素材")
            }
        }
    }

    /**
     * The icon follows the player state: a pause shows the pausing icon and a start shows the
     * playing icon.
     */
    private fun onPlayClicked() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            imagePlay.setImageResource(R.drawable.album_icon_video_controller_pausing)
        } else {
            mediaPlayer.start()
            imagePlay.setImageResource(R.drawable.album_icon_video_controller_playing)
        }
    }

    private fun updateProgress() {
        if (mediaPlayer.duration > 0) {
            // Progress is drawn only while the player's duration is at most the media's stated
            // duration plus 5. For example, 10003 against a stated 10000 draws, and 12000 does
            // not.
            if (mediaPlayer.duration <= (currentVideo?.getDuration()?.toInt() ?: 0) + 5) {
                textProgressTime.text =
                    TimeFormatter.formatTime(mediaPlayer.currentPosition.toLong())
                // For example, position 2500 of duration 10000 gives 25.
                progressBarVideo.progress =
                    (mediaPlayer.currentPosition * 100f / mediaPlayer.duration).toInt()
            }
        }
        // Removing before posting keeps at most one pending run, even when updateProgress is also
        // called from the listener or prepareCurrentVideo.
        handler.removeCallbacks(progressRunnable)
        handler.postDelayed(progressRunnable, 100)
    }

    private fun stopProgressUpdates() {
        handler.removeCallbacks(progressRunnable)
    }

    /**
     * An unselected item is dimmed to 0.5 alpha unless it could be selected now: a supported image
     * with slots left, or a supported video with isDurationShort true.
     */
    private fun updateCheckState(media: BaseGalleryMedia) {
        if (media.isSelected()) {
            imageCheck.setImageResource(R.drawable.album_icon_item_selected)
            imageCheck.alpha = 1.0f
        } else {
            imageCheck.setImageResource(R.drawable.album_icon_item_unselected)
            val imageOk =
                media is GalleryImageMedia && selectorViewModel.canSelectMore() && media.isSupportType()
            val videoOk =
                media is GalleryVideoMedia && selectorViewModel.isDurationShort() && media.isSupport()
            imageCheck.alpha = if (imageOk || videoOk) 1.0f else 0.5f
        }
    }
}
