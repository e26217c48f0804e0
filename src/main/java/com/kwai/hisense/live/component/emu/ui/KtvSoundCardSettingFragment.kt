/*
 * A bottom-sheet dialog that turns an external sound card preset on or off and shows a live volume
 * meter for the local user. Taps on the switch write the preset flag to TuneOptionViewModel, and
 * the switch, hint text and meter are redrawn whenever that flag's LiveData emits. A room event
 * listener is added once the view exists and removed with it. It receives speaker volume batches,
 * filters them on a background task and posts the first local volume to the meter on the main
 * handler.
 */
package com.kwai.hisense.live.component.emu.ui

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.audio.RtcEventListener
import app.liveroom.ext.LiveRoomOwnerHelper
import app.ui.util.dpToPxRoundedInt
import app.userinfo2.UserInfoProvider
import audio.stats.AudioVolumeInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.async.Async
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.TuneOptionViewModel
import com.kwai.hisense.live.module.room.ktv.tune.ui.SoundCardVolumeView
import com.kwai.sun.hisense.R

class KtvSoundCardSettingFragment : BaseDialogFragment() {

    /**
     * Each view is looked up through requireView(), so these lazy fields must first be read after
     * onViewCreated has run.
     */
    private val switchButton: ToggleButton by lazy { findSwitch() }

    private val qaImageView: ImageView by lazy { findQaImageView() }

    private val volumeLayout: View by lazy { findVolumeLayout() }

    private val volumeView: SoundCardVolumeView by lazy { findVolumeView() }

    private val hintText: TextView by lazy { findHintText() }

    /**
     * Resolved on first read, which happens in observeViewModel during onViewCreated.
     */
    private val viewModel: TuneOptionViewModel by lazy {
        findViewModel()
    }

    /**
     * A single instance is kept so the same object that was added to the room manager can later be
     * removed.
     */
    private val eventListener = SoundCardEventListener()

    /**
     * 360 dp converted to pixels and rounded to the nearest whole pixel.
     */
    override val layoutHeight: Int get() = 360.dpToPxRoundedInt()

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.ktv_dialog_room_sound_card_setting,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached before observing, and observing resolves the view model and
        // applies its current flag to the switch and meter.
        initView()
        setupListeners()
        observeViewModel()

        // Registered last, so volume batches can only arrive once the meter and the other views
        // are set up.
        IxreNixManager.getInstance().addRoomEventListener(eventListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Paired with the registration in onViewCreated, so each created view adds exactly one
        // listener and removes it again.
        IxreNixManager.getInstance().removeRoomEventListener(eventListener)
    }

    fun initView() {
    }

    private fun findSwitch(): ToggleButton {
        return requireView().findViewById(R.id.toggle_button_switch_sound_card_open) as ToggleButton
    }

    private fun findQaImageView(): ImageView {
        return requireView().findViewById(R.id.image_qa) as ImageView
    }

    private fun findVolumeLayout(): View {
        return requireView().findViewById(R.id.layout_sound_card_volume) as View
    }

    private fun findVolumeView(): SoundCardVolumeView {
        return requireView().findViewById(R.id.view_sound_card_volume) as SoundCardVolumeView
    }

    private fun findHintText(): TextView {
        return requireView().findViewById(R.id.text_sound_card_hint) as TextView
    }

    // Prefers the room's shared view model; otherwise resolves it from the live room's store owner.
    private fun findViewModel(): TuneOptionViewModel {
        val presenterViewModel = IxreNixManager.getInstance().player?.findViewModel(
            TuneOptionViewModel::class.java
        )

        presenterViewModel?.let {
            return it
        }

        // Uses the live room fragment when one is found, or the hosting activity otherwise. The
        // owner that was chosen is passed to reportOwnerFallback.
        val roomFragment: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(this@KtvSoundCardSettingFragment)
                ?: requireActivity()

        LiveRoomOwnerHelper.reportOwnerFallback(
            this@KtvSoundCardSettingFragment,
            roomFragment
        )

        val provider: ViewModelProvider.Factory? = null

        return if (provider == null) {
            ViewModelProvider(roomFragment).get(TuneOptionViewModel::class.java)
        } else {
            ViewModelProvider(
                roomFragment,
                provider
            ).get(TuneOptionViewModel::class.java)
        }
    }

    private fun setupListeners() {
        switchButton.setOnToggleClickListener {
            onSwitchClick(it)
        }

        switchButton.setOnToggleChanged(object : ToggleButton.OnToggleChangeListener {
            // The toggle is always allowed to change. onToggle does nothing, because the switch is
            // set by the view model observer.
            override fun canToggle() = true

            override fun onToggle(isOn: Boolean) {
            }
        })

        qaImageView.clickWithTrigger {
            onQaClick(it)
        }
    }

    private fun observeViewModel() {
        viewModel.presetEnabled.observe(viewLifecycleOwner, Observer {
            // A null value counts as disabled.
            val enabled = it ?: false

            volumeView.visibility = if (enabled) View.VISIBLE else View.GONE
            // INVISIBLE keeps the layout's space while disabled, whereas the meter itself is
            // removed from layout with GONE.
            volumeLayout.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
            hintText.text = if (enabled) "调节声卡使音量适中" else
                "仅在使用外接声卡时打开，无声卡演唱时效果不佳"

            volumeView.setNormalColor(Color.parseColor("#93a4bb"))
            // The meter is reset on every emission and refilled by the next speaker batch.
            volumeView.progress = 0

            if (enabled) {
                switchButton.setToggleOn()
            } else {
                switchButton.setToggleOff()
            }
        })
    }

    // Keeps only the local user's entries ("0" or the signed-in user's id).
    @Synchronized
    private fun updateSpeakers(speakers: ArrayList<AudioVolumeInfo>) {
        val fiterSpeakers = ArrayList<AudioVolumeInfo>()
        for (s in speakers) {
            if (s.uid == "0" || s.uid == UserInfoProvider.getUserId()) {
                fiterSpeakers.add(s)
            }
        }

        // When no local entry is present nothing is posted, so the meter keeps its last value.
        if (fiterSpeakers.isNotEmpty()) {
            mainHandler.post {
                updateVolume(fiterSpeakers)
            }
        }
    }

    private fun updateVolume(infos: List<AudioVolumeInfo>) {
        // first() cannot fail here because updateSpeakers only posts non-empty lists. For example,
        // with local id "7" and entries (uid "42", volume 80) and (uid "0", volume 30), only the
        // second entry survives and the progress becomes 30.
        volumeView.progress = infos.first().volume
    }

    private fun onSwitchClick(view: View) {
        // If the switch reads on, a confirmation dialog asks before enabling. The "否" button only
        // turns the switch back off and leaves the view model untouched, while "是" enables the
        // preset.
        if (switchButton.isToggleOn()) {
            AlertDialog.Builder(context)
                .setMessage("你正在使用外接声卡演唱吗？")
                .setCanceledOnTouchOutside(false)
                .setPositiveButton("否") { dialog, which ->
                    onNegativeClick(dialog, which)
                }
                .setNeutralButton("是") { dialog, which ->
                    onPositiveClick(dialog, which)
                }
                .create()
                .show()
        } else {
            // Turning off needs no confirmation. The observer then hides the meter and updates the
            // hint.
            viewModel.setPresetEnabled(false)
        }
    }

    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        switchButton.setToggleOff()
    }

    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        // The resulting emission turns the switch on and shows the meter.
        viewModel.setPresetEnabled(true)
    }

    private fun onQaClick(view: ImageView) {
        // A help dialog with left-aligned usage steps. Its only button calls onKnowClick, which
        // does nothing.
        AlertDialog.Builder(context)
            .setTitle("声卡使用方式")
            .setMessage("1、打开外接声卡开关。\n2、调试声卡设备。\n3、使用三方软件播放音乐。\n4、演唱《" + "清唱10分钟" + "》这首歌。")
            .setGravity(Gravity.START)
            .setCanceledOnTouchOutside(false)
            .setNeutralButton("我知道了") { dialog, which ->
                onKnowClick(dialog, which)
            }
            .create()
            .show()
    }

    private fun onKnowClick(dialog: DialogInterface, which: Int) {
    }

    private inner class SoundCardEventListener : RtcEventListener {

        override fun onSpeakersUpdated(speakers: ArrayList<AudioVolumeInfo>, vol: Int) {
            // The callback's work is moved onto an Async task. Because updateSpeakers is
            // synchronized, overlapping batches are filtered one at a time.
            Async.execute {
                updateSpeakers(speakers)
            }
        }

        fun onUserOffline(uid: String, reason: Int) {

        }
    }

    companion object {

        /**
         * The class's simple name is used as the fragment tag.
         */
        fun show(fragmentManager: FragmentManager) {
            KtvSoundCardSettingFragment()
                .show(fragmentManager, KtvSoundCardSettingFragment::class.java.simpleName)
        }
    }
}
