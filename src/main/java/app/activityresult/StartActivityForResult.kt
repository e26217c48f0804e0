/*
 * Contract that passes the caller's Intent through unchanged and wraps the returned code and
 * Intent in an ActivityResult.
 */
package app.activityresult

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {
    companion object {
        const val EXTRA_ACTIVITY_OPTIONS_BUNDLE =
            "androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE"
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    /**
     * Returns the input itself, so any extras or flags the caller set stay as given.
     */
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }
}
