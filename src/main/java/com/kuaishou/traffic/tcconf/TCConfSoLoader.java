package com.kuaishou.traffic.tcconf;

/**
 * Loads a native library by name; TCConf.init uses an injected one before its own fallbacks.
 */
public interface TCConfSoLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
