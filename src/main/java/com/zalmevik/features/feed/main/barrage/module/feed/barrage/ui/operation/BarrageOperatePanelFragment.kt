/*
 * Supplies the operate panel fragment for a voice barrage and logs element exposures for the
 * operations shown in it. PanelFragmentProvider either builds a new panel that carries three
 * flags, or pushes those flags and the barrage into a visible panel that accepts the barrage.
 * OperationLogListener turns each exposed BarrageOperation into an analytics report. Which report
 * it sends depends on the operation's status and on whether the barrage belongs to the current
 * product user.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.operation

import app.analytics.KanasReporter
import android.os.Bundle
import androidx.fragment.app.Fragment
import anim.BarrageFragmentFilter
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageOperation
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener

class BarrageOperatePanelFragment : BarrageBasePanelFragment() {

    /**
     * Creates an operate panel, or reuses the visible one when it can show the same barrage.
     */
    class PanelFragmentProvider(private val barrage: VoiceBarrage,
                                private val autoSeek: Boolean,
                                private val dismissOnTouch: Boolean,
                                private val preloadBarrage: Boolean) :
        BarrageBaseOperateFragment.Companion.CreatorCallback {
        override fun createFragment(): Fragment {
            return BarrageOperatePanelFragment().also {
                it.autoSeek = autoSeek
                it.dismissOnTouch = dismissOnTouch
                it.preloadBarrage = preloadBarrage
            }
        }

        /**
         * A visible panel that allows interaction with this barrage is updated in place, and the
         * method then returns false. Any other fragment is left to BarrageFragmentFilter to
         * decide.
         */
        override fun canReuse(fragment: Fragment): Boolean {
            if (fragment is BarrageOperatePanelFragment) {
                if (fragment.isVisible && fragment.isInteractionAllowed(barrage)) {
                    fragment.apply {
                        autoSeek = this@PanelFragmentProvider.autoSeek
                        dismissOnTouch = this@PanelFragmentProvider.dismissOnTouch
                        preloadBarrage = this@PanelFragmentProvider.preloadBarrage
                    }.bindBarrageStatic(barrage, false)
                    return false
                }
            }
            return BarrageFragmentFilter.accept(this, fragment)
        }

    }

    class OperationLogListener :
        AutoLogLinearLayoutOnScrollListener.ExposeCallback<BarrageOperation> {

        /**
         * The key is the status alone, so two operations with the same status produce the same
         * key, even when they hold different barrages.
         */
        override fun getExposeKey(item: BarrageOperation): String {
            return item.status.toString()
        }

        override fun onExpose(item: BarrageOperation, position: Int) {
            // CONTRIBUTE is reported even when item.barrage is null; in that case every id
            // parameter is stored as null.
            if (item.status == BarrageOperation.Status.CONTRIBUTE) {
                val params = Bundle()
                params.putString("danmu_author_id", item.barrage?.barrageInfo?.userId)
                params.putString("item_id", item.barrage?.mProductId)
                params.putString("llsid", item.barrage?.mLlsid)
                params.putString("danmu_llsid", item.barrage?.barrageInfo?.llsid)
                params.putString("danmu_id", item.barrage?.barrageInfo?.danmuId)
                KanasReporter.reportElementShowWithBundle("CONTRIBUTE_DANMUKU_BUTTON", params)
            } else {
                // Every other status needs a non-null barrage. Of these, only ALIGN on the user's
                // own product is reported, with pos set to danmu_panel; all other statuses send
                // nothing.
                item.barrage?.let {
                    val comment = it
                    if (comment.isProductUserSelf() && item.status == BarrageOperation.Status.ALIGN) {
                        val params = Bundle()
                        params.putString("danmu_author_id", comment.barrageInfo?.userId)
                        params.putString("item_id", comment.mProductId)
                        params.putString("llsid", comment.mLlsid)
                        params.putString("danmu_llsid", comment.barrageInfo?.llsid)
                        params.putString("danmu_id", comment.barrageInfo?.danmuId)
                        params.putString("pos", "danmu_panel")
                        KanasReporter.reportElementShowWithBundle("DANMU_ADJUST_BUTTON", params)
                    }
                }
            }
        }

    }
}
