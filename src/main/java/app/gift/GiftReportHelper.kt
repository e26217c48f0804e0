package app.gift

import app.analytics.KanasReporter

/**
 * Kanas events of the gift shop list's join-companion entry: its showing and its tap.
 */
object GiftReportHelper {
    private const val JOIN_COMPANION_BUTTON = "JOIN_COMPANION_BUTTON"

    val instance: GiftReportHelper
        get() = this

    /** The join entry came into the list. */
    fun hideCompanionPanelButton() {
        KanasReporter.reportElementShow(JOIN_COMPANION_BUTTON)
    }

    /** The join entry was tapped. */
    fun showCompanionPanelButton() {
        KanasReporter.reportOperationTask(JOIN_COMPANION_BUTTON)
    }
}
