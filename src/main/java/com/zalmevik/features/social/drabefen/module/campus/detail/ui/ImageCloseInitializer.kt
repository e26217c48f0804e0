/*
 * Each call looks up the iv_close ImageView in the given dialog without caching, so the result may
 * be null.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.ui

import android.widget.ImageView
import com.kwai.sun.hisense.R
import joindialog.SchoolApplyJoinDialog

internal class ImageCloseInitializer(private val dialog: SchoolApplyJoinDialog) : () -> ImageView? {
    override fun invoke(): ImageView? = dialog.findViewById(R.id.iv_close)
}
