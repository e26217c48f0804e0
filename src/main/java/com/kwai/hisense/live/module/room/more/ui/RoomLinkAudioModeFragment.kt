/*
 * A bottom-sheet dialog for choosing between the low-latency and high-quality audio modes of a
 * link session. Once the view exists, bindViews wires the two option rows, and bindViewModels
 * starts two observers. Room info updates push the room's mode into the tune view model, and that
 * view model's mode LiveData decides which selected icon is lit. A tap reports an event and asks
 * the view model to switch modes, leaving the icon change to the observer. Dismissing the dialog
 * reopens the room settings dialog.
 */
package com.kwai.hisense.live.module.room.more.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.filter2.RoomEventReporter
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.controller.impl.arya.AudioQualityMode
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.TuneOptionViewModel
import com.kwai.sun.hisense.R

/**
 * 连麦音效设置（低延迟、高音质）
 */
class RoomLinkAudioModeFragment : BaseDialogFragment() {
    /**
     * These lateinit views are assigned in bindViews, so they can be read only after onViewCreated
     * has run.
     */
    private lateinit var minDelayView: View
    private lateinit var highQualityView: View
    private lateinit var minDelaySelectedIcon: ImageView
    private lateinit var highQualitySelectedIcon: ImageView
    private var soundController: SingViewModel? = null

    /**
     * Resolution is lazy, on first use from bindViewModels or a click, when the fragment is
     * attached; this one may still be null.
     */
    private val linkAudioViewModel by lazy { linkAudioViewModel() }
    private val singViewModel by lazy { liveRoomSingViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen bottom style works with the window settings in onStart to make the
        // dialog a bottom sheet.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.ktv_fragment_link_audio_mode,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound before view models because the mode observer writes to the icon views.
        bindViews(view)
        bindViewModels()

        RoomEventReporter.reportSimpleEvent(
            "SOUND_STYLE_POPUP"
        )
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        // Every dismissal returns the user to the room settings dialog, so this dialog behaves as
        // a sub-page of it.
        RoomSettingFragment.show(activity)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is built, hence this is done in onStart: full
        // width, content height, a transparent background so the layout's own background shows,
        // pinned to the bottom.
        dialog?.window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
        }
    }

    private fun bindViewModels() {
        soundController = IxreNixManager.instance.player?.findViewModel(SingViewModel::class.java) as? SingViewModel
        // Tied to viewLifecycleOwner so it stops with the view. For example, a MIN_DELAY value
        // selects the low-latency icon and clears the other; any other value, including null,
        // leaves both icons unchanged.
        singViewModel?.getSoundQualityMode()?.observe(viewLifecycleOwner, object :
            Observer<Int?> {
            override fun onChanged(t: Int?) {
                when (t) {
                    AudioQualityMode.MIN_DELAY.value -> {
                        minDelaySelectedIcon.isSelected = true
                        highQualitySelectedIcon.isSelected = false
                    }
                    AudioQualityMode.HIGH_QUALITY.value -> {
                        highQualitySelectedIcon.isSelected = true
                        minDelaySelectedIcon.isSelected = false
                    }
                    else -> {

                    }
                }
            }

        })
        linkAudioViewModel?.roomInfo?.observe(viewLifecycleOwner, object : Observer<RoomInfo?> {
            override fun onChanged(roomInfo: RoomInfo?) {
                // The room's mode is passed through even when roomInfo is null, in which case null
                // is passed.
                singViewModel?.updateSoundQualityMode(roomInfo?.soundQualityMode)
            }
        })
    }

    /**
     * Returns null when the fragment is detached or the activity is gone. Otherwise it prefers the
     * player's instance and falls back to a ViewModelProvider scoped to the live room fragment or
     * the activity.
     */
    private fun linkAudioViewModel(): IxreNixViewModel? {
        val activity = activity
        if (isDetached || context == null || activity == null || activity.isFinishing || activity.isDestroyed) {
            return null
        }
        val ixreNixViewModel = IxreNixManager.instance.player?.findViewModel(
            IxreNixViewModel::class.java
        )
        if (ixreNixViewModel != null) {
            return ixreNixViewModel
        }
        // Prefer the live room fragment as owner, fall back to the activity
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: activity
        LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
        return ViewModelProvider(owner).get(IxreNixViewModel::class.java)
    }

    /**
     * Same lookup without the lifecycle guard; requireActivity throws if the fragment has no
     * activity.
     */
    private fun liveRoomSingViewModel(): TuneOptionViewModel {
        return IxreNixManager.instance.player?.findViewModel(
            TuneOptionViewModel::class.java
        ) ?: run {
            val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            ViewModelProvider(owner).get(TuneOptionViewModel::class.java)
        }
    }

    private fun bindViews(view: View) {
        minDelayView = view.findViewById(R.id.vw_min_delay)
        highQualityView = view.findViewById(R.id.vw_high_quality)
        minDelaySelectedIcon = view.findViewById(R.id.iv_min_delay_selected)
        highQualitySelectedIcon = view.findViewById(R.id.iv_high_quality_selected)
        minDelayView.setOnClickListener {
            RoomEventReporter.reportSoundStylePopupClick(
                AudioQualityMode.MIN_DELAY.value
            )
            // Selection is not set here; the icons update only when the view model emits the new
            // mode.
            singViewModel?.switchSoundQualityMode(this@RoomLinkAudioModeFragment, AudioQualityMode.MIN_DELAY.value)
        }
        highQualityView.setOnClickListener {
            RoomEventReporter.reportSoundStylePopupClick(
                AudioQualityMode.HIGH_QUALITY.value
            )
            singViewModel?.switchSoundQualityMode(this@RoomLinkAudioModeFragment, AudioQualityMode.HIGH_QUALITY.value)
        }
    }

    companion object {
        const val TAG = "MoreActionFragment"

        @JvmStatic
        fun show(manager: FragmentManager?) {
            // Showing after state is saved would make the fragment commit throw, so the call is
            // skipped silently.
            if (manager == null || manager.isStateSaved) {
                return
            }
            val dialogFragment = RoomLinkAudioModeFragment()
            dialogFragment.arguments = Bundle()
            dialogFragment.show(manager, TAG)
        }
    }
}
