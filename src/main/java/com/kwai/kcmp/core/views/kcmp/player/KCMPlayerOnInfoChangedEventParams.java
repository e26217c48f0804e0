/*
 * Holds the single numeric changeType of a player info-change event. Companion.fromJson builds it
 * from a loosely typed payload, and instances compare by value. hashCode, toString and fromJson
 * first call PatchProxy and return its value unchanged whenever that value is not the
 * PatchProxyResult.class sentinel.
 */
package com.kwai.kcmp.core.views.kcmp.player;

import com.kwai.kcmp.core.nvi.serialization.json.JsonObject;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import z22.u_2;

public final class KCMPlayerOnInfoChangedEventParams {

  @NotNull
  public static final Companion Companion = new Companion(null);
  /**
   * Public and mutable. equals and hashCode both read it, so changing it after the instance is
   * stored as a hash key changes its hash.
   */
  public long changeType;

  public KCMPlayerOnInfoChangedEventParams(long changeType) {
    this.changeType = changeType;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof KCMPlayerOnInfoChangedEventParams)) {
      return false;
    } else {
      KCMPlayerOnInfoChangedEventParams that = (KCMPlayerOnInfoChangedEventParams) other;
      return this.changeType == that.changeType;
    }
  }

  @Override
  public int hashCode() {
    // A hotfix patch, when present, supplies the result instead.
    Object patched = PatchProxy.apply(null, this, KCMPlayerOnInfoChangedEventParams.class, "3");
    if (patched != PatchProxyResult.class) {
      return ((Number) patched).intValue();
    }
    // Long.hashCode XORs the high 32 bits into the low ones. changeType 1 hashes to 1, while
    // 4294967297 (2^32 + 1) hashes to 1 ^ 1 = 0.
    return Long.hashCode(this.changeType);
  }

  @Override
  @NotNull
  public String toString() {
    Object patched = PatchProxy.apply(null, this, KCMPlayerOnInfoChangedEventParams.class, "2");
    if (patched != PatchProxyResult.class) {
      return (String) patched;
    }
    return "KCMPlayerOnInfoChangedEventParams(changeType=" + this.changeType + ")";
  }

  public static final class Companion {
    public Companion() {
    }

    @NotNull
    public final KCMPlayerOnInfoChangedEventParams fromJson(@Nullable Object params) {
      Object patched = PatchProxy.applyOneRefs(params, this, Companion.class, "1");
      if (patched != PatchProxyResult.class) {
        return (KCMPlayerOnInfoChangedEventParams) patched;
      }
      JsonObject json;
      // Any payload that is not a JsonObject, null included, is treated as absent.
      if (params instanceof JsonObject) {
        json = (JsonObject) params;
      } else {
        json = null;
      }
      // An absent payload is read through a fresh empty JsonObject, so the result is whatever
      // getLong gives for a missing key rather than a null dereference.
      long changeType = (json == null ? new JsonObject() : json).getLong("changeType");
      return new KCMPlayerOnInfoChangedEventParams(changeType);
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
