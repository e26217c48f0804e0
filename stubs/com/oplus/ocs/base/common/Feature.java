package com.oplus.ocs.base.common;

/**
 * Stand-in for a feature of OPPO's OCS device SDK, as listed in the app's feature.FeatureConfig.
 * The vendor SDK is not served; nothing reads a feature's contents.
 */
public class Feature {
}
