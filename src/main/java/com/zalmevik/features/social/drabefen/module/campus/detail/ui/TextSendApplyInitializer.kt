/*
 * Each call looks up the tv_send_apply TextView in the given dialog without caching, so the result
 * may be null.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.ui

import android.widget.TextView
import com.kwai.sun.hisense.R
import joindialog.SchoolApplyJoinDialog

internal class TextSendApplyInitializer(private val dialog: SchoolApplyJoinDialog) :
  () -> TextView? {
  override fun invoke(): TextView? = dialog.findViewById(R.id.tv_send_apply)
}
