/*
 * Gson-mapped holder for the nullable integer under the JSON key pal_bottom, which stays null when
 * the key is absent.
 */
package app.helpers;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class PalBottomConfig {
  @SerializedName("pal_bottom")
  @Nullable
  public Integer palBottom;

  @Nullable
  public final Integer getPalBottom() {
    return this.palBottom;
  }

  public final void setPalBottom(@Nullable Integer palBottom) {
    this.palBottom = palBottom;
  }
}
