/*
 * Displays a translucent music-rank help dialog whose close action dismisses it and whose score
 * title and detail appear only when a profile config flag is on. Each view is found lazily by a
 * private finder and exposed through a public getter.
 */
package com.zalmevik.features.feed.main.topic

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.kwai.sun.hisense.R
import app.bridge6.UserProfileProvider
import service.ServiceLocator

class MusicRankHelpDialog(ctx: Context) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {

    /**
     * Lazy, so lookups run only after init inflates the layout; if a view is absent, the !! throws
     * on first access.
     */
    private val closableTipsActionView by lazy { findClosableTipsAction() }
    private val rankScoreTitleView by lazy { findRankScoreTitle() }
    private val rankScoreDetailView by lazy { findRankScoreDetail() }

    init {
        // This must come before any getter call, because the lazy views resolve from this content.
        setContentView(R.layout.dialog_music_rank_help)
        // The score title and detail are only shown when multi-dimension scoring is enabled
        if (ServiceLocator.get(UserProfileProvider::class.java)
                .getConfig("enableMultiDimScore", false)
        ) {
            getRankScoreTitle().visibility = View.VISIBLE
            getRankScoreDetail().visibility = View.VISIBLE
        } else {
            getRankScoreTitle().visibility = View.GONE
            getRankScoreDetail().visibility = View.GONE
        }

        getClosableTipsAction().setOnClickListener { view: View? ->
            dismiss()
        }
        // Tapping outside also dismisses, alongside the close action.
        setCanceledOnTouchOutside(true)
    }

    fun getClosableTipsAction(): TextView = closableTipsActionView

    fun getRankScoreTitle(): TextView = rankScoreTitleView

    fun getRankScoreDetail(): TextView = rankScoreDetailView

    private fun findClosableTipsAction(): TextView = findViewById<TextView>(R.id.view_closable_tips_action)!!

    private fun findRankScoreTitle(): TextView = findViewById<TextView>(R.id.tv_rank_score_title)!!

    private fun findRankScoreDetail(): TextView = findViewById<TextView>(R.id.tv_rank_score_detail)!!
}
