/*
 * Shows a podcast detail page: it is started with three string extras, passes them to a detail
 * view model and a player view model, and hosts a detail fragment and a list fragment. The detail
 * view model's feedInfo LiveData sets the title, a blurred cover and the play/pause icon, while a
 * global player listener keeps that icon matched to playback. As the collapsing app bar scrolls,
 * the compact title fades in and the outer back button fades out, and the status-bar font turns
 * dark at full collapse. Companion functions reach the activity's private members, so the
 * static-style helpers can update its views.
 */
package com.kwai.sun.hisense.ui.podcast.detail.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.selnovel.image.ImageLoader
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager
import com.kwai.sun.hisense.component.miniplayer.IGlobalPlayerManager
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.components.feed.common.model.FeedInfo
import imageutils.ImageCompressor

import viewmodel.PodcastDetailViewModel
import viewmodel.PodcastPlayerViewModel

import podcast.FeedPlayingChecker

import com.kwai.barrage.extension.clickWithTrigger

import app.image.ImageLoadListener

import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor

import kotlin.math.abs

class PodcastDetailActivity : BaseActivity() {

    companion object {
        /**
         * The extra keys written here must match the ones read back in initData; a mismatch would
         * silently fall back to empty strings there.
         */
        fun start(context: Context, detailId: String, llsid: String, cid: String) {
            val intent = Intent(context, PodcastDetailActivity::class.java)
            intent.putExtra("detail_id", detailId)
            intent.putExtra("lls_id", llsid)
            intent.putExtra("c_id", cid)
            context.startActivity(intent)
        }

        /**
         * A null feed is ignored, so views keep whatever they last showed. The icon is chosen by
         * asking FeedPlayingChecker whether this feed is what the view model's current playlist is
         * playing.
         */
        private fun bindFeedInfo(activity: PodcastDetailActivity, info: FeedInfo?) {
            if (info == null) {
                return
            }
            val musicsTitle = activity.tvMusicWorksTitle
            musicsTitle.text = info.caption
            activity.loadCoverBlur(info)

            if (FeedPlayingChecker.isPlaying(activity.detailViewModel?.playlistId, info)) {
                activity.ivEnjoyAllMusic.setImageResource(R.drawable.ic_music_pause)
            } else {
                activity.ivEnjoyAllMusic.setImageResource(R.drawable.ic_music_play)
            }
        }

        /**
         * Maps the app bar's scroll to a 0..1 collapse progress that drives both the title and
         * back-button alpha in opposite directions.
         */
        private fun onAppBarOffsetChanged(
            activity: PodcastDetailActivity,
            appBarLayout: AppBarLayout,
            verticalOffset: Int
        ) {
            // verticalOffset is zero or negative while collapsing. For example, an offset of -150
            // with a totalScrollRange of 300 gives 0.5, so the title and the back button are both
            // half visible; any overshoot is clamped to 1.
            var progress = abs(verticalOffset.toFloat()) / appBarLayout.totalScrollRange
            progress = if (progress > 1f) 1f else progress
            // Dark status-bar font is used only when fully collapsed. Below that, light font is
            // restored only while isStatusBarDarkFontAllowed is true.
            if (progress == 1f) {
                ImmersionBar.with(activity).statusBarDarkFont(true).init()
            } else if (activity.isStatusBarDarkFontAllowed) {
                ImmersionBar.with(activity).statusBarDarkFont(false).init()
            }
            activity.clMusicWorksTitle.alpha = progress
            activity.ivMusicWorksOutBack.alpha = 1 - progress
        }

        fun getCoverMask(activity: PodcastDetailActivity) = activity.coverMask

        fun getCoverImageOf(activity: PodcastDetailActivity) = activity.coverImage

        fun getDetailViewModel(activity: PodcastDetailActivity) = activity.detailViewModel

        fun getPlayButton(activity: PodcastDetailActivity) = activity.ivEnjoyAllMusic
    }

    /**
     * Kotlin's lazy runs this block once. If the first access happens while the activity is
     * finishing or destroyed, null is cached and every later use through ?. becomes a no-op.
     */
    private val detailViewModel by lazy {
        if (!isFinishing && !isDestroyed) {
            ViewModelProvider(this).get(PodcastDetailViewModel::class.java)
        } else {
            null
        }
    }

    private val listViewModel by lazy {
        if (!isFinishing && !isDestroyed) {
            ViewModelProvider(this).get(PodcastPlayerViewModel::class.java)
        } else {
            null
        }
    }

    /**
     * The view lookups are lazy, so they must not be touched before setContentView in onCreate, or
     * findViewById would find nothing.
     */
    private val clMusicWorksTitleSing by lazy {
        findViewById<ConstraintLayout>(R.id.cl_music_works_title_sing)
    }

    private val clMusicWorksTitle by lazy {
        findViewById<ConstraintLayout>(R.id.cl_music_works_title)
    }

    private val ivMusicWorksOutBack by lazy {
        findViewById<ImageView>(R.id.iv_music_works_out_back)
    }

    private val ivEnjoyAllMusic by lazy {
        findViewById<ImageView>(R.id.iv_music_works_title_sing)
    }

    private val ivMusicWorksBack by lazy {
        findViewById<ImageView>(R.id.iv_music_works_back)
    }

    private val tvMusicWorksTitle by lazy {
        findViewById<TextView>(R.id.tv_music_works_title)
    }

    /**
     * Public and nullable so the companion accessors and the image callback can reach them; they
     * are assigned in initView.
     */
    var coverImage: ImageView? = null
    var coverMask: View? = null
    var appBarLayout: AppBarLayout? = null

    /**
     * This same instance is added in onCreate and removed in onDestroy, so removal matches
     * registration.
     */
    private val playerStateListener =
        object : IGlobalPlayerManager.GlobalPlayerStateListener {
            override fun onStartPlay(
                state: Int,
                playlistId: String,
                feedInfo: FeedInfo
            ) {
                // Records the playlist that started, so bindFeedInfo later checks against the same
                // id, then refreshes the icon for the current feed.
                detailViewModel?.updatePlaylistId(playlistId)
                if (FeedPlayingChecker.isPlaying(playlistId, detailViewModel?.feedInfo?.value)) {
                    getPlayButton(this@PodcastDetailActivity).setImageResource(R.drawable.ic_music_pause)
                } else {
                    getPlayButton(this@PodcastDetailActivity).setImageResource(R.drawable.ic_music_play)
                }
            }

            // Any pause from the global player resets the icon to play, whichever feed it was for.
            override fun onPausePlay(
                state: Int,
                playlistId: String,
                feedInfo: FeedInfo
            ) {
                getPlayButton(this@PodcastDetailActivity).setImageResource(R.drawable.ic_music_play)
            }

            override fun onStopPlay() {
            }

            override fun onProgressChanged(progress: Float) {
            }
        }

    /**
     * Missing extras become empty strings, so both view models are always asked to load with three
     * non-null ids.
     */
    override fun initData(saveBundle: Bundle?) {
        super.initData(saveBundle)

        if (intent == null) {
            finish()
        }
        val detailId = intent.getStringExtra("detail_id") ?: ""
        val listId = intent.getStringExtra("lls_id") ?: ""
        val cId = intent.getStringExtra("c_id") ?: ""
        detailViewModel?.loadDetail(detailId, listId, cId)
        listViewModel?.loadPlayerData(detailId, listId, cId)
    }

    /**
     * The layout is set first, so the fragment containers and the lazy views exist before
     * fragments are added and views are looked up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_podcast_detail)
        addComponentFragment(
            R.id.detail_container,
            PodcastDetailFragment(),
            "PodcastDetailFragment"
        )
        addComponentFragment(
            R.id.list_container,
            PodcastDetailListFragment(),
            "PodcastDetailListFragment"
        )
        initView()
        observeDetail()

        // Pads the title bar and the outer back button below the transparent status bar.
        ImmersionBar.with(this).transparentStatusBar().titleBar(clMusicWorksTitle).init()
        ImmersionBar.with(this).titleBar(ivMusicWorksOutBack).init()

        initListener()
        GlobalPlayerManager.getInstance().addStateListener(playerStateListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        GlobalPlayerManager.getInstance().removeStateListener(playerStateListener)
    }

    var isStatusBarDarkFontAllowed = true

    /**
     * Registers the offset listener that forwards each scroll to onAppBarOffsetChanged.
     */
    private fun initView() {
        coverImage = findViewById(R.id.iv_detail_cover)
        coverMask = findViewById(R.id.v_detail_cover_mask)
        appBarLayout = findViewById<AppBarLayout>(R.id.abl_music_works)
        appBarLayout?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                onAppBarOffsetChanged(this, layout, verticalOffset)
            }
        )
    }


    /**
     * Both back buttons close the page through the clickWithTrigger click helper.
     */
    private fun initListener() {
        ivMusicWorksOutBack.clickWithTrigger {
            finish()
        }
        ivMusicWorksBack.clickWithTrigger {
            finish()
        }
    }

    override fun getPageName(): String {
        return "LISTEN_AUDIO_SONG_DETAIL"
    }

    /**
     * Loads the cover with a box-blur postprocessor and fills the cover, the mask and the view
     * model's blurred-cover value once a bitmap arrives.
     */
    private fun loadCoverBlur(info: FeedInfo) {
        ImageLoader.load(
            ImageRequestBuilder.newBuilderWithSource(Uri.parse(info.coverUrl)).setPostprocessor(
                IterativeBoxBlurPostProcessor(4, 25)
            ).build(),
            object : ImageLoadListener {
                override fun onProgress(progress: Float) {
                }

                override fun onCompletedBitmap(bitmap: Bitmap?) {
                    // A null bitmap leaves the cover, the mask and the dominant color unchanged.
                    bitmap ?: return
                    getCoverImageOf(this@PodcastDetailActivity)?.setImageBitmap(bitmap)
                    // 增加一层黑色蒙版
                    val gradientDrawable =
                        GradientDrawable(
                            GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(
                                ContextCompat.getColor(
                                    this@PodcastDetailActivity,
                                    R.color.black10
                                ),
                                ContextCompat.getColor(
                                    this@PodcastDetailActivity,
                                    R.color.black10
                                )
                            )
                        )
                    getCoverMask(this@PodcastDetailActivity)?.setBackground(gradientDrawable)
                    // Passes the bitmap's dominant color, from ImageCompressor, to the detail view
                    // model for other views to use.
                    getDetailViewModel(this@PodcastDetailActivity)?.setBlurredCover(
                        ImageCompressor.getDominantColor(
                            bitmap,
                            0.54f,
                            0.5f
                        )
                    )
                }

                override fun onCompletedDrawable(drawable: Drawable?) {
                }

            }
        )
    }

    /**
     * The observer is tied to this activity's lifecycle, so bindFeedInfo only runs while the page
     * is active.
     */
    private fun observeDetail() {
        detailViewModel?.feedInfo?.observe(this, Observer {
            bindFeedInfo(this@PodcastDetailActivity, it)
        })
    }

}
