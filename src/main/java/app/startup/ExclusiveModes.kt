/*
 * Keeps three mode flags mutually exclusive through their setters, and checks whether this
 * application's package owns the top running task. While locked is true, modeThird keeps its value
 * even when another mode is set true.
 */
package app.startup

import android.app.ActivityManager
import android.app.Application
import android.content.Context

/**
 * 三个mode互斥,其中一个被设置为true时其他的会被设置为false
 */
var modeFirst = true
    set(value) {
        // Assigning false runs the other setters but skips their clearing branch, so the setters
        // do not recurse.
        if (value) {
            modeSecond = false
            modeThird = false
        }
        field = value
    }

var modeSecond = false
    set(value) {
        if (value) {
            modeFirst = false
            modeThird = false
        }
        field = value
    }

var modeThird = false
    set(value) {
        if (locked) return
        if (value) {
            modeFirst = false
            modeSecond = false
        }
        field = value
    }

// 为true时modeThird不再响应修改
var locked: Boolean = false


fun checkForeground(
    application: Application,
    onAvailable: () -> Unit,
    onUnavailable: (message: String) -> Unit,
    onUnknown: () -> Unit,
) {
    val taskService =
        application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?


    val runningTasks = taskService?.getRunningTasks(1)

    // Only one task is requested; a null service, an empty list or a missing top activity all lead
    // to onUnknown.
    val topActivity = runningTasks?.firstOrNull()?.topActivity

    if (topActivity != null) {
        if (topActivity.packageName == application.packageName) {
            onAvailable()
        } else {
            // The message passed on is the package name of the other app.
            onUnavailable(topActivity.packageName)
        }
    } else {
        //无法得到前台信息
        onUnknown()
    }
}
