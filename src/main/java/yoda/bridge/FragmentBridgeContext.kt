/*
 * Bridge context that holds its fragment weakly so it does not keep that fragment alive, and that
 * supplies the application context instead of the fragment's own.
 */
package yoda.bridge

import android.content.Context
import androidx.fragment.app.Fragment
import com.kwai.bridge.context.AbsBridgeContext
import java.lang.ref.WeakReference
import app.util8.AppContextHolder

class FragmentBridgeContext(fragment: Fragment) : AbsBridgeContext() {

    val fragmentRef = WeakReference<Fragment>(fragment)

    override val bizId: String = "imv"

    override val context: Context?
        get() = AppContextHolder.getAppContext()

}
