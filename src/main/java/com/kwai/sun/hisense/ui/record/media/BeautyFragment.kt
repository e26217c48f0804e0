/*
 * Hosts the beauty on/off toggle for recording, shown as one of two buttons chosen by the
 * MagicFaceSwitch experiment. Taps go through toggleBeauty, which either refuses, when the current
 * sticker shows a beauty or makeup slider, or asks BeautyViewModel to flip its state. The
 * ViewModel's beautyStatues LiveData drives the rest: each emission saves the choice to
 * CameraSettingsManager, restyles both buttons and forwards the value to the listener given to
 * newInstance.
 */
package com.kwai.sun.hisense.ui.record.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import analytics.events.RecordTrackingEvents
import beauty.sticker.BeautyManagerHolder
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.caltetix.android.sticker.view.FixImageTextView
import com.kwai.sun.hisense.R
import feature.flags.MagicFaceSwitch

class BeautyFragment : BaseFragment() {

    private lateinit var beautyBtn: FixImageTextView

    /**
     * Looked up through requireView on each use, so it is only valid while the view exists.
     * initView first touches it after onCreateView.
     */
    private val newBeautyButton: FixImageTextView
        get() = requireView().findViewById(R.id.text_button_beauty_new)

    /**
     * Receives click and status callbacks; it is set only through newInstance, so it may be null.
     */
    private var beautyStatusListener: OnBeautyStatusChangedListener? = null

    private lateinit var beautyViewModel: BeautyViewModel

    companion object {
        fun newInstance(onBeautyStatusChangedListener: OnBeautyStatusChangedListener): BeautyFragment {
            val fragment = BeautyFragment()
            fragment.beautyStatusListener = onBeautyStatusChangedListener
            fragment.userVisibleHint = true
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the beauty status outlives configuration changes while the
        // fragment exists.
        beautyViewModel = ViewModelProvider(this).get(BeautyViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val rootView =
            inflater.inflate(R.layout.fragment_beauty_layout, container, false)

        return rootView
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)

        // Registered after initView so beautyBtn is assigned before any emission arrives; both
        // buttons are restyled whatever their visibility, keeping the hidden one in step.
        beautyViewModel.beautyStatues.observe(viewLifecycleOwner) { value ->
            if (value) {
                CameraSettingsManager.INSTANCE.saveUseBeauty(true)
                beautyBtn.setIconDrawable(R.drawable.icon_beauty_on)
                beautyBtn.setTextStr(R.string.beauty_on)
                newBeautyButton.setIconDrawable(R.drawable.record_icon_beauty_open_new)
                newBeautyButton.setTextStr(R.string.beauty_on)
            } else {
                CameraSettingsManager.INSTANCE.saveUseBeauty(false)
                beautyBtn.setIconDrawable(R.drawable.icon_beauty_off)
                beautyBtn.setTextStr(R.string.beauty_off)
                newBeautyButton.setIconDrawable(R.drawable.record_icon_beauty_close_new)
                newBeautyButton.setTextStr(R.string.beauty_off)
            }
            beautyStatusListener?.onBeautyStatusChanged(value)
        }
    }

    internal fun initView(view: View) {

        beautyBtn = view.findViewById(R.id.beautyBtn)

        beautyBtn.setOnClickListener {
            // Reports before toggling: true when the current value is false, meaning the tap turns
            // beauty on; a null value reports false. The report is sent even when toggleBeauty
            // refuses the change.
            RecordTrackingEvents.reportBeautyToggle(beautyViewModel.beautyStatues.value == false)
            toggleBeauty()
        }

        // Delegates to beautyBtn so both buttons share one tracking and toggle path.
        newBeautyButton.setOnClickListener {
            beautyBtn.performClick()
        }

        if (MagicFaceSwitch.INSTANCE.isMagicFaceExpEnabled()) {
            beautyBtn.visibility = View.GONE
            newBeautyButton.visibility = View.VISIBLE
        } else {
            beautyBtn.visibility = View.VISIBLE
            newBeautyButton.visibility = View.GONE
        }

    }


    /**
     * Entry point for callers outside the fragment; it runs the same checks as a tap but sends no
     * tracking report.
     */
    fun updateBeautyStatus() {
        toggleBeauty()
    }

    /**
     * 切换美颜
     */
    private fun toggleBeauty() {
        val entity = BeautyManagerHolder.INSTANCE.getManager().getCurrentSticker()
        // Example: a sticker with isDisplayBeautySlider true blocks the change, shows the toast
        // and calls onBeautyClick instead; with no current sticker the ViewModel flips the status.
        if (entity != null && (entity.isDisplayMakeUpSlider || entity.isDisplayBeautySlider)) {
            beautyStatusListener?.onBeautyClick()
            ToastUtil.showToast(R.string.mv_not_support_close_beauty)
        } else {
            beautyViewModel.updateBeautyStatus()
        }
    }


}
