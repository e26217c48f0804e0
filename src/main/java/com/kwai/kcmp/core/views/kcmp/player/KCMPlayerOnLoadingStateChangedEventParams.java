/*
 * Carries one loading flag for a player loading-state event. Companion.fromJson builds it from an
 * untyped payload, and instances compare by that flag alone. hashCode, toString and fromJson each
 * check PatchProxy first and return its value unchanged when it differs from the
 * PatchProxyResult.class sentinel.
 */
package com.kwai.kcmp.core.views.kcmp.player;

import com.kwai.kcmp.core.nvi.serialization.json.JsonObject;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import z22.u_2;

public final class KCMPlayerOnLoadingStateChangedEventParams {

  @NotNull
  public static final Companion Companion = new Companion(null);
  /**
   * Public and mutable. It is the only state read by equals, hashCode and toString.
   */
  public boolean isLoading;

  public KCMPlayerOnLoadingStateChangedEventParams(boolean isLoading) {
    this.isLoading = isLoading;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof KCMPlayerOnLoadingStateChangedEventParams)) {
      return false;
    } else {
      KCMPlayerOnLoadingStateChangedEventParams that = (KCMPlayerOnLoadingStateChangedEventParams) other;
      return this.isLoading == that.isLoading;
    }
  }

  @Override
  public int hashCode() {
    // A hotfix patch, when present, supplies the result instead.
    Object patched = PatchProxy.apply(null, this, KCMPlayerOnLoadingStateChangedEventParams.class, "3");
    if (patched != PatchProxyResult.class) {
      return ((Number) patched).intValue();
    }
    // Boolean.hashCode yields 1231 for true and 1237 for false, so the two states always hash
    // differently.
    return Boolean.hashCode(this.isLoading);
  }

  @Override
  @NotNull
  public String toString() {
    Object patched = PatchProxy.apply(null, this, KCMPlayerOnLoadingStateChangedEventParams.class, "2");
    if (patched != PatchProxyResult.class) {
      return (String) patched;
    }
    return "KCMPlayerOnLoadingStateChangedEventParams(isLoading=" + this.isLoading + ")";
  }

  public static final class Companion {
    public Companion() {
    }

    @NotNull
    public final KCMPlayerOnLoadingStateChangedEventParams fromJson(@Nullable Object params) {
      Object patched = PatchProxy.applyOneRefs(params, this, Companion.class, "1");
      if (patched != PatchProxyResult.class) {
        return (KCMPlayerOnLoadingStateChangedEventParams) patched;
      }
      JsonObject json;
      // Anything other than a JsonObject, null included, counts as no payload.
      if (params instanceof JsonObject) {
        json = (JsonObject) params;
      } else {
        json = null;
      }
      // With no payload, the flag is read from an empty JsonObject, so it takes whatever
      // getBoolean returns for an absent key.
      boolean isLoading = (json == null ? new JsonObject() : json).getBoolean("isLoading");
      return new KCMPlayerOnLoadingStateChangedEventParams(isLoading);
    }

    /**
     * The marker is ignored. The static Companion field is built through this overload with null.
     */
    public Companion(u_2 marker) {
      this();
    }
  }
}
