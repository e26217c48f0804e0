/*
 * Settings for one downloadable resource, read by Gson from the JSON keys named in the
 * annotations; absent keys leave nullable fields null and booleans false.
 */
package resource.download;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResourceConfig {
  // 资源的线上 URL
  @Nullable
  @SerializedName("url")
  public String url;

  @Nullable
  @SerializedName("cdnUrls")
  public List<String> cdnUrls;
  @SerializedName("highPriority")
  public boolean highPriority;
  @SerializedName("useCommonDir")
  public boolean useCommonDir;
  @Nullable
  @SerializedName("format")
  public String format;
  @Nullable
  @SerializedName("specifiedDir")
  public String specifiedDir;
}
