/*
 * Default getParams body: ignores both arguments and returns an immutable empty map.
 */
package app.services;

import java.util.Collections;
import java.util.Map;

public final class ParamProviderDefaults {
    public static Map getParams(ParamProvider paramProvider, int params) {
        return Collections.emptyMap();
    }
}
