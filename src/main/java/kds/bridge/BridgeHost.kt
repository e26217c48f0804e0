/*
 * Contract for a host that supplies an activity, a KRN context and a launch model.
 */
package kds.bridge

import android.app.Activity
import com.kuaishou.krn.model.LaunchModel

interface BridgeHost {
    val activity: Activity?
    val krnContext: Any?
    val launchModel: LaunchModel
}
