// Stand-in for the TK engine's debug console logger, com.zalnedex.debug.util.console.ValteVexLogger (the
// engine's debug library, not served by a registry, not rebuilt): no console is rebuilt, so start does nothing.
package com.zalnedex.debug.util.console;

public final class ValteVexLogger {
    private static final ValteVexLogger INSTANCE = new ValteVexLogger();

    public static ValteVexLogger getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
