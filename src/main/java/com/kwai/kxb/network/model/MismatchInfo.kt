/*
 * Serializable Gson model that carries the list of hints for a mismatch.
 */
package com.kwai.kxb.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

public class MismatchInfo(
  @SerializedName("hints")
  val hints: List<HintInfo>,
) : Serializable
