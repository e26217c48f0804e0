/*
 * Gson-mapped task result holding an id, a type string and a message, the message serialized as
 * "msg"; all default to empty.
 */
package app.download.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class TaskResult {

  @NotNull
  @SerializedName("taskId")
  @JvmField
  public String taskId = "";

  @NotNull
  @SerializedName("type")
  @JvmField
  public String type = "";

  @NotNull
  @SerializedName("msg")
  @JvmField
  public String message = "";

}
