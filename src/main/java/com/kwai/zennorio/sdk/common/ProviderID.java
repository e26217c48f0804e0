/*
 * Integer provider codes: 0 means unknown, and 1 and 2 are the two named providers.
 */
package com.kwai.zennorio.sdk.common;

/**
 * providerID
 */
public @interface ProviderID {
    int UNKNOWN = 0;
    int VRVU = 1;
    int ARYA = 2;
}
