/*
 * Looks up the view with id text_team_creator on the host each time it is invoked, returning a
 * nullable TextView.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.ui

import android.widget.TextView
import com.kwai.sun.hisense.R
import lt.TrackController

internal class TextCreatorNameLookup(private val host: TrackController) : () -> TextView? {
    override fun invoke(): TextView? = host.findViewById(R.id.text_team_creator)
}
