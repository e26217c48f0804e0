/*
 * Gson-mapped download settings: a url, a list of CDN urls, a useCommonDir flag and a specified
 * directory; url, list and directory may be null.
 */
package app.bundle;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadConfig2 {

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
