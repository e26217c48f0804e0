/*
 * Holds one room task with its title, id, progress tabs, and settled and completed flags.
 */
package com.kwai.hisense.live.data.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.robust.PatchProxy

class RoomTask : BaseItem() {
    var taskProcessTab: List<TaskProcess>? = null

    var title: String = ""
        set(value) {
            // If PatchProxy.applyVoidOneRefs returns true, the setter returns before storing, so
            // title keeps its old value.
            if (PatchProxy.applyVoidOneRefs(value, this, RoomTask::class.java, "1")) {
                return
            }
            field = value
        }

    var taskId: String = ""
        set(value) {
            // Same guard as title, keyed "2".
            if (PatchProxy.applyVoidOneRefs(value, this, RoomTask::class.java, "2")) {
                return
            }
            field = value
        }

    var settled: Boolean? = false
    var completed: Boolean? = false
}
