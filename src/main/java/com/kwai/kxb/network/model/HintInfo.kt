/*
 * Serializable Gson model of one hint, made of a task id and its reason.
 */
package com.kwai.kxb.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

public class HintInfo (
  @SerializedName("taskId")
  val taskId: Int,

  @SerializedName("reason")
  val reason: String
) : Serializable
