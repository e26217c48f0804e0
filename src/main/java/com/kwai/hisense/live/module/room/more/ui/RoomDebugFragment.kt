/*
 * Shows a full-width panel anchored to the bottom of the screen with two debug actions for a live
 * room. One action resets all auto-align values on the shared RecordModeController instance and
 * shows a toast. The other posts a logger-upload event on the default EventBus, at most once per
 * fragment instance. The views are looked up lazily, so they resolve only after onCreateView
 * returns; onViewCreated then hides the back button and wires the clicks.
 */
package com.kwai.hisense.live.module.room.more.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.kwai.hisense.framework.model.event.KwaiLoggerUploadEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.controller.impl.arya.RecordModeController
import com.kwai.sun.hisense.R
import org.greenrobot.eventbus.EventBus

class RoomDebugFragment : BaseDialogFragment() {
  /**
   * These lookups call requireView(), so touching them before the view exists throws
   * IllegalStateException, and lazy keeps the first found view for the fragment's lifetime.
   */
  private val backButton by lazy { findBackButton() }
  private val singOffsetLayout by lazy { findSingOffsetLayout() }
  private val uploadLogLayout by lazy { findUploadLogLayout() }

  /**
   * A plain field not written to the saved state, so a recreated fragment starts at false and can
   * post the upload event again.
   */
  private var uploadTriggered = false

  private fun findBackButton(): ImageView =
    requireView().findViewById(R.id.image_back)

  private fun findSingOffsetLayout(): FrameLayout =
    requireView().findViewById(R.id.layout_sing_offset)

  private fun findUploadLogLayout(): FrameLayout =
    requireView().findViewById(R.id.layout_upload_log)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.ktv_fragment_room_debug, container, false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Set in onCreate because the dialog that uses this theme is built afterwards.
    setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
  }

  override fun onStart() {
    super.onStart()
    val window = dialog?.window
    // The window exists only once the dialog is shown, so the transparent background, bottom
    // gravity and content height are applied here rather than in onCreate.
    if (dialog != null && window != null) {
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      window.setBackgroundDrawableResource(android.R.color.transparent)
      window.setGravity(Gravity.BOTTOM)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    bindClickListeners()
  }

  /**
   * 初始化视图状态。
   */
  private fun initView() {
    // 隐藏返回按钮。
    backButton.visibility = View.GONE
  }

  /**
   * 绑定点击事件。
   */
  private fun bindClickListeners() {
    backButton.setOnClickListener {
      dismiss()
    }
    singOffsetLayout.setOnClickListener {
      // 点击后执行优化逻辑，并用 Toast 给出固定反馈。
      RecordModeController.instance.resetAllAutoAlignValue()
      ToastUtil.showToast("已优化，请重试")
    }
    uploadLogLayout.setOnClickListener {
      if (!uploadTriggered) {
        uploadTriggered = true
        // 仅在首次点击时触发日志上报。
        EventBus.getDefault().post(KwaiLoggerUploadEvent())
        ToastUtil.showToast("已触发日志上报")
      }
    }
  }

  companion object {
    /**
     * 显示调试面板。
     */
    fun show(activity: FragmentActivity) {
      // Each call builds a new instance, so the one-time upload guard starts over every time the
      // panel is opened.
      RoomDebugFragment().showDialogSafely(activity, "")
    }
  }
}
