/*
 * A bottom dialog where the user picks a gift-effect display mode (0, 1 or 2) by tapping one of
 * three rows. Each tap goes through the activity-scoped GiftEffectSettingViewModel. The fragment
 * observes that model's display-setting LiveData and copies each value into the room's join
 * config. For non-zero modes it also posts a queue-check event, and it shows the check image only
 * on the selected row. A help icon opens a reusable alert that explains the setting.
 */
package com.kwai.hisense.live.module.room.gift.show.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.util.dpToPxRoundedInt
import app.gift.queue.GiftEffectSettingViewModel
import app.util6.ClickThrottle
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.CheckIfNeedClearQueueEvent
import com.kwai.sun.hisense.R
import org.greenrobot.eventbus.EventBus

class GiftPlaySettingFragment : BaseDialogFragment() {

  /**
   * Each lazy lookup calls requireView(), so it must not be read before onCreateView returns;
   * onViewCreated is the first place that reads them.
   */
  private val qaView by lazy { findQaView() }

  private val alwaysShowLayout by lazy { findAlwaysShowLayout() }
  private val alwaysShowOpenImage by lazy { findAlwaysShowOpenImage() }

  private val alwaysHideLayout by lazy { findAlwaysHideLayout() }
  private val alwaysHideOpenImage by lazy { findAlwaysHideOpenImage() }

  private val alwaysShowSelfSoundLayout by lazy { findAlwaysShowSelfSoundLayout() }
  private val alwaysShowSelfSoundOpenImage by lazy { findAlwaysShowSelfSoundOpenImage() }

  /**
   * Held so repeated help taps reuse one alert; onDestroyView dismisses and clears it.
   */
  private var dialog: AlertDialog? = null

  /**
   * Scoped to the activity, so every fragment in the same activity shares one display-setting
   * LiveData.
   */
  private val viewModel by lazy {
    ViewModelProvider(requireActivity()).get(GiftEffectSettingViewModel::class.java)
  }

  /**
   * 294 dp converted to a rounded pixel height for the bottom dialog.
   */
  override val layoutHeight: Int
    get() = 294.dpToPxRoundedInt()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setDialogStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.ktv_fragment_room_gift_play_setting, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    bindClickListeners()
    observeDisplaySetting()
  }

  override fun onDestroyView() {
    // Dismissed before the view goes away so the alert does not outlive it; nulling it makes the
    // next help tap build a fresh one.
    dialog?.dismiss()
    dialog = null
    super.onDestroyView()
  }

  fun initView() {}

  private fun bindClickListeners() {
    qaView.setOnClickListener { onQaClick() }

    alwaysShowLayout.setOnClickListener { onAlwaysShowClick() }

    alwaysHideLayout.setOnClickListener { onAlwaysHideClick() }

    alwaysShowSelfSoundLayout.setOnClickListener { onAlwaysShowSelfSoundClick() }
  }

  private fun observeDisplaySetting() {
    viewModel.getDisplaySetting().observe(viewLifecycleOwner, Observer {
      // A null value is stored as 0, and if joinConfig is null the write is skipped.
      IxreNixManager.instance.joinConfig?.giftEffectDisplaySetting = it ?: 0

      // Any value other than 0, including null, posts the event, so modes 1 and 2 each trigger a
      // queue check.
      if (it != 0) {
        EventBus.getDefault().post(CheckIfNeedClearQueueEvent())
      }

      // 0: always show, 1: always hide, 2: always show self sound
      when (it) {
        2 -> {
          alwaysShowSelfSoundOpenImage.visibility = View.VISIBLE
          alwaysShowOpenImage.visibility = View.GONE
          alwaysHideOpenImage.visibility = View.GONE
        }

        0 -> {
          alwaysShowSelfSoundOpenImage.visibility = View.GONE
          alwaysShowOpenImage.visibility = View.VISIBLE
          alwaysHideOpenImage.visibility = View.GONE
        }

        1 -> {
          alwaysShowSelfSoundOpenImage.visibility = View.GONE
          alwaysShowOpenImage.visibility = View.GONE
          alwaysHideOpenImage.visibility = View.VISIBLE
        }

        else -> {
          // Null or any value outside 0–2 leaves no row marked.
          alwaysShowSelfSoundOpenImage.visibility = View.GONE
          alwaysShowOpenImage.visibility = View.GONE
          alwaysHideOpenImage.visibility = View.GONE
        }
      }
    })
    // Seeds the LiveData with the stored setting (0 when absent), so the marks show the current
    // mode once the posted value reaches the observer on the main thread.
    viewModel.getDisplaySetting().postValue(IxreNixManager.instance.joinConfig?.giftEffectDisplaySetting ?: 0)
  }

  private fun onQaClick() {
    // Rapid repeat taps are dropped here, and the same check guards each option row.
    if (ClickThrottle.isFastClick()) {
      return
    }
    // Built once on the first tap; later taps only show it again.
    if (dialog == null) {
      dialog = AlertDialog.Builder(requireContext())
              .setTitle("礼物特效设置说明")
              .setMessage("屏蔽后将不再展示其他人产生的特效：包括送礼特效及声音、入场特效、礼物卡合成动特效等。")
              .setNeutralButton("我知道啦") { _, _ ->

              }
              .create()
    }
    dialog?.show()
  }

  private fun onAlwaysShowClick() {
    if (ClickThrottle.isFastClick()) {
      return
    }
    // Only the view model is updated here; the check images change when the observer above
    // receives the new value.
    viewModel.setGiftEffectDisplay(0)
  }

  private fun onAlwaysHideClick() {
    if (ClickThrottle.isFastClick()) {
      return
    }
    viewModel.setGiftEffectDisplay(1)
  }

  private fun onAlwaysShowSelfSoundClick() {
    if (ClickThrottle.isFastClick()) {
      return
    }
    viewModel.setGiftEffectDisplay(2)
  }

  private fun findQaView(): View {
    return requireView().findViewById(R.id.image_qa)
  }

  private fun findAlwaysShowLayout(): View {
    return requireView().findViewById(R.id.layout_enable_always_show)
  }

  private fun findAlwaysShowOpenImage(): ImageView {
    return requireView().findViewById(R.id.image_enable_always_show_open)
  }

  private fun findAlwaysHideLayout(): View {
    return requireView().findViewById(R.id.layout_enable_always_hide)
  }

  private fun findAlwaysHideOpenImage(): ImageView {
    return requireView().findViewById(R.id.image_enable_always_hide_open)
  }

  private fun findAlwaysShowSelfSoundLayout(): View {
    return requireView().findViewById(R.id.layout_enable_always_show_self_sound)
  }

  private fun findAlwaysShowSelfSoundOpenImage(): ImageView {
    return requireView().findViewById(R.id.image_enable_always_show_self_sound_open)
  }

  companion object {
    /**
     * Creates a new instance and shows it under a fixed tag.
     */
    fun show(manager: FragmentManager) {
      GiftPlaySettingFragment().showDialog(manager, "GiftPlaySettingFragment")
    }
  }
}
