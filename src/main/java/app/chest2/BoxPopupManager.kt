/*
 * Decides whether an unopened-chest dialog is shown at once or deferred. showBox records the
 * count, name and button text, then shows the dialog when the manager is not blocked and the app
 * is in the foreground. Otherwise it keeps the token as pending. showPendingBox later replays that
 * token with the last recorded details, and showing any dialog clears the pending token.
 */
package app.chest2

import android.app.Activity
import app.bridge6.AppFeatureApi
import service.ServiceLocator
import task.dialog.UnopenedChestDialog

object BoxPopupManager {
    /**
     * An empty string means no box is waiting.
     */
    private var pendingToken = ""
    private var boxCount = 0
    private var boxName = ""
    private var boxButton = ""
    private var blocked: Boolean = false

    fun hasToken(): Boolean = pendingToken.isNotEmpty()

    fun clearPendingToken() {
        pendingToken = ""
    }

    fun savePendingToken(token: String) {
        pendingToken = token
    }

    fun showBox(activity: Activity, boxToken: String, count: Int, boxName: String, boxButton: String) {
        // The details are stored before the branch so that a deferred box later shows with them.
        // Any newer showBox call overwrites them.
        boxCount = count
        this.boxName = boxName
        this.boxButton = boxButton

        if (!this.blocked && ServiceLocator.get(AppFeatureApi::class.java).isAppOnForeground()) {
            showDialog(activity, boxToken)
        } else {
            savePendingToken(boxToken)
        }
    }

    // 显示等待中的弹框
    fun showPendingBox(activity: Activity) {
        if (hasToken()) {
            showDialog(activity, pendingToken)
        }
    }

    fun showDialog(activity: Activity, token: String) {
        val dialog = UnopenedChestDialog(activity)
            .bind(token, boxCount, boxName, boxButton)
        dialog.show()
        // 清理
        clearPendingToken()
    }
}
