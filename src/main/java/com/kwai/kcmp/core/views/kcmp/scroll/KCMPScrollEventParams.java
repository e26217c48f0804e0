/*
 * Captures one scroll event: content offset, content size and velocity, each as an X/Y or
 * width/height float pair. Companion.fromJson fills all six from a JSON payload by key. equals and
 * hashCode walk the fields in the same fixed order and both use float bit semantics, so equal
 * instances hash equally. The overrides and fromJson each first return a PatchProxy value when it
 * is not the PatchProxyResult.class sentinel. The getters simply read the public fields.
 */
package com.kwai.kcmp.core.views.kcmp.scroll;

import com.kwai.kcmp.core.nvi.serialization.json.JsonObject;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import z22.u_2;

public final class KCMPScrollEventParams {

  @NotNull
  public static final Companion Companion = new Companion(null);
  /**
   * All six fields are public and mutable. Direct writes bypass the getters and change equality
   * and the hash.
   */
  public float offsetX;
  public float offsetY;
  public float contentSizeWidth;
  public float contentSizeHeight;
  public float velocityX;
  public float velocityY;

  public KCMPScrollEventParams(float offsetX,
      float offsetY,
      float contentSizeWidth,
      float contentSizeHeight,
      float velocityX,
      float velocityY) {
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.contentSizeWidth = contentSizeWidth;
    this.contentSizeHeight = contentSizeHeight;
    this.velocityX = velocityX;
    this.velocityY = velocityY;
  }

  /**
   * The getters do no copying or conversion; each one returns its field as stored.
   */
  public final float getOffsetX() {
    return this.offsetX;
  }

  public final float getOffsetY() {
    return this.offsetY;
  }

  public final float getContentSizeWidth() {
    return this.contentSizeWidth;
  }

  public final float getContentSizeHeight() {
    return this.contentSizeHeight;
  }

  public final float getVelocityX() {
    return this.velocityX;
  }

  public final float getVelocityY() {
    return this.velocityY;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    // A hotfix patch, when present, supplies the result instead.
    Object patched = PatchProxy.applyOneRefs(other, this, KCMPScrollEventParams.class, "4");
    if (patched != PatchProxyResult.class) {
      return (Boolean) patched;
    }
    // Identity short-circuits before any field is compared.
    if (this == other) {
      return true;
    } else if (!(other instanceof KCMPScrollEventParams)) {
      return false;
    } else {
      KCMPScrollEventParams that = (KCMPScrollEventParams) other;
      // Fields are checked in declaration order and the first mismatch returns false.
      // Float.compare equates NaN with NaN and separates 0.0f from -0.0f.
      if (Float.compare(this.offsetX, that.offsetX) != 0) {
        return false;
      } else if (Float.compare(this.offsetY, that.offsetY) != 0) {
        return false;
      } else if (Float.compare(this.contentSizeWidth, that.contentSizeWidth) != 0) {
        return false;
      } else if (Float.compare(this.contentSizeHeight, that.contentSizeHeight) != 0) {
        return false;
      } else if (Float.compare(this.velocityX, that.velocityX) != 0) {
        return false;
      } else {
        // Reaching here means the first five fields matched, so the velocityY comparison decides
        // the result.
        return Float.compare(this.velocityY, that.velocityY) == 0;
      }
    }
  }

  @Override
  public int hashCode() {
    Object patched = PatchProxy.apply(null, this, KCMPScrollEventParams.class, "3");
    if (patched != PatchProxyResult.class) {
      return ((Number) patched).intValue();
    }
    // The offsetX bits seed the hash. Each following field, in the same order that equals checks,
    // is mixed in as 31 * result + bits, and int overflow simply wraps.
    int result = Float.floatToIntBits(this.offsetX);
    result = 31 * result + Float.floatToIntBits(this.offsetY);
    // Content size joins the hash in the same way as the offsets, so two events with equal offsets
    // but different content sizes usually hash apart.
    result = 31 * result + Float.floatToIntBits(this.contentSizeWidth);
    result = 31 * result + Float.floatToIntBits(this.contentSizeHeight);
    result = 31 * result + Float.floatToIntBits(this.velocityX);
    result = 31 * result + Float.floatToIntBits(this.velocityY);
    return result;
  }

  @Override
  @NotNull
  public String toString() {
    Object patched = PatchProxy.apply(null, this, KCMPScrollEventParams.class, "2");
    if (patched != PatchProxyResult.class) {
      return (String) patched;
    }
    return "KCMPScrollEventParams(offsetX=" + this.offsetX + ", offsetY=" + this.offsetY + ", contentSizeWidth=" + this.contentSizeWidth
        + ", contentSizeHeight=" + this.contentSizeHeight + ", velocityX=" + this.velocityX + ", velocityY=" + this.velocityY + ")";
  }

  public static final class Companion {
    public Companion() {
    }

    @NotNull
    public final KCMPScrollEventParams fromJson(@Nullable Object params) {
      Object patched = PatchProxy.applyOneRefs(params, this, Companion.class, "1");
      if (patched != PatchProxyResult.class) {
        return (KCMPScrollEventParams) patched;
      }
      JsonObject json;
      // Only a JsonObject payload is read. Any other type, null included, counts as absent.
      if (params instanceof JsonObject) {
        json = (JsonObject) params;
      } else {
        json = null;
      }

      if (json == null) {
        // An empty object lets the six reads below run unchecked. Every absent key then takes
        // whatever getDouble yields for it.
        json = new JsonObject();
      }

      // Each key is read independently and narrowed from double to float. A payload missing only
      // some keys still produces an instance, with defaults for the missing ones.
      float offsetX = (float) json.getDouble("offsetX");
      float offsetY = (float) json.getDouble("offsetY");
      float contentSizeWidth = (float) json.getDouble("contentSizeWidth");
      float contentSizeHeight = (float) json.getDouble("contentSizeHeight");
      float velocityX = (float) json.getDouble("velocityX");
      float velocityY = (float) json.getDouble("velocityY");
      // Argument order must match the constructor: offsets, then content size, then velocity.
      return new KCMPScrollEventParams(offsetX, offsetY, contentSizeWidth, contentSizeHeight, velocityX, velocityY);
    }

    /**
     * The marker is ignored. The static Companion field is built through this overload with null.
     */
    public Companion(u_2 marker) {
      this();
    }
  }
}
