/*
 * Generic conversion from a possibly null BridgeContext into a value of type T.
 */
package app.view2;

import androidx.annotation.Nullable;

import bridge.BridgeContext;

public interface Converter2<T> {
    T convert(@Nullable BridgeContext bridgeContext);
}
