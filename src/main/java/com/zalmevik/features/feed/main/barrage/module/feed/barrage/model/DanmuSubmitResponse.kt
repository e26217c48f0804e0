/*
 * Carries a submit reply that Gson maps from the JSON keys in the SerializedName annotations. Its
 * equals, hashCode and toString are all value-based over the same five fields.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.model

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * Any omitted constructor argument takes its default: empty generationId, status 0,
 * checkIntervalMs 2000, expectCostMs 10000 and no feedbackReasons.
 */
class DanmuSubmitResponse(
    @SerializedName("generationId") val generationId: String = "",
    @SerializedName("status") val status: Int = 0,
    @SerializedName("checkIntervalMs") val checkIntervalMs: Long = 2000L,
    @SerializedName("expectCostMs") val expectCostMs: Long = 10000L,
    @SerializedName("feedbackReasons") val feedbackReasons: List<FeedbackReason>? = null
) {

    override fun equals(other: Any?): Boolean {
        // Each override first asks PatchProxy, and any result other than the PatchProxyResult
        // class is returned as is.
        val result = PatchProxy.applyOneRefs(other, this, DanmuSubmitResponse::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }

        if (this === other) return true
        if (other !is DanmuSubmitResponse) return false
        if (generationId != other.generationId) return false
        if (status != other.status) return false
        if (checkIntervalMs != other.checkIntervalMs) return false
        if (expectCostMs != other.expectCostMs) return false
        // The feedbackReasons lists are compared element by element through List equality, and two
        // nulls count as equal.
        if (feedbackReasons != other.feedbackReasons) return false
        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.apply(null, this, DanmuSubmitResponse::class.java, "3")
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }

        // Fields are combined in declaration order with multiplier 31. The Int status is added
        // directly, the Longs go through their hashCode, and a null list adds 0.
        var result = generationId.hashCode()
        result = 31 * result + status
        result = 31 * result + checkIntervalMs.hashCode()
        result = 31 * result + expectCostMs.hashCode()
        result = 31 * result + (feedbackReasons?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val result = PatchProxy.apply(null, this, DanmuSubmitResponse::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }

        return "DanmuSubmitResponse(generationId=$generationId, status=$status, checkIntervalMs=$checkIntervalMs, expectCostMs=$expectCostMs, feedbackReasons=$feedbackReasons)"
    }
}
