/*
 * Shows the camera preview behind the KTV lyrics and starts or stops video capture as the sing
 * status changes. The constructor builds a CameraFragment with the activity as its camera-state
 * listener. onCreate looks up the lyric and skip views, places the fragment into camera_container,
 * applies the beauty setting from the record context and sets the magic-face mask visibility.
 * handleBind turns off lyric scrolling, and onSingStatusChanged sends RECORDING to recordVideo and
 * PAUSE or FINISH to stopRecord. Every method body lets PatchProxy handle the call first and
 * returns early when it does.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.util8.DimenUtils
import com.zalmevik.component.ui.record.ktv.SingStatus
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView
import com.kwai.common.android.view.ViewUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext
import com.kwai.sun.hisense.ui.record.media.CameraFragment
import com.kwai.sun.hisense.ui.record.media.CameraFragment.OnCameraStateListener
import feature.flags.MagicFaceSwitch

class KtvCameraPresenter(ktvRecordContext: KtvRecordContext) : BaseKtvRecordPresenter() {

    /**
     * Assigned in onCreate. handleBind reads it, so handleBind needs onCreate to have run first,
     * or it throws UninitializedPropertyAccessException.
     */
    lateinit var mLyricsView: KtvLyricView
    lateinit var mSkipSkipContainer: ViewGroup
    /**
     * Looks up the mask view on first read instead of at construction. That first read happens in
     * onCreate.
     */
    private val cameraMaskLazy = lazy {
        val proxy = PatchProxy.applyOneRefsWithListener(this, null, KtvCameraPresenter::class.java,
                "12")
        if (proxy != PatchProxyResult::class.java) {
            return@lazy proxy as View
        }
        val view: View = findViewById(R.id.layout_camera_mask)
        PatchProxy.onMethodExit(KtvCameraPresenter::class.java, "12")
        view
    }
    /**
     * Every read goes through PatchProxy first, then returns the single view cached by
     * cameraMaskLazy.
     */
    private val cameraMaskView: View
        get() {
            val proxy = PatchProxy.apply(null, this, KtvCameraPresenter::class.java, "5")
            if (proxy != PatchProxyResult::class.java) {
                return proxy as View
            }
            return cameraMaskLazy.value
        }
    /**
     * Created once per presenter in init and reused. onCreate places this same instance into the
     * layout.
     */
    private var cameraFragment: CameraFragment

    init {
        mKtvCtx = ktvRecordContext
        // The activity must implement OnCameraStateListener. Otherwise this cast
        // throws ClassCastException when the presenter is built.
        cameraFragment = CameraFragment.newInstance((ktvRecordContext.mActivity as OnCameraStateListener))
    }

    override fun onCreate() {
        if (PatchProxy.applyVoid(null, this, KtvCameraPresenter::class.java,
                        "6")) {
            return
        }
        super.onCreate()
        val activity = context
        mLyricsView = findViewById(R.id.sg_lyrics)
        mSkipSkipContainer = findViewById(R.id.ktv_skip_container)
        if (activity is AppCompatActivity) {
            // replace drops any fragment already in camera_container. commitAllowingStateLoss
            // avoids the IllegalStateException that a plain commit raises after state is saved,
            // but the transaction can be lost on restore. Without an AppCompatActivity context the
            // fragment is never attached.
            activity.supportFragmentManager.beginTransaction().replace(R.id.camera_container, cameraFragment).commitAllowingStateLoss()
        }
        // useBeauty is read only here. A later change in the context does not reach the camera
        // unless openBeauty is called.
        if (mKtvCtx.useBeauty) {
            cameraFragment.openBeauty()
        } else {
            cameraFragment.closeBeauty()
        }
        // Sets a fixed 120dp lyric area, converted to pixels for the current screen density.
        mLyricsView.layoutParams.height = DimenUtils.dpToPx(120f)
        ViewUtils.hide(mSkipSkipContainer)
        // The mask shows only while the magic-face experiment is on. GONE also removes it from
        // layout.
        if (MagicFaceSwitch.INSTANCE.isMagicFaceExpEnabled()) {
            cameraMaskView.visibility = View.VISIBLE
        } else {
            cameraMaskView.visibility = View.GONE
        }
    }

    override fun handleBind(musicInfo: MusicInfo?, ktvCtx: KtvRecordContext?) {
        if (PatchProxy.applyVoidTwoRefs(musicInfo, ktvCtx, this, KtvCameraPresenter::class.java,
                        "7")) {
            return
        }
        super.handleBind(musicInfo, ktvCtx)
        mLyricsView.setScrollEnabled(false)
    }

    override fun onSingStatusChanged(oldStatus: SingStatus, newStatus: SingStatus) {
        if (PatchProxy.applyVoidTwoRefs(oldStatus, newStatus, this,
                        KtvCameraPresenter::class.java, "8")) {
            return
        }
        super.onSingStatusChanged(oldStatus, newStatus)
        // Resuming from PAUSE to RECORDING calls recordVideo again. All other statuses leave the
        // camera untouched.
        when (newStatus) {
            SingStatus.RECORDING -> recordVideo()
            SingStatus.PAUSE, SingStatus.FINISH -> stopRecord()
            else -> {
            }
        }
    }

    /**
     * Unlike onCreate, this ignores mKtvCtx.useBeauty and always turns beauty on.
     */
    fun openBeauty() {
        if (PatchProxy.applyVoid(null, this, KtvCameraPresenter::class.java,
                        "9")) {
            return
        }
        cameraFragment.openBeauty()
    }

    fun recordVideo() {
        if (PatchProxy.applyVoid(null, this, KtvCameraPresenter::class.java,
                        "10")) {
            return
        }
        cameraFragment.recordVideo()
    }

    fun stopRecord() {
        if (PatchProxy.applyVoid(null, this, KtvCameraPresenter::class.java,
                        "11")) {
            return
        }
        cameraFragment.stopRecord()
    }
}
