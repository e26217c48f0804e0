/*
 * Configures injection helpers when the base context is attached: Injectors and Accessors follow
 * AppContextHolder.isDebuggable for debug mode, and BundleReader gets an AccessorProxy as its
 * provider.
 */
package com.kwai.sun.hisense.init.module;

import android.content.Context;

import com.smile.gifshow.annotation.inject.Injectors;
import com.smile.gifshow.annotation.provider.v2.Accessors;

import app.common.util.AccessorProxy;
import app.util6.AppContextHolder;
import inject.BundleReader;
import app.init.InitModule;

public class MVPInitModule extends InitModule {
    @Override
    public void attachContext(Context base) {
        Injectors.setDebug(AppContextHolder.isDebuggable());
        Accessors.setDebug(AppContextHolder.isDebuggable());
        BundleReader.setProvider(new AccessorProxy());
    }
}
