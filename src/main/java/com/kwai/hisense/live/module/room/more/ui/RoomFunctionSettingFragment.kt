/*
 * Shows a full-width settings dialog anchored to the bottom of the screen, with a gift-effect row
 * and a slide-switch toggle. When the view is created, initView fills the views from the room
 * mode, join config and stored switch state. bindListeners then attaches the handlers, and a show
 * event is reported. Flipping the toggle saves the new state, reports it and shows a toast. The
 * help AlertDialog is built on first use, reused after that, and dismissed and cleared when the
 * view is destroyed.
 */
package com.kwai.hisense.live.module.room.more.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.module.room.gift.show.ui.GiftPlaySettingFragment
import com.kwai.sun.hisense.R
import app.filter2.RoomEventReporter
import config.GiftEffectLabels
import slide.SlideSwitchConfig

class RoomFunctionSettingFragment : BaseDialogFragment() {
    companion object {
        const val TAG = "RoomFunctionSettingFragment"

        /**
         * A null activity returns at once. An IllegalStateException thrown while showing is
         * swallowed, so in that case the dialog simply does not appear.
         */
        fun show(activity: FragmentActivity?) {
            activity ?: return
            val fragment: BaseDialogFragment = RoomFunctionSettingFragment()
            try {
                fragment.showDialogSafely(activity, TAG)
            } catch (error: IllegalStateException) {
                // ignore
            }
        }
    }

    /**
     * Each view is looked up once through requireView on first access, so none may be read before
     * onCreateView has returned the inflated layout.
     */
    private val giftEffectLayout: View by lazy { requireView().findViewById<View>(R.id.ktv_layout_gift_effect_setting) }
    private val giftEffectValue: TextView by lazy { requireView().findViewById<TextView>(R.id.ktv_text_gift_effect_value) }
    private val slideSwitchToggle: ToggleButton by lazy { requireView().findViewById<ToggleButton>(R.id.ktv_toggle_slide_switch) }
    private val slideSwitchImage: ImageView by lazy { requireView().findViewById<ImageView>(R.id.ktv_image_slide_switch_qa) }
    /**
     * Stays null until the help icon is first tapped, then is kept for later taps. onDestroyView
     * dismisses it and sets it back to null.
     */
    private var slideSwitchDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_room_function_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before bindListeners. Setting the toggle's starting state while no
        // toggle listener is attached means applySlideSwitch is not called, so no report or toast
        // fires on open.
        initView()
        bindListeners()
        RoomEventReporter.reportFunctionSettingShow()
    }

    /**
     * Sizes the dialog window to full width with wrapped height, pinned to the bottom over a
     * transparent background.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Closes the help dialog before the view goes away. Clearing the field makes the next
     * showSlideSwitchDialog build a new one.
     */
    override fun onDestroyView() {
        slideSwitchDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
        slideSwitchDialog = null
        super.onDestroyView()
    }

    private fun initView() {
        // The row is hidden when gift effect display is not enabled, so its click handler cannot
        // be reached.
        giftEffectLayout.visibility = if (RoomModeChecker.isGiftEffectDisplayEnabled()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        
        // 更新礼物特效当前设置值
        val giftEffectSetting = IxreNixManager.getInstance().getJoinConfig()?.giftEffectDisplaySetting ?: 0
        // A missing join config is treated as setting 0 before the label lookup.
        giftEffectValue.text = GiftEffectLabels.getEffectLabel(giftEffectSetting)
        
        // 初始化划屏开关状态
        if (SlideSwitchConfig.isSlideSwitchOn()) {
            // Reflects the stored switch state at open without saving it again.
            slideSwitchToggle.setToggleOn(false)
        } else {
            slideSwitchToggle.setToggleOff(false)
        }
    }


    private fun bindListeners() {
        // A null activity cancels the whole tap. The report is sent first, then this dialog
        // closes, then the gift play settings open through the activity's fragment manager.
        giftEffectLayout.clickWithTrigger {
            val activity = activity ?: return@clickWithTrigger
            RoomEventReporter.reportGiftEffectSettings()
            dismiss()
            GiftPlaySettingFragment.show(activity.supportFragmentManager)
        }

        slideSwitchImage.clickWithTrigger {
            showSlideSwitchDialog()
        }

        slideSwitchToggle.setOnToggleChanged(object : ToggleButton.OnToggleChangeListener {
            override fun onToggle(on: Boolean) {
                applySlideSwitch(on)
            }

            // Returning true means a user flip is never refused.
            override fun canToggle(): Boolean = true
        })
    }

    /**
     * Runs on each toggle change after setup: it saves the state first, then reports it, then
     * toasts the matching message.
     */
    private fun applySlideSwitch(on: Boolean) {
        SlideSwitchConfig.setSlideSwitch(on)
        RoomEventReporter.reportSlideSwitch(on)
        val message = if (on) {
            getString(R.string.ktv_slide_switch_toast_on)
        } else {
            getString(R.string.ktv_slide_switch_toast_off)
        }
        ToastUtil.showToast(message)
    }

    private fun showSlideSwitchDialog() {
        // Built only once. Its confirm button has an empty handler, so it runs no code of its own.
        if (slideSwitchDialog == null) {
            slideSwitchDialog = AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.ktv_slide_switch_dialog_title))
                    .setMessage(getString(R.string.ktv_slide_switch_dialog_message))
                    .setNeutralButton(
                            getString(R.string.ktv_slide_switch_dialog_confirm)
                    ) { _, _ ->
                    }
                    .create()
        }
        slideSwitchDialog?.show()
    }
}
