/*
 * Gson-mapped preload settings with the same four fields as a download config: nullable url, CDN
 * url list and specified directory, and a useCommonDir flag.
 */
package app.bundle;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreloadConfig {

  @SerializedName(value = "url")
  @Nullable
  public String url;

  @SerializedName(value = "cdnUrls")
  @Nullable
  public List<String> cdnUrls;

  @SerializedName(value = "useCommonDir")
  public boolean useCommonDir;

  @SerializedName(value = "specifiedDir")
  @Nullable
  public String specifiedDir;
}
