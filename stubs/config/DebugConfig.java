// Stand-in for the Tachikoma (TK) engine's debug-build flag, config.DebugConfig: part of an outside engine that
// no registry serves and that is not rebuilt here. The stand-in engine is a release build.
package config;

public final class DebugConfig {
    public static final boolean DEBUG = false;

    private DebugConfig() {
    }
}
