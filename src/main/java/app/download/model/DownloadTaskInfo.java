/*
 * Gson-mapped record of one download task: its id, temporary file path, file size and duration,
 * with strings empty rather than null by default.
 */
package app.download.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class DownloadTaskInfo {

  @SerializedName("fileSize")
  @JvmField
  public long fileSize;

  @SerializedName("tempFilePath")
  @NotNull
  @JvmField
  public String tempFilePath = "";

  @SerializedName("taskId")
  @NotNull
  @JvmField
  public String taskId = "";

  @SerializedName("duration")
  @JvmField
  public long duration;

}
