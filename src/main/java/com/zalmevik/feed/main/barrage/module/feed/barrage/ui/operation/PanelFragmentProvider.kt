/*
 * Supplies the operation panel fragment for a barrage. createFragment builds a new panel with the
 * four settings. shouldReplace lets a visible panel that can show this barrage take the new
 * settings and the barrage in place.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.operation

import androidx.fragment.app.Fragment
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment
import listener.OperateListener

class PanelFragmentProvider(
    private val barrage: VoiceBarrage,
    private val isAutoAdjust: Boolean,
    private val isCommentPanel: Boolean,
    private val isOwner: Boolean,
    private val listener: OperateListener
) : BarrageBaseOperateFragment.Companion.PanelCreatorCallback {
    override fun createFragment(): Fragment {
        return BarrageOperatePanelFragment()
            .apply {
                setAutoAdjust(isAutoAdjust)
                setCommentPanel(isCommentPanel)
                setOwner(isOwner)
                setListener(listener)
            }
    }

    override fun shouldReplace(preFragment: Fragment): Boolean {
        // A visible panel that can show this barrage is updated in place instead of replaced
        val reused = (preFragment as? BarrageOperatePanelFragment)
            .let { panel ->
                panel?.isVisible == true && panel.canReuse(barrage).also {
                    if (it) {
                        preFragment as BarrageOperatePanelFragment
                        preFragment
                            .apply {
                                setAutoAdjust(isAutoAdjust)
                                setCommentPanel(isCommentPanel)
                                setOwner(isOwner)
                                setListener(listener)
                            }.let {
                                it.showBarrage(barrage, false)
                            }
                    }
                }
            }
        // Returns false when the panel is reused so it stays in place; otherwise the base class
        // decides.
        return if (reused) false else super.shouldReplace(preFragment)
    }
}
