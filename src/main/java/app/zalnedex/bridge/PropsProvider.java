/*
 * Supplies a props map for a given host object, or null.
 */
package app.zalnedex.bridge;

import androidx.annotation.Nullable;

import java.util.Map;

public interface PropsProvider {
    @Nullable
    Map<String, Object> getProps(Object propsHost);
}
