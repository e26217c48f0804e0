/*
 * Gson model that groups the trace stages recorded on one named thread, plus optional free-form
 * thread parameters.
 */
package app.trace

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class TraceThread(
    @SerializedName("threadName")
    @JvmField var threadName: String,
    @SerializedName("stages")
    @JvmField var stages: MutableList<TraceStage>,
    @SerializedName("threadParams")
    @JvmField var threadParams: Map<String, Any>?
) {
}
