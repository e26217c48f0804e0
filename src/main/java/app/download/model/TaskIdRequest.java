/*
 * Gson-mapped request body that carries only a task id, empty by default.
 */
package app.download.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class TaskIdRequest {

  @SerializedName("taskId")
  @NotNull
  @JvmField
  public String taskId = "";

}
