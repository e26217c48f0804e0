// Stand-in for the Tachikoma (TK) engine's font registry (outside engine code no registry serves, not
// rebuilt): the bundle service hands it each font file a bundle ships. l() is the shared instance and
// s() registers a font by file name under the bundle's folder url; the engine's text views, which
// would look fonts up, are not rebuilt.
package com.zalnedex.core.component.text.font;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TypefaceManager {
    private static final TypefaceManager INSTANCE = new TypefaceManager();

    private final Map<String, String> fontPaths = new ConcurrentHashMap<>();

    public static TypefaceManager l() {
        return INSTANCE;
    }

    public void s(String fileName, String url, String bundleId, int versionCode) {
        fontPaths.put(fileName, url + fileName);
    }
}
