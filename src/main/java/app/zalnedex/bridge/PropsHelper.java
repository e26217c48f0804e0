/*
 * Static form of PropsProvider.getProps that takes the provider explicitly; the result may be
 * null.
 */
package app.zalnedex.bridge;

import androidx.annotation.Nullable;

import java.util.Map;

public final class PropsHelper {
  @Nullable
  public static Map getProps(PropsProvider provider, Object propsHost) {
    return null;
  }
}
