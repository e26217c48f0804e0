// Stand-in for a Tachikoma (TK) devtools class, com.zalnedex.debug.util.console.TKConsoleHandler: the debug console (initDebugWebSocket, sendLog, clear, ...). The devtools are an outside
// part of the engine that no registry serves and that is not in this build. TKDebuggerUtils looks
// their methods up by reflection and stays off when they are absent, as here: the class has none.
package com.zalnedex.debug.util.console;

public final class TKConsoleHandler {

    private TKConsoleHandler() {
    }

    /** Opens the debug console's connection to the local server: the devtools are not in this build. */
    public static void openConnect() {
    }

    public static void closeConnect() {
    }
}
