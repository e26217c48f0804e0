/*
 * Maps a View to a string ID and a nickname.
 */
package sdk.callback

import android.view.View

interface ViewInfoProvider {
    fun getViewId(view: View): String
    fun getViewNickName(view: View): String
}
