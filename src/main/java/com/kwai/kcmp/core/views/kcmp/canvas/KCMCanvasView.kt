/*
 * Canvas view that turns a point into drawing commands. dispatchPoint cancels any job pending
 * under drawToken, schedules a new one, and in it runs pointHandler against a CommandRecorder
 * bound to renderView, flushing the recorder even if the handler throws. postPoint defers
 * dispatchPoint through post, and release cancels the token so no queued job outlives the view.
 */
package com.kwai.kcmp.core.views.kcmp.canvas

import com.kwai.kcmp.core.base.DeclarativeBaseView
import drawing.DrawToken
import app.compat2.ReactiveObserver
import state.CanvasState

class KCMCanvasView : DeclarativeBaseView<CanvasState, KCMCanvasEvent>() {

    override fun getViewName(): String = "KCMPCanvas"

    override fun createState(): CanvasState = CanvasState()
    override fun createEvent(): KCMCanvasEvent = KCMCanvasEvent()

    /**
     * The recorder is the receiver, so the handler issues commands on it directly; null makes
     * dispatched points do nothing.
     */
    var pointHandler: (CommandRecorder.(Float, Float) -> Unit)? = null

    var drawToken: DrawToken = DrawToken()

    fun dispatchPoint(x: Double?, y: Double?) {
        if (renderView == null) {
            return
        }
        // 先取消尚未执行的绘制，再重新排队。
        ReactiveObserver.cancel(drawToken)
        ReactiveObserver.schedule(drawToken) {
            if (pointHandler != null && x != null && y != null) {
                val recorder = CommandRecorder(renderView!!)
                try {
                    pointHandler!!.invoke(recorder, x.toFloat(), y.toFloat())
                } finally {
                    recorder.flush()
                }
            }
        }
    }

    fun requestRedraw() {
        post { renderView?.sendCall("requestDraw", "") }
    }

    fun postPoint(x: Double, y: Double) {
        post { dispatchPoint(x, y) }
    }

    override fun release() {
        super.release()
        // 取消未完成的异步绘制。
        ReactiveObserver.cancel(drawToken)
    }
}
