/*
 * Builds this variant's provider registries: a new list on every call, holding a CanvasRegistry
 * followed by a BridgeRegistry.
 */
package com.zalnedex.kwai.tach;

import bx1.BaseRegistry;
import bx1.ProviderCollector;

import java.util.ArrayList;

import qx1.CanvasRegistry;
import qx1.BridgeRegistry;

public final class TKProviderCollector implements ProviderCollector {


    @Override
    public ArrayList<BaseRegistry> collectProviders() {
        ArrayList<BaseRegistry> registries = new ArrayList<>();
        registries.add(new CanvasRegistry());
        registries.add(new BridgeRegistry());
        return registries;
    }
}
