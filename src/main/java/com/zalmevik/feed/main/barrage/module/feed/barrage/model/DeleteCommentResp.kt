/*
 * Serializable data class that Gson fills from the boolean "result" field of a response.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DeleteCommentResp(@SerializedName("result")var result: Boolean ) : Serializable
