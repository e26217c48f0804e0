/*
 * Supplies the debug provider list. Unless PatchProxy hands back a result other than the
 * PatchProxyResult.class sentinel, each call builds a fresh list holding one
 * WebSocketProxyRegistry.
 */
package com.zalnedex.debug;

import provider.BaseRegistry;
import provider.ProviderCollector;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

import proxy.registry.WebSocketProxyRegistry;

/**
 * Tk Provider 收集器
 */

public final class TKProviderCollector implements ProviderCollector {
    @Override
    public ArrayList<BaseRegistry> collectProviders() {
        // Any result other than the PatchProxyResult.class sentinel is returned as is, and the
        // body below is skipped.
        Object result = PatchProxy.apply(null, this, TKProviderCollector.class, "1");
        if (result != PatchProxyResult.class) {
            return (ArrayList) result;
        }
        ArrayList<BaseRegistry> providers = new ArrayList<>();
        providers.add(new WebSocketProxyRegistry());

        return providers;
    }
}
