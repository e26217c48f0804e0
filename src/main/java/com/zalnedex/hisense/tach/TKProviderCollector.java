/*
 * Builds this variant's provider registries: a new list on every call, holding a single
 * FrogCanvasProxyRegistry.
 */
package com.zalnedex.hisense.tach;

import bx1.BaseRegistry;
import bx1.ProviderCollector;

import java.util.ArrayList;

import app.frog.FrogCanvasProxyRegistry;

public final class TKProviderCollector implements ProviderCollector {

    @Override
    public ArrayList<BaseRegistry> collectProviders() {
        ArrayList<BaseRegistry> registries = new ArrayList<>();
        registries.add(new FrogCanvasProxyRegistry());
        return registries;
    }
}
