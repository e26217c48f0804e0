/*
 * Shows a bottom dialog with two sliders, one for the player volume and one for the vocal volume,
 * while the room is in screening play mode. The three view models are taken from the room rather
 * than created for this dialog. After the view is created, slider listeners are bound, the volume
 * and play-mode LiveData are observed, and then the volume model is asked to prepare its data. A
 * player slider change updates its label, the stored volume and the player's own level. A vocal
 * slider change updates its label and the stored volume. The dialog closes itself when the room
 * leaves screening mode.
 */
package com.kwai.hisense.live.module.room.playmode.screening.ui

import app.analytics.KanasReporter
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zalmevik.framework.common.ui.ui.view.seekBar.HisenceSeekBar
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.liveroom.ext.LiveRoomOwnerHelper
import com.kwai.hisense.live.module.room.playmode.screening.viewmodel.ScreeningPlayerViewModel
import app.live.krn.IxreNixViewModel
import volume.VolumeViewModel

class ScreeningPlayVolumeFragment : BaseDialogFragment() {

    /**
     * These view lookups go through requireView, so the first access must come after onCreateView
     * has returned a view, or it throws IllegalStateException.
     */
    private val playerVoiceLabel: TextView by lazy {
        requireView().findViewById<TextView>(R.id.text_player_voice)
    }

    private val playerVoiceValue: TextView by lazy {
        requireView().findViewById<TextView>(R.id.text_player_voice_value)
    }

    private val vocalVoiceLabel: TextView by lazy {
        requireView().findViewById<TextView>(R.id.text_vocal_voice)
    }

    private val vocalVoiceValue: TextView by lazy {
        requireView().findViewById<TextView>(R.id.text_vocal_voice_value)
    }

    private val playerVoiceSeekBar: HisenceSeekBar by lazy {
        requireView().findViewById<HisenceSeekBar>(R.id.seekbar_player_voice)
    }

    private val vocalVoiceSeekBar: HisenceSeekBar by lazy {
        requireView().findViewById<HisenceSeekBar>(R.id.seekbar_vocal_voice)
    }

    /**
     * Resolved on first use, so the room's existing instance is found at the moment the dialog
     * first touches the model.
     */
    private val volumeViewModel: VolumeViewModel by lazy {
        roomViewModelOf<VolumeViewModel>()
    }

    private val playModeViewModel: ScreeningPlayerViewModel by lazy {
        roomViewModelOf<ScreeningPlayerViewModel>()
    }

    private val roomViewModel: IxreNixViewModel by lazy {
        roomViewModelOf<IxreNixViewModel>()
    }

    // Prefers the instance already held by the current room, otherwise resolves it from the room's store owner
    private inline fun <reified VM : ViewModel> roomViewModelOf(
        factory: ViewModelProvider.Factory? = null
    ): VM {
        val shared = IxreNixManager.getInstance().player?.findViewModel(VM::class.java)
        if (shared != null) {
            // Unchecked cast: the instance is trusted to be of the requested class because it was
            // looked up by that class.
            return shared as VM
        }
        // When no live room fragment is found, the activity's store is used. Either way, the
        // chosen owner is passed to reportOwnerFallback on every path that did not find a
        // room-held instance.
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
        // Without a factory, the owner's default factory is used, so VM must be constructible by
        // it.
        return if (factory == null) {
            ViewModelProvider(owner).get(VM::class.java)
        } else {
            ViewModelProvider(owner, factory).get(VM::class.java)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the theme set by setStyle in onCreate, so setStyle must run before the dialog is
        // created.
        return ScreeningVolumeDialog(requireContext(), theme)
    }
    override val layoutHeight: Int get() {
        // Fixed at 242 dp, converted to pixels each time it is read.
        return ScreenUtils.dpToPx(242f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.DialogFullScreenBottom
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.ktv_fragment_screening_play_volume, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Listeners are bound before observers are registered, and prepareData runs last, so any
        // value it publishes reaches both the observers and the slider listeners.
        bindSeekBars()
        observeViewModels()
        volumeViewModel.prepareData()
    }

    fun initView() {}

    private fun bindSeekBars() {
        playerVoiceSeekBar.setOnProgressChangedListener(object : HisenceSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(
                seekBar: HisenceSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                // The label and the stored volume keep the raw slider value, while only the player
                // receives the scaled level.
                playerVoiceValue.setText(progress.toString())
                volumeViewModel.setPlayerVolume(progress)
                // The player receives at most 75% of its full volume
                playModeViewModel.setVolume(progress * 0.75f / 100)
            }

            override fun onStartTrackingTouch(
                seekBar: HisenceSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
            }

            override fun onStopTrackingTouch(
                seekBar: HisenceSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                // Only drags made by the user are reported, so progress set from the observers
                // below produces no report.
                if (fromUser) {
                    KanasReporter.reportOperationTaskWithParams(
                        "ROOM_PLAY_VOLUME_SLIDER",
                        Bundle().apply {
                            putInt("adjust_to", progress)
                        }
                    )
                }
            }
        })

        vocalVoiceSeekBar.setOnProgressChangedListener(object : HisenceSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(
                seekBar: HisenceSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                vocalVoiceValue.setText(progress.toString())
                // Unlike the player slider, this one is only stored in the volume model; nothing
                // is sent to the player view model here.
                volumeViewModel.setVocalVolume(progress)
            }

            override fun onStartTrackingTouch(
                seekBar: HisenceSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
            }

            override fun onStopTrackingTouch(
                seekBar: HisenceSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                if (fromUser) {
                    KanasReporter.reportOperationTaskWithParams(
                        "ROOM_VOCAL_VOLUME_SLIDER",
                        Bundle().apply {
                            putInt("adjust_to", progress)
                        }
                    )
                }
            }
        })
    }

    private fun observeViewModels() {
        volumeViewModel.playerVolumeLive().observe(viewLifecycleOwner, Observer {
            // A null value is shown as 100, the full slider position.
            playerVoiceSeekBar.setProgress(it ?: 100)
        })

        volumeViewModel.vocalVolumeLive().observe(viewLifecycleOwner, Observer {
            vocalVoiceSeekBar.setProgress(it ?: 100)
        })

        roomViewModel.getPlayModeLive().observe(viewLifecycleOwner, Observer {
            // Any mode other than screening dismisses, null included.
            if (it != IxreNixPlayMode.SCREENING_PLAY_MODE) {
                dismiss()
            }
        })
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            ScreeningPlayVolumeFragment().apply {
                // The tag is the class's simple name, so repeated calls add dialogs under the same
                // tag.
                userVisibleHint = true
            }.show(fragmentManager, ScreeningPlayVolumeFragment::class.java.simpleName)
        }
    }

    class ScreeningVolumeDialog(context: Context, itemThemeResId: Int): Dialog(context, itemThemeResId) {
        override fun dismiss() {
            super.dismiss()
        }
    }
}
