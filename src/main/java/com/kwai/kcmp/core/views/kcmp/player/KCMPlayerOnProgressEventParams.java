/*
 * Holds a playback position and total duration as floats for a player progress event.
 * Companion.fromJson reads both from a JSON payload, narrowing doubles to float. Equality and
 * hashing work on the raw float bits, so they agree with each other. Every override and fromJson
 * first defer to PatchProxy whenever it returns something other than the PatchProxyResult.class
 * sentinel.
 */
package com.kwai.kcmp.core.views.kcmp.player;

import com.kwai.kcmp.core.nvi.serialization.json.JsonObject;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import z22.u_2;

public final class KCMPlayerOnProgressEventParams {

  @NotNull
  public static final Companion Companion = new Companion(null);
  /**
   * Both fields are public and mutable, and each one feeds equals, hashCode and toString.
   */
  public float currentPosition;
  public float totalDuration;

  public KCMPlayerOnProgressEventParams(float currentPosition, float totalDuration) {
    this.currentPosition = currentPosition;
    this.totalDuration = totalDuration;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    // A hotfix patch, when present, supplies the result instead.
    Object patched = PatchProxy.applyOneRefs(other, this, KCMPlayerOnProgressEventParams.class, "4");
    if (patched != PatchProxyResult.class) {
      return (Boolean) patched;
    }
    if (this == other) {
      return true;
    } else if (!(other instanceof KCMPlayerOnProgressEventParams)) {
      return false;
    } else {
      KCMPlayerOnProgressEventParams that = (KCMPlayerOnProgressEventParams) other;
      // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0f as different from -0.0f.
      // This matches the floatToIntBits values used in hashCode.
      if (Float.compare(this.currentPosition, that.currentPosition) != 0) {
        return false;
      } else {
        // Reached only when the positions match, so two events are equal only when both fields
        // compare equal.
        return Float.compare(this.totalDuration, that.totalDuration) == 0;
      }
    }
  }

  @Override
  public int hashCode() {
    Object patched = PatchProxy.apply(null, this, KCMPlayerOnProgressEventParams.class, "3");
    if (patched != PatchProxyResult.class) {
      return ((Number) patched).intValue();
    }
    // The position bits seed the hash and each later field is mixed in as 31 * result + bits, in
    // the same field order that equals checks.
    int result = Float.floatToIntBits(this.currentPosition);
    result = 31 * result + Float.floatToIntBits(this.totalDuration);
    return result;
  }

  @Override
  @NotNull
  public String toString() {
    Object patched = PatchProxy.apply(null, this, KCMPlayerOnProgressEventParams.class, "2");
    if (patched != PatchProxyResult.class) {
      return (String) patched;
    }
    return "KCMPlayerOnProgressEventParams(currentPosition=" + this.currentPosition + ", totalDuration=" + this.totalDuration + ")";
  }

  public static final class Companion {
    public Companion() {
    }

    @NotNull
    public final KCMPlayerOnProgressEventParams fromJson(@Nullable Object params) {
      Object patched = PatchProxy.applyOneRefs(params, this, Companion.class, "1");
      if (patched != PatchProxyResult.class) {
        return (KCMPlayerOnProgressEventParams) patched;
      }
      JsonObject json;
      // Non-JsonObject payloads, null included, fall through to the empty-object branch below.
      if (params instanceof JsonObject) {
        json = (JsonObject) params;
      } else {
        json = null;
      }

      if (json == null) {
        // An empty object lets both getDouble calls run without a null check. Missing keys then
        // yield whatever getDouble returns for them.
        json = new JsonObject();
      }

      // The double is narrowed to the nearest float. For example, 0.1 becomes 0.1f, about
      // 0.10000000149, and later equality compares that narrowed value.
      float currentPosition = (float) json.getDouble("currentPosition");
      float totalDuration = (float) json.getDouble("totalDuration");
      return new KCMPlayerOnProgressEventParams(currentPosition, totalDuration);
    }

    /**
     * The marker is ignored. The static Companion field is built through this overload with null.
     */
    public Companion(u_2 marker) {
      this();
    }
  }
}
