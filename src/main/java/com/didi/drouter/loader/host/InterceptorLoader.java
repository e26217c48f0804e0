package com.didi.drouter.loader.host;

import java.util.Map;

import app.router.DuetMatchInterceptorRouterProxy;

import store.MetaLoader;

/**
 * Registers each route interceptor's maker under the name that RouterLoader's routes give for it
 * (DuetMatchInterceptor's @Interceptor name).
 */
public class InterceptorLoader extends MetaLoader {

    @Override
    public void load(Map data) {
        data.put("duet_ab_interceptor", new DuetMatchInterceptorRouterProxy());
    }
}
