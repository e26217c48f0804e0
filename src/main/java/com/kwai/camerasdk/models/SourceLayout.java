/*
 * Holder class that cannot be instantiated; its registerAllExtensions hook adds nothing to the
 * registry.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.ExtensionRegistryLite;

public final class SourceLayout {
    private SourceLayout() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
