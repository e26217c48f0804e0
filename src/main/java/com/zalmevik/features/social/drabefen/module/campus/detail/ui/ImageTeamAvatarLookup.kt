/*
 * Looks up the view with id image_team_avatar on the host on every invocation, giving a nullable
 * KwaiImageView.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.ui

import com.selnovel.image.KwaiImageView
import com.kwai.sun.hisense.R
import lt.TrackController

internal class ImageTeamAvatarLookup(private val host: TrackController) : () -> KwaiImageView? {
    override fun invoke(): KwaiImageView? = host.findViewById(R.id.image_team_avatar)
}
