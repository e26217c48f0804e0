/*
 * Reports whether a view is currently attached to a window, on KitKat and later.
 */
package app.cancel

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.KITKAT)
object WindowAttachChecker {
    fun isAttached(view: View): Boolean {
        return view.isAttachedToWindow
    }
}
