/*
 * Stand-in for the wysaid GPU image library's native entry (org.wysaid.nativePort.CGENativeLibrary; not served): only
 * its texture result type, which FaceMagic's native effect calls (bokeh depth, graffiti) declare as their return type,
 * and the native version query that LibCgeAARDistribution checks.
 * The library's native code is not part of this build.
 */
package org.wysaid.nativePort;

public class CGENativeLibrary {
    public static native int cgeGetVersionForPostEdit();

    public static class TextureResult {
    }
}
