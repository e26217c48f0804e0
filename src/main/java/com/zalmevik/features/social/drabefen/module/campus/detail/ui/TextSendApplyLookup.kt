/*
 * Looks up the view with id text_send_apply on the host on every invocation, returning a nullable
 * TextView.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.ui

import android.widget.TextView
import com.kwai.sun.hisense.R
import lt.TrackController

internal class TextSendApplyLookup(private val host: TrackController) : () -> TextView? {
    override fun invoke(): TextView? = host.findViewById(R.id.text_send_apply)
}
