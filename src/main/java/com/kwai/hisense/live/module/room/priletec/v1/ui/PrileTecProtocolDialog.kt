/*
 * Shows the PK rules dialog and records the user's consent. The content text has a link movement
 * method so links in it can be tapped. Tapping the confirm action starts a background request that
 * sets acceptPkPolicy for the current room, then runs the caller's callback and dismisses the
 * dialog. The callback runs right after the request is subscribed, so it does not wait for the
 * server and runs even if the request fails.
 */
package com.kwai.hisense.live.module.room.priletec.v1.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.room.api2.ServiceRegistry

/**
 * PK 玩法规则展示与确认同意弹窗
 */
class PrileTecProtocolDialog(
  ctx: Context,
  private val invoker: () -> Unit
) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {
  private val contentText by lazy { findContentText() }
  private val closableTipsAction by lazy { findClosableTipsAction() }

  init {
    setContentView(R.layout.ktv_dialog_live_pk_protocol)
    // Without LinkMovementMethod, clickable spans in the rules text would not react to taps.
    contentText.movementMethod = LinkMovementMethod.getInstance()
    closableTipsAction.setOnClickListener(::onConfirmClick)
    setCanceledOnTouchOutside(true)
  }

  private fun onConfirmClick(@Suppress("UNUSED_PARAMETER") view: View) {
    requestAcceptPkPolicy()
    invoker.invoke()
    dismiss()
  }

  /**
   * Runs on the main thread after the server accepts. The response value is ignored, and a null
   * roomInfo or pkRecoSetting makes this a no-op.
   */
  private val enablePkPolicy: (NONE) -> Unit = { _: NONE ->
    IxreNixManager.getInstance().roomInfo?.pkRecoSetting?.acceptPkPolicy = true
  }

  /**
   * Request errors are dropped, so a failed update leaves the cached flag as it was.
   */
  private val ignoreError: (Throwable) -> Unit = { _: Throwable -> }

  @SuppressLint("CheckResult")
  fun requestAcceptPkPolicy() {
    ServiceRegistry.roomService.updatePkRecoSetting(
      linkedMapOf<String, Any>(
        "roomId" to IxreNixManager.getInstance().getRoomId(),
        "acceptPkPolicy" to true
      )
    ).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(enablePkPolicy, ignoreError)
  }

  private fun findContentText(): TextView = findViewById(R.id.text_content)
  private fun findClosableTipsAction(): TextView = findViewById(R.id.view_closable_tips_action)
}
