/*
 * Three process-wide switches, all on by default. featureC has a getter, while featureA and
 * featureB are read straight from their public fields.
 */
package app.provider;

public class FeatureFlags {

    public static boolean featureA = true;
    public static boolean featureB = true;
    public static boolean featureC = true;

    public static boolean isFeatureC() {
        return featureC;
    }

    public static void setFeatureA(boolean featureA) {
        FeatureFlags.featureA = featureA;
    }

    public static void setFeatureB(boolean featureB) {
        FeatureFlags.featureB = featureB;
    }

    public static void setFeatureC(boolean featureC) {
        FeatureFlags.featureC = featureC;
    }
}
