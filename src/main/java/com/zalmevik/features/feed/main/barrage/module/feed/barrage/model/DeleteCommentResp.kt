/*
 * Serializable wrapper for a single Boolean read from the JSON key result. Equality and hashing
 * depend only on that value.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.model

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import java.io.Serializable

data class DeleteCommentResp(@SerializedName("result") var result: Boolean) : Serializable {

    /**
     * Two responses are equal exactly when their result flags match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteCommentResp) return false
        if (result != other.result) return false
        return true
    }

    override fun hashCode(): Int {
        // Any PatchProxy value other than the PatchProxyResult class is read as a Number and used
        // as the hash.
        val proxyResult = PatchProxy.apply(null, this, DeleteCommentResp::class.java, "3")
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }

        return result.hashCode()
    }

    override fun toString(): String {
        val proxyResult = PatchProxy.apply(null, this, DeleteCommentResp::class.java, "2")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as String
        }

        return "DeleteCommentResp(result=$result)"
    }
}
