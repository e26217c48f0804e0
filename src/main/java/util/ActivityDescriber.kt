package util

import android.app.Activity

/**
 * Names an activity for the startup logs: its class and identity, e.g. "MainActivity@1a2b3c".
 */
object ActivityDescriber {

  fun describe(activity: Activity): String =
    activity.javaClass.simpleName + "@" + Integer.toHexString(System.identityHashCode(activity))
}
