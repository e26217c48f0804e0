/*
 * Holds a width and height pair as floats for a player size-change event. Companion.fromJson reads
 * both from a JSON payload. equals uses Float.compare and hashCode uses floatToIntBits, so both
 * treat values bit by bit. Every override and fromJson first return a PatchProxy value whenever it
 * is not the PatchProxyResult.class sentinel.
 */
package com.kwai.kcmp.core.views.kcmp.player;

import com.kwai.kcmp.core.nvi.serialization.json.JsonObject;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import z22.u_2;

public final class KCMPlayerOnSizeChangedEventParams {

  @NotNull
  public static final Companion Companion = new Companion(null);
  /**
   * Public and mutable. Changing either field alters equality and the hash.
   */
  public float width;
  public float height;

  public KCMPlayerOnSizeChangedEventParams(float width, float height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    // A hotfix patch, when present, supplies the result instead.
    Object patched = PatchProxy.applyOneRefs(other, this, KCMPlayerOnSizeChangedEventParams.class, "4");
    if (patched != PatchProxyResult.class) {
      return (Boolean) patched;
    }
    if (this == other) {
      return true;
    } else if (!(other instanceof KCMPlayerOnSizeChangedEventParams)) {
      return false;
    } else {
      KCMPlayerOnSizeChangedEventParams that = (KCMPlayerOnSizeChangedEventParams) other;
      // Width is compared first and height only if widths match. Float.compare separates 0.0f from
      // -0.0f and equates NaN with NaN.
      if (Float.compare(this.width, that.width) != 0) {
        return false;
      } else {
        return Float.compare(this.height, that.height) == 0;
      }
    }
  }

  @Override
  public int hashCode() {
    Object patched = PatchProxy.apply(null, this, KCMPlayerOnSizeChangedEventParams.class, "3");
    if (patched != PatchProxyResult.class) {
      return ((Number) patched).intValue();
    }
    // Worked example for width 1.0f and height 2.0f: the bits are 0x3F800000 and 0x40000000. 31 *
    // 0x3F800000 keeps 0xB0800000 after int overflow, and adding 0x40000000 gives 0xF0800000,
    // which is -260046848.
    int result = Float.floatToIntBits(this.width);
    result = 31 * result + Float.floatToIntBits(this.height);
    return result;
  }

  @Override
  @NotNull
  public String toString() {
    Object patched = PatchProxy.apply(null, this, KCMPlayerOnSizeChangedEventParams.class, "2");
    if (patched != PatchProxyResult.class) {
      return (String) patched;
    }
    return "KCMPlayerOnSizeChangedEventParams(width=" + this.width + ", height=" + this.height + ")";
  }

  public static final class Companion {
    public Companion() {
    }

    @NotNull
    public final KCMPlayerOnSizeChangedEventParams fromJson(@Nullable Object params) {
      Object patched = PatchProxy.applyOneRefs(params, this, Companion.class, "1");
      if (patched != PatchProxyResult.class) {
        return (KCMPlayerOnSizeChangedEventParams) patched;
      }
      JsonObject json;
      // Any non-JsonObject payload, null included, is replaced by an empty object just below.
      if (params instanceof JsonObject) {
        json = (JsonObject) params;
      } else {
        json = null;
      }

      if (json == null) {
        json = new JsonObject();
      }

      // getDouble results are cast to float, so precision beyond float is dropped before storage.
      float width = (float) json.getDouble("width");
      float height = (float) json.getDouble("height");
      return new KCMPlayerOnSizeChangedEventParams(width, height);
    }

    /**
     * The marker is ignored. The static Companion field is created through this overload with
     * null.
     */
    public Companion(u_2 marker) {
      this();
    }
  }
}
