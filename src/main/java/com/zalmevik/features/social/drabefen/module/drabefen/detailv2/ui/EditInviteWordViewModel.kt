package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import androidx.lifecycle.ViewModel

/**
 * Invite word of the team detail page: holds the team the invite word belongs to.
 */
class EditInviteWordViewModel : ViewModel() {

    private var teamId: String = ""

    fun setTeamId(teamId: String) {
        this.teamId = teamId
    }
}
