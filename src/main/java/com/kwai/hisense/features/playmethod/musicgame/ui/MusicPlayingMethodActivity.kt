/*
 * Hosts a music game screen made of a KRN page in the game content area, a sticker picker fragment
 * and an optional camera fragment. The launch extras reach MusicGameStickerViewModel in initData,
 * and onCreate then wires views, listeners and LiveData observers. From then on the view model's
 * LiveData drives the layout: the switch type chooses camera mode ("0") or not, and the state
 * value chooses between the prepare and playing layouts. Sticker list state is sent to the script
 * page through KrnEventBus events. MusicGameUtils is disabled from onCreate until onDestroy, so
 * launchMusicPlaying does nothing while an instance is alive.
 */
package com.kwai.hisense.features.playmethod.musicgame.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.krn.container.BaseKrnFragment
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.caltetix.android.sticker.MiniStickerFragment
import com.caltetix.android.sticker.model.StickerEntity
import com.caltetix.android.sticker.model.StickerResEntity
import com.kuaishou.krn.model.LaunchModel
import com.kwai.sun.hisense.R
import app.image.load
import krn.event.KrnEventBus
import kg0.MusicGameUtils
import musicgame.MusicGameAudioViewModel
import musicgame.MusicGameStickerViewModel
import app.bridge6.AppFeatureApi
import app.bridge6.VideoPlayer
import app.backpress.BackPressHandler
import service.ServiceLocator

/**
 * DRouter registers the activity under this scheme, host and path, so it can also be opened by
 * route and not only through launchMusicPlaying.
 */
@Router(
    host = "activity",
    path = "/playing_method",
    scheme = "hisense"
)
/**
 * The MiniStickerFragment and BackPressHandler callbacks at the end of the class are implemented
 * with empty bodies.
 */
class MusicPlayingMethodActivity : BaseActivity(), MiniStickerFragment.FragmentCallback,
    BackPressHandler {

    val layoutTitle by lazy { findViewById<View>(R.id.layout_title) }

    val layoutCameraBottomInfo by lazy { findViewById<View>(R.id.layout_camera_bottom_info) }

    val layoutSticker by lazy { findViewById<View>(R.id.layout_sticker) }

    val gameContent by lazy { findViewById<View>(R.id.layout_game_content) }

    val textSelectSticker by lazy { findViewById<TextView>(R.id.text_select_sticker) }

    val imageSelectSticker by lazy { findViewById<KwaiImageView>(R.id.image_select_sticker) }

    val viewStickerMask by lazy { findViewById<View>(R.id.view_sticker_mask) }

    val layoutStickerContent by lazy { findViewById<View>(R.id.layout_sticker_content) }

    /**
     * Set to true when the sticker list is opened from imageSelectSticker, and set to false when
     * it is closed through the mask or hideStickerFragment.
     */
    var isStickerListShow = false

    val imageAchievement by lazy { findViewById<ImageView>(R.id.iv_achievement) }

    /**
     * Scoped to this activity, this view model is the single source for the launch parameters, the
     * sticker data, the play state, the switch type and the back-click signal.
     */
    val musicPlayingMethodViewMode by lazy {
        ViewModelProvider(this).get(MusicGameStickerViewModel::class.java)
    }

    val audioPlayViewModel by lazy {
        ViewModelProvider(
            this
        ).get(MusicGameAudioViewModel::class.java)
    }

    var cameraFragment: Fragment? = null

    var stickerFragment: MiniStickerFragment? = null

    var gameKrnFragment: BaseKrnFragment? = null

    /**
     * Always returns the constant 0.
     */
    override fun getCurState() = 0

    companion object {
        /**
         * Returns silently while MusicGameUtils is disabled, which onCreate of a live instance
         * sets, so a second instance is not stacked on top.
         */
        fun launchMusicPlaying(context: Context, gameType: String, level: String, methodType: String) {
            if (!MusicGameUtils.isEnabled()) return
            Intent(context, MusicPlayingMethodActivity::class.java).apply {
                putExtra("gameType", gameType)
                putExtra("level", level)
                putExtra("methodType", methodType)
                context.startActivity(this)
            }
        }
    }

    /**
     * Hands the launch intent to the view model and then asks it to load cached stickers;
     * initKrnPage later reads gameType, level, methodType and stickerValid from that same view
     * model.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        musicPlayingMethodViewMode.apply {
            parseIntent(intent)
            loadCachedStickers()
        }
    }

    /**
     * Builds the launch model for the MusicPlaying component with its error and loading views off,
     * passing the three game parameters and sticker_cached as "1" or "0". It is called from
     * onCreate or from the sticker list observer, and both callers check gameKrnFragment for null
     * so the page is created once.
     */
    fun initKrnPage() {
        // Declared outside apply so that the result of build() is still available after the
        // builder block ends.
        var launchModel: LaunchModel? = null
        LaunchModel.Builder().apply {
            setBundleId("IMVMusicPlayingMethod")
            setComponentName("MusicPlaying")
            putExtraBoolean("enableShowError", false)
            putExtraBoolean("enableLoading", false)
            putExtraString("gameType", musicPlayingMethodViewMode.gameType)
            putExtraString("level", musicPlayingMethodViewMode.level)
            putExtraString("methodType", musicPlayingMethodViewMode.methodType)
            putExtraString(
                "sticker_cached",
                if (musicPlayingMethodViewMode.stickerValid) "1" else "0"
            )
            launchModel = build()
        }
        // replace drops whatever fragment already sits in layout_game_content.
        gameKrnFragment = BaseKrnFragment.factory.newInstance(launchModel)
        supportFragmentManager.beginTransaction().replace(
            R.id.layout_game_content,
            gameKrnFragment!!
        ).commit()
    }

    /**
     * The two handlers mirror each other: opening shows the sticker panel and mask and sends state
     * "1", closing restores the selector and sends state "0", so the script page knows whether the
     * list covers it.
     */
    fun initListener() {
        imageSelectSticker.clickWithTrigger {
            layoutSticker.visibility = View.VISIBLE
            imageSelectSticker.visibility = View.GONE
            textSelectSticker.visibility = View.GONE
            viewStickerMask.visibility = View.VISIBLE
            KrnEventBus.sendEvent(
                "hisense_rn_music_game_mf_list_state",
                hashMapOf("state" to "1")
            )
            isStickerListShow = true
        }

        viewStickerMask.clickWithTrigger {
            layoutSticker.visibility = View.GONE
            imageSelectSticker.visibility = View.VISIBLE
            textSelectSticker.visibility = View.VISIBLE
            viewStickerMask.visibility = View.GONE
            KrnEventBus.sendEvent(
                "hisense_rn_music_game_mf_list_state",
                hashMapOf("state" to "0")
            )
            isStickerListShow = false
        }

    }

    fun initObserver() {
        musicPlayingMethodViewMode.switchTypeLiveData.observe(this) {
            toPrepareState(it)
        }
        musicPlayingMethodViewMode.stateLiveData.observe(this) {
            // 0 leads to the prepare layout, 1 or 2 to the playing layout, and any other value is
            // ignored. A null switch type falls back to "1", so, for example, state 2 with no
            // switch type calls toPlayingState("1"), which changes nothing.
            if (it == 0) {
                toPrepareState(musicPlayingMethodViewMode.switchTypeLiveData.value ?: "1")
            } else if (it == 1 || it == 2) {
                toPlayingState(musicPlayingMethodViewMode.switchTypeLiveData.value ?: "1")
            }
        }
        // If onCreate skipped the KRN page because cached stickers were valid, the page is created
        // here instead. The sticker fragment is built only from the first emission, so later lists
        // do not refresh it.
        musicPlayingMethodViewMode.stickerListLiveData.observe(this) { data ->
            if (gameKrnFragment == null) {
                initKrnPage()
            }

            if (stickerFragment == null) {
                stickerFragment = MiniStickerFragment.newInstance(
                    StickerResEntity().apply {
                        // Null entries are dropped and a null list becomes an empty list before it
                        // is copied into an ArrayList.
                        list = ArrayList(data?.filterNotNull() ?: emptyList())
                        cateName = ""
                        cateId = -1L
                    }
                )
                replaceComponentFragment(
                    R.id.layout_sticker,
                    stickerFragment!!,
                    MiniStickerFragment::class.java.name
                )
            }
        }
        musicPlayingMethodViewMode.clickBackLiveData.observe(this) {
            showAchievementAnim()
        }
        // A null selection leaves the previous icon and name on screen.
        musicPlayingMethodViewMode.selectedStickerLiveData.observe(this) { data ->
            data?.let {
                imageSelectSticker.load(it.icon)
                textSelectSticker.text = it.name
            }
        }

    }

    fun initView() {
        ImmersionBar.with(this).transparentStatusBar().titleBar(layoutTitle)
            .init()
    }

    /**
     * While playRightAnimShown is set, the back key is forwarded to the script page as an event
     * and the activity is not closed.
     */
    override fun onBackPressed() {
        if (musicPlayingMethodViewMode.playRightAnimShown) {
            KrnEventBus.sendEvent("hisense_playing_method_click_back", hashMapOf())
        } else {
            super.onBackPressed()
        }

    }

    /**
     * In state 1 or 2, each state shows its own confirmation dialog; confirming resets the view
     * model state and cancelling does nothing. Any other state, including null, finishes the
     * activity.
     */
    fun onClickBack() {
        val state = musicPlayingMethodViewMode.stateLiveData.value
        if (state == 1) {
            (AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("确认退出挑战？")
                .setPositiveButton(
                    "确认"
                ) { _, _ ->
                    musicPlayingMethodViewMode.resetState()
                }
                .setNegativeButton("取消") { _, _ -> }
                .create() as AlertDialog).show()
        } else if (state == 2) {
            (AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("确认结束挑战？")
                .setPositiveButton(
                    "确认"
                ) { _, _ ->
                    musicPlayingMethodViewMode.resetState()
                }
                .setNegativeButton("取消") { _, _ -> }
                .create() as AlertDialog).show()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView and initListener, because their lazy findViewById
        // calls would otherwise find nothing.
        setContentView(R.layout.record_activity_music_playing_method)
        initView()
        initListener()
        initObserver()
        audioPlayViewModel.unusedHook()
        // Without valid cached stickers, the game page starts at once instead of waiting for the
        // sticker list.
        if (!musicPlayingMethodViewMode.stickerValid && gameKrnFragment == null) {
            initKrnPage()
        }
        MusicGameUtils.setEnabled(false)
        // Stops the shared video player so its audio does not play over the game.
        ServiceLocator.get(VideoPlayer::class.java).stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Re-enables launchMusicPlaying once this instance is gone.
        MusicGameUtils.setEnabled(true)
    }

    override fun onStop() {
        super.onStop()
        // Clearing the drawable on stop ends any running frame animation; a dismissal that is
        // still pending just clears it again.
        stopAchievementAnim()
    }

    /**
     * The first call creates the fragment through AppFeatureApi and places it in layout_camera.
     * Later calls show the existing one and raise its lifecycle cap back to RESUMED.
     */
    fun showCameraFragment() {
        if (cameraFragment == null) {
            cameraFragment = ServiceLocator.get(AppFeatureApi::class.java).getMineFragment()
            supportFragmentManager.beginTransaction().replace(
                R.id.layout_camera,
                cameraFragment!!
            ).commit()
        } else {
            supportFragmentManager.beginTransaction()
                .show(cameraFragment!!)
                .setMaxLifecycle(
                    cameraFragment!!,
                    Lifecycle.State.RESUMED
                )
                .commit()
        }
    }

    /**
     * Caps the hidden fragment at STARTED so it pauses without being destroyed; before the first
     * show there is nothing to hide.
     */
    fun hideCameraFragment() {
        cameraFragment?.let { m ->
            supportFragmentManager.beginTransaction()
                .hide(m)
                .setMaxLifecycle(m, Lifecycle.State.STARTED)
                .commit()
        }
    }

    fun showStickerFragment() {
        layoutStickerContent.visibility = View.VISIBLE
    }

    /**
     * Besides hiding the panel container, this also closes the list and sends state "0", even when
     * the list was not open.
     */
    fun hideStickerFragment() {
        layoutStickerContent.visibility = View.GONE
        layoutSticker.visibility = View.GONE
        imageSelectSticker.visibility = View.VISIBLE
        textSelectSticker.visibility = View.VISIBLE
        viewStickerMask.visibility = View.GONE
        isStickerListShow = false
        KrnEventBus.sendEvent(
            "hisense_rn_music_game_mf_list_state",
            hashMapOf("state" to "0")
        )
    }

    // "0" selects the camera mode with its sticker panel
    fun toPrepareState(status: String) {
        // Every value other than "0" is treated as non-camera mode.
        if (status == "0") {
            showCameraFragment()
            layoutCameraBottomInfo.visibility = View.VISIBLE
            showStickerFragment()
        } else {
            hideCameraFragment()
            layoutCameraBottomInfo.visibility = View.GONE
            hideStickerFragment()
        }
    }

    fun toPlayingState(status: String) {
        // Only camera mode changes on entering play; in any other mode the layout is left as it
        // is.
        if (status == "0") {
            layoutCameraBottomInfo.visibility = View.GONE
            hideStickerFragment()
        }
    }

    /**
     * Kept as a single instance so that removeCallbacks can cancel a dismissal posted earlier.
     */
    var mAnimDismissRunnable = Runnable { stopAchievementAnim() }

    fun showAchievementAnim() {
        imageAchievement.apply {
            // Cancelling the pending dismissal first means a repeated trigger restarts the timer
            // instead of clearing the new animation early.
            removeCallbacks(mAnimDismissRunnable)
            setImageResource(R.drawable.animate_frame_achievement_dialog)
        }
        val stickerActionDrawable = imageAchievement.drawable as AnimationDrawable?

        if (null != stickerActionDrawable) {
            stickerActionDrawable.start()

            var totalDuration = 0L
            // The frame durations are summed to get the dismissal delay; for example, three frames
            // of 100 ms each post the dismissal after 300 ms.
            for (i in 0 until stickerActionDrawable.numberOfFrames) {
                totalDuration += stickerActionDrawable.getDuration(i)
            }
            imageAchievement.postDelayed(mAnimDismissRunnable, totalDuration)
        }
    }

    fun stopAchievementAnim() {
        imageAchievement.run {
            setImageDrawable(null)
        }
    }

    /**
     * The three callbacks below are empty, so sticker deletion, the favourite animation and
     * default back handling requested by the fragment have no effect here.
     */
    override fun showFavAnim() {
    }

    override fun deleteStickers(ids: MutableList<StickerEntity>?) {
    }

    override fun invokeDefaultOnBackPressed() {
    }

}
