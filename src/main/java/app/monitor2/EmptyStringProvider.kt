/*
 * Answers every view id and nickname request with an empty string, whatever view is passed.
 */
package app.monitor2

import android.view.View
import sdk.callback.ViewInfoProvider

class EmptyStringProvider : ViewInfoProvider {

    override fun getViewId(view: View): String {
        return ""
    }

    override fun getViewNickName(view: View): String {
        return ""
    }
}
