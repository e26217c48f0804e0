/*
 * Turns the room's red-bag info into countdown tasks on the shared SimpleCountdownManager and
 * republishes their ticks as (taskId, remaining) pairs in countdownLiveData. A listener is
 * registered in init and removed in onCleared. Each updateRedBags call builds a fresh map from the
 * opened bags plus the current bag and hands the whole map to updateTasks. A null info clears the
 * tasks, and both that case and onFinish post ("", 0) as the idle value. The last current bag id
 * and running count are kept between calls so the bubble display is reported only when one of them
 * changes.
 */
package app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import app.analytics.KanasReporter
import countdown.CountdownTask
import app.editor.viewmodel.PresenterViewModel
import app.filter2.StringListRegistry
import com.zalmevik.framework.common.tools.hisense.util.countdowntimer.SimpleCountdownManager
import com.kwai.hisense.live.data.model.RoomInfo

class RedBagCountdownViewModel  : PresenterViewModel(){
    companion object {
        const val TAG = "CommentTopEntranceViewModel"
        const val countDownTaskTag = "COUNT_DOWN_TASK_TAG"
    }
    private var lastRedBagId: Long = 0
    private var lastRunningBagCnt: Int = 0;
    val countdownLiveData = MutableLiveData<Pair<String, Long>>()

    private val countdownListener: SimpleCountdownManager.CountdownListener = object : SimpleCountdownManager.CountdownListener {
        override fun onTick(
            taskId: String,
            tag: String,
            remaining: Long,
            isRun: Boolean
        ) {
            // Only tasks created here carry countDownTaskTag, so ticks of other tasks on the same
            // manager are dropped, and paused ticks (isRun false) are not forwarded.
            if(countDownTaskTag ==tag){
                if (isRun) {
                    // postValue hands the pair to the main thread, so it works whichever thread
                    // the manager calls back on.
                    countdownLiveData.postValue(Pair<String, Long>(taskId, remaining))
                }
            }
        }

        override fun onFinish() {
            countdownLiveData.postValue(Pair<String, Long>("", 0))
        }

        override fun onSchedulerStateChanged(state: Boolean) {

        }

        override fun onError(error: String) {

        }

        override fun onTaskSwitched(
            currentTaskId: String?,
            nextTaskId: String?,
            currentTaskTag: String?,
            nextTaskTag: String?
        ) {


        }


    }

    /**
     * The manager is reached through getInstance, so it outlives this ViewModel, and the listener
     * must be removed again in onCleared.
     */
    init {
        //注册倒计时回调
        SimpleCountdownManager.getInstance().addListener(countdownListener)
    }
    fun updateRedBags(roomMultiRedBagInfo: RoomInfo.RoomMultiRedBagInfo?) {
        if (roomMultiRedBagInfo == null) {
            SimpleCountdownManager.getInstance().updateTasks(emptyMap())
            countdownLiveData.postValue(Pair<String, Long>("", 0))
        } else {
            val taskMap: MutableMap<String, CountdownTask> = HashMap()
            roomMultiRedBagInfo.openedBagInfos?.let { openedBagInfos ->
                for (bagInfo in openedBagInfos) {
                    //跳过已在列表中的红包
                    val redBagId = bagInfo.redBagId
                    if(redBagId>0L&&!StringListRegistry.INSTANCE.containsDelta(redBagId.toString())){
                        val task = CountdownTask(
                            "" + bagInfo.redBagId,
                            bagInfo.remainMillis,
                            countDownTaskTag
                        )
                        // Tasks are keyed by the id string, so if the current bag has the same id,
                        // its entry replaces this one and its remainMillis is used.
                        taskMap[bagInfo.redBagId.toString()] = task
                    }

                }
            }
            //更新运行任务
            roomMultiRedBagInfo.currentBagInfo?.also {
                // On the first call both fields are still 0, so any positive current bag id
                // triggers a report; later calls report only when the id or runningBagCnt differs
                // from the previous call.
                if (lastRedBagId!= it.redBagId|| lastRunningBagCnt!=roomMultiRedBagInfo.runningBagCnt){
                    KanasReporter.reportElementShow("HB_ICON_BUBBLE")
                }
                lastRedBagId=it.redBagId
                lastRunningBagCnt=roomMultiRedBagInfo.runningBagCnt
                //跳过已在列表中的红包
                val redBagId = it.redBagId
                if(redBagId>0L&&!StringListRegistry.INSTANCE.containsDelta(redBagId.toString())){
                    val task = CountdownTask(
                        "" + it.redBagId,
                        it.remainMillis,
                        countDownTaskTag
                    )
                    taskMap[it.redBagId.toString()] = task
                }

            }
            //对任务进行批量覆写
            SimpleCountdownManager.getInstance().updateTasks(taskMap,

            )
        }
    }


    override fun onCleared() {
        super.onCleared()

        //移除监听
        SimpleCountdownManager.getInstance().removeListener(countdownListener)
    }
}
