// Stand-in for the Tachikoma (TK) engine's script runtime (app.zalnedex.engine.RuntimeEngine): part
// of an outside engine that no registry serves and that is not rebuilt here. One per process; it
// keeps the debug switch the manager sets. No script runs.
package app.zalnedex.engine;

public class RuntimeEngine {

    private static final RuntimeEngine INSTANCE = new RuntimeEngine();

    private volatile boolean debugMode;

    public static RuntimeEngine getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }
}
