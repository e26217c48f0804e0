/*
 * Watches touches on a React root view and reports clicks that get no response. handleTouchEvent
 * must receive the view's events in order: down clears the moved flag, move resets the last tap
 * time, and up or cancel either reports a missing catalyst instance or compares the JS frame rates
 * of two taps in a row. reportNoResponse throttles reports per helper instance.
 */
package krn.clickresponse

import android.os.SystemClock
import android.view.MotionEvent
import app.krn.log.KrnLogger
import app.upload.DataStore
import app.upload.model.KrnErrorEvent
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.apm.fps.FpsMonitor
import com.kuaishou.krn.delegate.KrnDelegate
import com.kuaishou.krn.experiment.getCheckClickNoResponseInterval
import com.kuaishou.krn.experiment.getCheckClickNoResponseMinInterval
import com.kuaishou.krn.experiment.getKrnCheckClickNoResponseReportInterval
import com.kuaishou.krn.experiment.isCheckClickNoResponseEnabled
import com.kuaishou.krn.experiment.isFpsMonitorEnabled
import com.kuaishou.krn.widget.react.KrnReactRootView

class ClickNoResponseHelper(val reactRootView:KrnReactRootView) {
    companion object ClickNoResponseCompanion{
        /**
         * Shared by all helpers; a down event clears it before any experiment check.
         */
        private var suppressed = false

        fun setSuppressed(isSuppressed:Boolean){
            suppressed = isSuppressed
        }

        const val EVENT_NAME = "KrnClickNoResponse"
        const val TAG = "ClickNoResponseHelper"
        /**
         * Turns the second-based experiment intervals into elapsedRealtime milliseconds.
         */
        const val MILLIS_PER_SECOND = 1000
    }
    /**
     * Zero means no usable earlier tap, so a drag never counts.
     */
    private var lastTouchTimestamp:Long = 0
    private var lastReportTime :Long = 0
    private var hasMoved : Boolean = false
    private var lastJsFps: Int = 0

    fun handleTouchEvent(event:MotionEvent){
        // Masking drops the pointer index bits so multi-touch actions match the base constants.
        val action = event.action and MotionEvent.ACTION_MASK
        if(action == MotionEvent.ACTION_DOWN){
            setSuppressed(false)
        }


        val krnManager = KrnManager.get()
        if(krnManager.needsExperimentCheck()){
            if(!isCheckClickNoResponseEnabled()){
                return
            }
        }
        val krnDelegate = reactRootView.krnDelegate
        if(krnDelegate != null && krnDelegate.isResumed()){
            if (action == MotionEvent.ACTION_DOWN) {
                KrnLogger.log(TAG, "get touch down ${krnDelegate.krnContext} MotionEvent: $event", null)
                hasMoved = false
            }
            else if (action == MotionEvent.ACTION_MOVE){
                hasMoved = true
                lastTouchTimestamp = 0
            }
            else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
                KrnLogger.log(TAG, "get touch up or cancel${krnDelegate.krnContext} MotionEvent: $event", null)
                // Reported before, and regardless of, the FPS experiment, subject only to the
                // report throttle.
                if(!krnDelegate.hasActiveCatalystInstance()){
                    reportNoResponse(krnDelegate, "no active catalystInstance")
                    return
                }
                if (!isFpsMonitorEnabled()) {
                    return
                }
                val currentTimestamp = SystemClock.elapsedRealtime()
                val curJsFPS = FpsMonitor.getFps("${reactRootView.krnDelegate.krnContext.loadingTrack.hashCode()}",FpsMonitor.FpsType.PAGE_ACTIVITY)
                KrnLogger.log(TAG, "cur JS FPS is $curJsFPS mLastJsFps is $lastJsFps hasMove is $hasMoved", null)
                // Example: with a min of 1 s and a max of 5 s, two taps 3000 ms apart that both
                // read 0 JS FPS are reported, while taps 800 or 6000 ms apart are not.
                if(lastTouchTimestamp > 0
                    && currentTimestamp - lastTouchTimestamp < getCheckClickNoResponseInterval() * MILLIS_PER_SECOND
                    && currentTimestamp - lastTouchTimestamp > getCheckClickNoResponseMinInterval() * MILLIS_PER_SECOND
                    && lastJsFps <= 0
                    && curJsFPS <= 0){
                    reportNoResponse(krnDelegate,"JS_FPS 0")
                }
                // Updated even after a report, so the next tap is compared against this one.
                lastTouchTimestamp = currentTimestamp
                lastJsFps = curJsFPS
            }
        } else {
            KrnLogger.log(TAG, "KrnDelegate is not Resumed", null)
        }
    }

    /**
     * 上报事件被点卡无响应
     *
     * @param error 错误信息
     */
    fun reportNoResponse(delegate: KrnDelegate?,error:String){
        val bundleId = delegate?.krnContext?.bundleId
        val componentName = delegate?.krnContext?.componentName
        KrnLogger.log(TAG,"find click no response $error bundleId: $bundleId componentName: $componentName", null)
        val currentTimestamp = SystemClock.elapsedRealtime()
        // Example: with a 60 s interval, a report 30 s after the last one is dropped without
        // moving lastReportTime.
        if (lastReportTime != 0L && currentTimestamp - lastReportTime < getKrnCheckClickNoResponseReportInterval() * MILLIS_PER_SECOND) {
            return;
        }
        lastReportTime = currentTimestamp

        // A null delegate yields a null context in the event.
        var krnErrorEvent = KrnErrorEvent(delegate?.krnContext,error)

        DataStore.report(EVENT_NAME,krnErrorEvent)
    }

}
