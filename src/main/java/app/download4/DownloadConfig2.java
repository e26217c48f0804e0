/*
 * Holds one download configuration whose public fields Gson fills from the JSON keys named in
 * @SerializedName, and gives it value equality. equals and hashCode read the same six fields, so
 * configs that compare equal also hash alike. Each method first asks PatchProxy, and any result
 * other than the PatchProxyResult.class sentinel replaces the local logic.
 */
package app.download4;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Objects;

public class DownloadConfig2 {
  @SerializedName("beginTime") public String beginTime;
  @SerializedName("downloadType") public int downloadType;
  @SerializedName("endTime") public String endTime;
  /**
   * Gson skips transient fields, so enabled stays false after parsing unless code sets it, yet
   * equals and hashCode still compare it.
   */
  @SerializedName("enabled") public transient boolean enabled;
  @SerializedName("limitSpeed") public int limitSpeed;
  @SerializedName("strategy") public int strategy;

  public DownloadConfig2() {
  }

  @Override
  public boolean equals(Object obj) {
    boolean equal = true;
    Object result = PatchProxy.applyOneRefs(obj, this, DownloadConfig2.class, "1");
    if (result != PatchProxyResult.class) {
      return ((Boolean) result).booleanValue();
    }
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    DownloadConfig2 downloadConfig2 = (DownloadConfig2) obj;
    // Objects.equals lets two null time strings match, while null against a set string does not.
    if (this.strategy != downloadConfig2.strategy
        || this.downloadType != downloadConfig2.downloadType
        || this.limitSpeed != downloadConfig2.limitSpeed
        || this.enabled != downloadConfig2.enabled
        || !Objects.equals(this.beginTime, downloadConfig2.beginTime)
        || !Objects.equals(this.endTime, downloadConfig2.endTime)) {
      equal = false;
    }
    return equal;
  }

  @Override
  @SuppressLint({"NewApi"})
  public int hashCode() {
    Object obj = PatchProxy.apply(null, this, DownloadConfig2.class, "2");
    if (obj != PatchProxyResult.class) {
      return ((Number) obj).intValue();
    }
    // The field set here must stay the same as in equals, or equal configs could hash differently
    // in sets and maps.
    return Objects.hash(this.beginTime, this.endTime, Integer.valueOf(this.downloadType), Integer.valueOf(this.strategy), Integer.valueOf(this.limitSpeed), Boolean.valueOf(this.enabled));
  }
}
