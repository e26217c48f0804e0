/*
 * Single entry point that calls the static init of ComponentServiceBinder and then of
 * ExtraServiceBinder, always in that order.
 */
package com.kwai.component.serviceloader.generated;

import com.kwai.component.serviceloader.generated.binder.ComponentServiceBinder;
import com.kwai.component.serviceloader.generated.binder.ExtraServiceBinder;

public class ServiceLoaderInitializer {
    public static void init() {
        ComponentServiceBinder.init();
        ExtraServiceBinder.init();
    }
}
