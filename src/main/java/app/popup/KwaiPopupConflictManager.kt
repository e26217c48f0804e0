/*
 * Decides which popup of a FragmentActivity may show, using one priority-keyed queue per activity
 * held in a ViewModel. show registers the callback and answers whether it may display now. dismiss
 * can drop it and hand the slot to the highest-priority callback that is still alive and valid,
 * whose show() then runs on the main thread. Callbacks are held weakly, so collected or invalid
 * ones are purged when the queue is next polled, and two popups with equal priority overwrite each
 * other's entry.
 */
package app.popup

import android.os.Handler
import android.os.Looper
import androidx.annotation.UiThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.smile.gifshow.annotation.api.annotation.API
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel
import com.velbeno.utility.KLogger
import java.lang.ref.WeakReference
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 弹窗管理类，该类管理的弹窗的显示。确保弹窗的显示顺序。
 */
@API(level = APIAccessLevel.PUBLIC)
@UiThread
public object KwaiPopupConflictManager {

    /**
     * Means "no popup showing" for currentPriority and "empty queue" for getHighestPriority.
     */
    public const val NO_PRIORITY: Int = -1

    public const val DELAY_MS: Int = 500

    public const val DEFAULT_PRIORITY: Int = 1000
    public const val LOG_TAG: String = "Popup#KwaiPopupConflictInternalManager"

    private val VIEW_MODEL_FACTORY = PopupConflictViewModel.ViewModelFactory()

    /**
     * 显示弹窗。返回是否成功显示
     * @param activity 弹窗绑定的 Activity
     * @param callback  弹窗服务了 PopupCallback 的 Entity，供本类回调展示用
     */
    @JvmStatic
    public fun show(activity: FragmentActivity, callback: PopupCallback): Boolean {
        return getViewModel(activity).tryShowNow(callback)
    }

    /**
     * 通知弹窗 dismiss 了
     * @param activity 弹窗绑定的 Activity
     * @param callback 弹窗服务了 PopupCallback 的 Entity，供本类回调展示用
     * @param delay 为 true 时先移除该弹窗的回调，再尝试显示下一个弹窗
     */
    @JvmOverloads
    @JvmStatic
    public fun dismiss(activity: FragmentActivity, callback: PopupCallback, delay: Boolean = false) {
        getViewModel(activity).removeAndShowNext(callback, delay)
    }

    /** 获取 ViewModel */
    public fun getViewModel(activity: FragmentActivity): PopupConflictViewModel {
        // ViewModelProvider returns the same instance for an activity until it is cleared, so all
        // popups of one activity share one queue.
        return ViewModelProvider(activity, VIEW_MODEL_FACTORY)[PopupConflictViewModel::class.java]
    }

    public class PopupConflictViewModel : ViewModel() {

        private var currentPriority: Int = NO_PRIORITY
        /**
         * Keyed by priority, so a later callback with the same priority replaces the earlier one.
         */
        private val callbackMap: LinkedHashMap<Int, WeakReference<PopupCallback>> = LinkedHashMap()

        /**
         * 弹窗展示前调用这个接口，如果可以展示，返回 true，否则返回 false
         */
        @Synchronized
        fun tryShowNow(popupCallback: PopupCallback): Boolean {
            val highestPriority = getHighestPriority()
            val priority = popupCallback.priority
            // The callback is queued even when it is refused, so consumeNext can show it later.
            callbackMap[priority] = WeakReference(popupCallback)
            // Allowed only when no queued priority is higher and the slot is free or already held
            // by this priority. For example, while 1000 is showing, a 2000 request returns false
            // but stays queued; dismissing the 1000 with removal then shows the 2000 through
            // consumeNext.
            if (priority >= highestPriority
                && (currentPriority == NO_PRIORITY || currentPriority == priority)
            ) {
                currentPriority = priority
                KLogger.g(LOG_TAG, "checkPopupShowNow show $popupCallback priority$currentPriority")
                return true
            }
            KLogger.g(LOG_TAG, "checkPopupShowNow not show because $popupCallback priority$currentPriority is showing!")
            return false
        }

        /** 从栈中取出一个，并尝试显示它对应的弹窗 */
        private fun consumeNext() {
            val callback = pollValidCallback()
            KLogger.g(LOG_TAG, "consumeNext: $callback}")
            if (callback == null) {
                // Queue exhausted: freeing the slot lets the next tryShowNow succeed.
                currentPriority = NO_PRIORITY
            } else {
                currentPriority = callback.priority
                runOnUiThread(ShowCallbackRunnable(callback))
            }
        }

        /** 获取一个合法的，优先级最高的 PopupCallback */
        private fun pollValidCallback(): PopupCallback? {
            if (callbackMap.isEmpty()) {
                return null
            }
            // Highest priority first; the keys are copied into a list so entries can be removed
            // inside the loop.
            val sortedPriorityList = callbackMap.keys.toList().sortedWith(reverseOrder())
            for (priority in sortedPriorityList) {
                val weakReference = callbackMap[priority]
                val callback = weakReference?.get()
                // The chosen callback stays in the map until a dismiss with removal takes it out.
                if (callback != null && callback.isValid()) {
                    return callback
                } else {
                    // 非法的需要处理掉
                    callbackMap.remove(priority)
                }
            }
            return null
        }

        /** 获取列表中的最高优先级 */
        private fun getHighestPriority(): Int {
            return callbackMap.keys.maxOrNull() ?: NO_PRIORITY
        }

        /**
         * 弹窗对外消失了
         * @param popupCallback 弹窗对应的弹窗
         * @param removeCallback 为 true 时先移除该弹窗的回调
         */
        @Synchronized
        fun removeAndShowNext(popupCallback: PopupCallback, removeCallback: Boolean) {
            KLogger.g(LOG_TAG, "removePopupAndShowNext: $removeCallback ${popupCallback.priority}")
            // Without removal the dismissed callback stays queued, so if it is still valid and
            // highest, consumeNext picks it and shows it again.
            if (removeCallback) {
                callbackMap.remove(popupCallback.priority)
            }
            consumeNext()
        }

        @Synchronized
        override fun onCleared() {
            // Runs when the activity's ViewModelStore is cleared and drops every queued callback.
            currentPriority = NO_PRIORITY
            callbackMap.clear()
        }

        @API(level = APIAccessLevel.PUBLIC)
        class ViewModelFactory : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return PopupConflictViewModel() as T
            }
        }

        private class ShowCallbackRunnable(private val popupCallback: PopupCallback) : Runnable {
            override fun run() {
                popupCallback.show()
            }
        }

        companion object {
            private val MAIN_HANDLER: Handler = Handler(Looper.getMainLooper())

            private fun runOnUiThread(runnable: Runnable) {
                // Runs inline on the main thread and otherwise posts to the main looper, so show()
                // executes on the main thread.
                if (Thread.currentThread() == MAIN_HANDLER.looper.thread) {
                    runnable.run()
                } else {
                    MAIN_HANDLER.post(runnable)
                }
            }
        }
    }
}
