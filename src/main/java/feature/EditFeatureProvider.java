package feature;

/**
 * The editing features that the system config switches, as EditSdkInitModule registers them with
 * FeatureRegistry.
 */
public interface EditFeatureProvider {
    boolean isEditFeatureEnabled();

    int getEditFeatureLevel();
}
