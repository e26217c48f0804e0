package app.flags;

/**
 * A feature switch that a service decides: FeatureFlagService turns it on for mid-end devices.
 */
public interface FeatureFlag {
    boolean isFeatureEnabled();
}
