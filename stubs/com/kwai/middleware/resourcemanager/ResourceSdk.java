// Stand-in for the resource-manager SDK's entry point (outside code, not served). The host hands
// it a provider (where resources live, the download hook, Gson, DNS); the SDK keeps it for its
// downloads. The SDK's download engine is not rebuilt.
package com.kwai.middleware.resourcemanager;

import resource.download2.ResourceProvider;

public final class ResourceSdk {

    public static final ResourceSdk h = new ResourceSdk();

    private volatile ResourceProvider provider;

    private ResourceSdk() {
    }

    /** Installs the host's provider; a later call replaces it. */
    public void l(ResourceProvider provider) {
        this.provider = provider;
    }

    /** The provider installed last, or null before any. */
    public ResourceProvider getProvider() {
        return provider;
    }
}
