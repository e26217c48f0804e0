/*
 * Approves every panel creator callback against any previous fragment, because accept returns true
 * for all arguments.
 */
package anim

import androidx.fragment.app.Fragment

import com.kwai.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment

object BarrageFragmentFilter {
    fun accept(callback: BarrageBaseOperateFragment.PanelCreatorCallback, preFragment: Fragment): Boolean {
        return true
    }
}
