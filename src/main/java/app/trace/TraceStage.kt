/*
 * Gson-serialisable timing record for one named stage, with start and end timestamps and optional
 * nested child stages that form a tree.
 */
package app.trace

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class TraceStage(
    @SerializedName("stage")
    @JvmField var stage: String = "",
    @SerializedName("startTs")
    @JvmField var startTs: Long = 0,
    @SerializedName("endTs")
    @JvmField var endTs: Long = 0,
    @SerializedName("childStages")
    @JvmField var childStages: List<TraceStage>? = null
) {
}
