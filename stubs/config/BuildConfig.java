// Stand-in for the Tachikoma (TK) engine's build switches, config.BuildConfig: part of an outside engine that
// no registry serves and that is not rebuilt here. This build offers the FaraDay record and replay pages
// (the TK debug settings open them), so the engine is taken as built with FaraDay.
package config;

public final class BuildConfig {
    public static final boolean useFaraday = true;

    private BuildConfig() {
    }
}
