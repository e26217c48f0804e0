/*
 * Looks up the view with id image_close on the host each time it is invoked, and the result is
 * nullable.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.ui

import android.widget.ImageView
import com.kwai.sun.hisense.R
import lt.TrackController

internal class ImageCloseLookup(private val host: TrackController) : () -> ImageView? {
    override fun invoke(): ImageView? = host.findViewById(R.id.image_close)
}
