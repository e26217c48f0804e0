/*
 * Each call looks up the iv_team_apply_avatar KwaiImageView in the given dialog without caching,
 * so the result may be null.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.ui

import com.selnovel.image.KwaiImageView
import com.kwai.sun.hisense.R
import joindialog.SchoolApplyJoinDialog

internal class ImageTeamAvatarInitializer(private val dialog: SchoolApplyJoinDialog) :
  () -> KwaiImageView? {
  override fun invoke(): KwaiImageView? = dialog.findViewById(R.id.iv_team_apply_avatar)
}
