package anim

import androidx.fragment.app.Fragment

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment

object BarrageFragmentFilter {
    /**
     * Every creator callback is accepted, whatever the previous fragment.
     */
    fun accept(callback: BarrageBaseOperateFragment.Companion.CreatorCallback, preFragment: Fragment): Boolean {
        return true
    }
}
