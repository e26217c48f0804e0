/*
 * Carries string tokens, endpoint arrays, fragment position values and flags, mapped by
 * kotlinx.serialization from snake_case keys where a SerialName is given and from the property
 * name otherwise. Keys that are missing fall back to the defaults: empty strings, empty arrays, or
 * -1 for the two fragment numbers. A generated data-class equals would compare the four array
 * properties by reference, so equals, hashCode and toString are overridden to use array contents.
 * All three cover the same fifteen properties.
 */
package com.kwai.kmp.framework.common.intf.upload.model

import j41.BaseResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 上传结果信息
 * [fileToken]： 文件 token
 * [coverToken]： 封面 token
 * [imageToken]： 图片 token
 * [uploadToken]： 上传 token
 * [endpoint]： 端点
 * [httpEndpoint]： http 端点
 * [videoToken]： 视频 token
 * [fragmentIndex]： 分片 index
 */
@Serializable
data class KMPUploadApplyInfo constructor(
  @SerialName("file_token") var fileToken: String = "",
  @SerialName("cover_token") var coverToken: String = "",
  @SerialName("image_token") var imageToken: String = "",
  @SerialName("upload_token") var uploadToken: String = "",
  @SerialName("video_token") var videoToken: String = "",
  var endpoint: Array<KMPUploaderPoint> = emptyArray(),
  @SerialName("http_endpoint") val httpEndpoint: Array<String> = emptyArray(),
  var fragmentIndex: Int = -1,
  var fragmentPositionBytes: Int = -1,

  var tokenID: String = "",
  var hadExisted: Boolean = false,
  var preferHTTP: Boolean = false,
  var httpEndPoint: Array<KMPUploaderPoint> = emptyArray(),
  var extraTokens: Array<String> = emptyArray(),

  // 是否为业务层外部传入的Token
  var fromExternal: Boolean = false
) : BaseResult() {
  /**
   * Most properties are var, so changing one after the object is used as a hash key changes its
   * hash and the object can no longer be found.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Matching the exact Java class means an instance of a subclass never equals an instance of
    // this class, even with identical fields.
    if (other == null || KMPUploadApplyInfo::class.java != other.javaClass) return false

    other as KMPUploadApplyInfo

    when {
      fragmentIndex != other.fragmentIndex -> return false
      fragmentPositionBytes != other.fragmentPositionBytes -> return false
      hadExisted != other.hadExisted -> return false
      preferHTTP != other.preferHTTP -> return false
      fromExternal != other.fromExternal -> return false
      fileToken != other.fileToken -> return false
      coverToken != other.coverToken -> return false
      imageToken != other.imageToken -> return false
      uploadToken != other.uploadToken -> return false
      videoToken != other.videoToken -> return false
      // contentEquals compares elements in order, so two separately decoded endpoint arrays with
      // the same items are equal.
      !endpoint.contentEquals(other.endpoint) -> return false
      !httpEndpoint.contentEquals(other.httpEndpoint) -> return false
      tokenID != other.tokenID -> return false
      !httpEndPoint.contentEquals(other.httpEndPoint) -> return false
      !extraTokens.contentEquals(other.extraTokens) -> return false
    }
    return true
  }

  /**
   * Uses the usual 31-multiplier fold over the same fields equals checks, with arrays hashed by
   * content, so equal objects get equal hashes.
   */
  override fun hashCode(): Int {
    var result = fragmentIndex
    // Both branches add the same value, because Int.hashCode() returns the Int itself; with both
    // fragment fields at -1, result is 31 * -1 + -1 = -32.
    result = when (fragmentPositionBytes) {
      -1 -> 31 * result + (fragmentPositionBytes)
      else -> 31 * result + fragmentPositionBytes.hashCode()
    }
    // On the JVM, a Boolean hashes to 1231 for true and 1237 for false, so each branch adds the
    // same amount.
    result = when (hadExisted) {
      true -> 31 * result + (hadExisted.hashCode())
      else -> 31 * result + hadExisted.hashCode()
    }
    result = when (preferHTTP) {
      true -> 31 * result + (preferHTTP.hashCode())
      else -> 31 * result + preferHTTP.hashCode()
    }
    result = when (fromExternal) {
      true -> 31 * result + (fromExternal.hashCode())
      else -> 31 * result + fromExternal.hashCode()
    }
    result = 31 * result + fileToken.hashCode()
    result = 31 * result + coverToken.hashCode()
    result = 31 * result + imageToken.hashCode()
    result = 31 * result + uploadToken.hashCode()
    result = 31 * result + videoToken.hashCode()
    result = 31 * result + endpoint.contentHashCode()
    result = 31 * result + httpEndpoint.contentHashCode()
    result = 31 * result + tokenID.hashCode()
    result = 31 * result + httpEndPoint.contentHashCode()
    result = 31 * result + extraTokens.contentHashCode()
    return result
  }

  /**
   * contentToString prints the array elements rather than the array's identity string, which makes
   * the token and endpoint lists readable in logs.
   */
  override fun toString(): String {
    return "KMPUploadApplyInfo(fileToken=${fileToken}, coverToken=${coverToken}, imageToken=${imageToken}, uploadToken=${uploadToken}, videoToken=${videoToken}, endpoint=${endpoint.contentToString()}, httpEndpoint=${httpEndpoint.contentToString()}, fragmentIndex=${fragmentIndex}, fragmentPositionBytes=${fragmentPositionBytes}, tokenID=${tokenID}, hadExisted=${hadExisted}, preferHTTP=${preferHTTP}, httpEndPoint=${httpEndPoint.contentToString()}, extraTokens=${extraTokens.contentToString()}, fromExternal=${fromExternal})"
  }

  companion object
}
