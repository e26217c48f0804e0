// Stand-in for the outside face-recognition middleware's config: whether the permission tip dialogs
// are shown. The middleware's server switch is not rebuilt, so they stay off.
package facecommon;

public final class BiometricConfig {
    public static boolean enabled;

    private BiometricConfig() {
    }
}
