/*
 * Stand-in for the device-security SDK's media-DRM key query parameters
 * (com.kuaishou.android.security.features.mediadrm), which no registry serves: what the app tells
 * the DRM client about itself. Only the members the project's callers give.
 */
package com.kuaishou.android.security.features.mediadrm;

public interface KSMediaDrmKeyQueryParams {
    String getKPN();

    String getCurrentUserId();

    int getDidTag();

    String getDeviceId();

    String getRDid();
}
