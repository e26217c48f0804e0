/*
 * Keeps one pending lead-to-produce popup per user in shared preferences and shows it at most once
 * per process. saveAndShow stores perTask and requiredCnt as "perTask:requiredCnt" before deciding
 * whether to display it. showSavedIfAny later reads and parses that entry to show the dialog on
 * another activity, and clearSaved blanks it. Both paths share the isShown flag, and nothing here
 * resets it.
 */
package app.bonus.api

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.util8.AppContextHolder
import com.zalmevik.features.produce.entrance.dialog.LeadToProduceDialog
import service.ServiceLocator

object LeadDialogManager {

    /**
     * Suffix of the preference key; each method puts the current user id in front of it, so every
     * user has a separate entry.
     */
    private const val leadDialogKey = "NEED_SHOW_LEAD_DIALOG"
    private val sp = AppContextHolder.getAppContext()
        .getSharedPreferences("user_produce_config", Context.MODE_PRIVATE)
    private var isShown = false

    // State is still saved while suppressed; only the dialog is skipped
    var suppressed = false

    fun saveAndShow(activity: Activity, perTask: Int, requiredCnt: Int) {
        // Saving comes first so the state survives even when the checks below skip the dialog,
        // letting showSavedIfAny display it later.
        saveState(perTask, requiredCnt)
        if (suppressed) return
        if (ServiceLocator.get(AppFeatureApi::class.java).isFirstLaunch()) return
        showDialog(activity, perTask, requiredCnt)
    }

    fun clearSaved() {
        val userId = ServiceLocator.get(UserProfileProvider::class.java).getCurrentUserId()
        sp.edit().apply {
            putString("$userId${leadDialogKey}", "")
            commit()
        }
    }

    fun getSavedState(): String {
        val userId = ServiceLocator.get(UserProfileProvider::class.java).getCurrentUserId()
        return sp.getString("$userId${leadDialogKey}", "") ?: ""
    }

    fun saveState(perTask: Int, requiredCnt: Int) {
        val userId = ServiceLocator.get(UserProfileProvider::class.java).getCurrentUserId()
        sp.edit().apply {
            putString("$userId${leadDialogKey}", "$perTask:$requiredCnt")
            commit()
        }
    }

    fun showSavedIfAny(activity: Activity) {
        if (isShown) return
        val state = getSavedState()
        if (state.isNotEmpty()) {
            try {
                // For a stored "3:5" this gives perTask 3 and requiredCnt 5; a value without a
                // colon or with non-numeric parts throws and is only logged.
                val perTask = state.split(":")[0].toInt()
                val requiredCnt = state.split(":")[1].toInt()
                showDialog(activity, perTask, requiredCnt)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showDialog(
        activity: Activity,
        perTask: Int,
        requiredCnt: Int,
    ) {
        if (isShown) return
        // Set before showing, so any later call from either path does nothing for the rest of the
        // process.
        isShown = true
        val dialog = LeadToProduceDialog(activity)
        dialog.bindInfo(
            perTask, requiredCnt
        ).show()
        KanasReporter.reportElementShowWithBundle("LEAD_FIRST_PUBLISH_AWARD_POPUP", Bundle())
    }
}
