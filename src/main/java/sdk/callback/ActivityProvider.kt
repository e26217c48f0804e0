/*
 * Callback that returns the current Activity, which may be null.
 */
package sdk.callback

import android.app.Activity

interface ActivityProvider {
    fun getCurrentActivity(): Activity?
}
