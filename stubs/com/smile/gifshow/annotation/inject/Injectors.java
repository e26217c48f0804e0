package com.smile.gifshow.annotation.inject;

/**
 * Stand-in for the MVP injection library's injector registry (outside code that no registry
 * serves). It keeps only the debug switch that the app sets at start.
 */
public final class Injectors {

    private static volatile boolean debug;

    private Injectors() {
    }

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static boolean isDebug() {
        return debug;
    }
}
