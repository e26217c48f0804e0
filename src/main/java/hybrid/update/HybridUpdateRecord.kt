/*
 * Builds a report record for one hybrid package update attempt, serialized by Gson under the keys
 * given by SerializedName. Each Factory method creates a record from a request or match entity. It
 * sets resultType to a fixed label (SUCCESS, REMOVE, AVAILABLE, CLEAN) or, for errors, to the
 * value derived from the YodaError. updateElapsed can then fill the two durations from the
 * elapsed-realtime clock. Every method first consults PatchProxy and, when PatchProxy answers,
 * returns that answer instead of running its own body.
 */
package hybrid.update

import android.os.SystemClock
import app.offline.db.OfflinePackageMatchInfoEntity
import app.offline.db.OfflinePackageRequestInfoEntity
import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.YodaError

class HybridUpdateRecord {
    @JvmField
    @SerializedName("hy_id")
    var hyId: String = ""

    @JvmField
    @SerializedName("hy_version")
    var hyVersion: Int = 0

    @JvmField
    @SerializedName("size")
    var size: Long = 0L

    /**
     * Stays "OTHER" unless a factory method sets a label.
     */
    @JvmField
    @SerializedName("result_type")
    var resultType = "OTHER"

    @JvmField
    @SerializedName("update_time")
    var updateTime: Long = 0L

    @JvmField
    @SerializedName("startup_to_update")
    var startupToUpdate: Long = 0L

    @JvmField
    @SerializedName("download_time")
    var downloadTime: Long = 0L

    @JvmField
    @SerializedName("error_msg")
    var errorMsg: String? = null

    @JvmField
    @SerializedName("load_type")
    var loadType = 0

    @JvmField
    @SerializedName("is_patch")
    var isPatch = false

    /**
     * Compares the current elapsedRealtime with both start times, so these must come from the same
     * clock. A duration is written only when its start lies strictly in the past. For example,
     * startupTime 1000 and a reading of 4500 give startupToUpdate 3500, while a start of 5000
     * leaves the field at its previous value.
     */
    fun updateElapsed(startupTime: Long, updateStartTime: Long) {
        if (PatchProxy.isSupport(HybridUpdateRecord::class.java) && PatchProxy.applyVoidTwoRefs(startupTime, updateStartTime, this, HybridUpdateRecord::class.java, "1")) {
            return
        }
        val elapsed = SystemClock.elapsedRealtime()
        if (elapsed < 0) {
            return
        }
        if (elapsed > startupTime) {
            startupToUpdate = elapsed - startupTime
        }
        if (elapsed > updateStartTime) {
            updateTime = elapsed - updateStartTime
        }
    }

    companion object Factory {
        @JvmStatic
        fun fromSuccess(item: OfflinePackageRequestInfoEntity): HybridUpdateRecord {
            // Any PatchProxy result other than the PatchProxyResult class marker is returned as
            // the record; otherwise a new record is filled from the entity.
            return PatchProxy.applyOneRefs(item, this, Factory::class.java, "1").let { re -> if (re != PatchProxyResult::class.java) return re as HybridUpdateRecord else HybridUpdateRecord().also { hybrid ->
                hybrid.hyId = item.hyId
                hybrid.hyVersion = item.version
                hybrid.resultType = "SUCCESS"
                // Only SUCCESS records carry the download cost time.
                hybrid.downloadTime = item.downloadCostTime
                hybrid.loadType = item.loadType
            } }
        }

        @JvmStatic
        fun fromError(error: YodaError, item: OfflinePackageRequestInfoEntity): HybridUpdateRecord {
            return PatchProxy.applyTwoRefs(error, item, this, Factory::class.java, "2").let { re -> if (re != PatchProxyResult::class.java) return re as HybridUpdateRecord else HybridUpdateRecord().also { hybrid ->
                hybrid.hyId = item.hyId
                hybrid.hyVersion = item.version
                // The label comes from the error itself, and errorMsg holds the error's message.
                hybrid.resultType = error.toResultType()
                hybrid.errorMsg = error.message
                hybrid.loadType = item.loadType
            } }
        }

        @JvmStatic
        fun fromRemove(item: OfflinePackageRequestInfoEntity): HybridUpdateRecord {
            return PatchProxy.applyOneRefs(item, this, Factory::class.java, "3").let { re -> if (re != PatchProxyResult::class.java) return re as HybridUpdateRecord else HybridUpdateRecord().also { hybrid ->
                hybrid.hyId = item.hyId
                hybrid.hyVersion = item.version
                hybrid.resultType = "REMOVE"
                hybrid.errorMsg = "The package is deprecated"
                hybrid.loadType = item.loadType
            } }
        }

        @JvmStatic
        fun fromAvailable(item: OfflinePackageMatchInfoEntity): HybridUpdateRecord {
            return PatchProxy.applyOneRefs(item, this, Factory::class.java, "4").let { re -> if (re != PatchProxyResult::class.java) return re as HybridUpdateRecord else HybridUpdateRecord().also { hybrid ->
                hybrid.hyId = item.hyId
                hybrid.hyVersion = item.version
                hybrid.resultType = "AVAILABLE"
                // Only AVAILABLE records carry a size; all other records keep 0.
                hybrid.size = item.size
                hybrid.loadType = item.loadType
            } }
        }

        @JvmStatic
        fun fromClean(item: OfflinePackageMatchInfoEntity): HybridUpdateRecord {
            return PatchProxy.applyOneRefs(item, this, Factory::class.java, "5").let { re -> if (re != PatchProxyResult::class.java) return re as HybridUpdateRecord else HybridUpdateRecord().also { hybrid ->
                hybrid.hyId = item.hyId
                hybrid.hyVersion = item.version
                hybrid.resultType = "CLEAN"
                hybrid.errorMsg = "The package or manifest file was not exists"
                hybrid.loadType = item.loadType
            } }
        }
    }

}
