package playerpage

import android.app.Activity
import androidx.fragment.app.Fragment
import com.kwai.sun.hisense.component.miniplayer.pagemanger.BackgroundPlayerPageManager
import com.kwai.sun.hisense.ui.main.MainActivity

/** Which pages the floating mini player sits on: the pages BackgroundPlayerPageManager lets it show on. */
object PageChecker {
    @JvmStatic
    fun isMainPage(fragment: Fragment): Boolean = fragment.activity is MainActivity

    @JvmStatic
    fun isExcludedActivity(activity: Activity): Boolean = !BackgroundPlayerPageManager.instance.isPlayerPage(activity)
}
