package com.kwai.breakpad;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;

/**
 * Java entry point of the breakpad crash handler.
 */
public class NativeCrashHandler {

    /**
     * Library name without the "lib" prefix or ".so" suffix, the form ReLinker expects.
     */
    private static final String LIBRARY = "native-crash-handler";

    /**
     * Loads the native library and installs the handler.
     *
     * @see #install(String, boolean, String)
     */
    public static void init(Context context, String dumpPath, boolean forceDump, String buildVersion) {
        // The library must be loaded before install() runs, because install is a native method
        // bound from it. recursively() also loads the library's dependencies.
        ReLinker.recursively().loadLibrary(context, LIBRARY);
        install(dumpPath, forceDump, buildVersion);
    }

    /**
     * Installs the native crash handler.
     *
     * @param dumpPath
     *          The directory to write .dmp files to when a native crash occurs.
     * @param forceDump
     *          Passed through to the native handler.
     * @param buildVersion
     *          version string of the app
     */
    public static native void install(String dumpPath, boolean forceDump, String buildVersion);

    /** Perform a test crash from native code. */
    public static native void doCrash();
}
