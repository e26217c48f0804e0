/*
 * Gson-mapped download request: url, CDN url list, format and specified directory, all nullable,
 * plus highPriority and useCommonDir flags that stay false when absent from the JSON.
 */
package app.bundle;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadRequest {

  @SerializedName(value = "url")
  @Nullable
  public String url;

  @SerializedName(value = "cdnUrls")
  @Nullable
  public List<String> cdnUrls;

  @SerializedName(value = "format")
  @Nullable
  public String format;

  @SerializedName(value = "highPriority")
  public boolean highPriority;

  @SerializedName(value = "useCommonDir")
  public boolean useCommonDir;

  @SerializedName(value = "specifiedDir")
  @Nullable
  public String specifiedDir;
}
