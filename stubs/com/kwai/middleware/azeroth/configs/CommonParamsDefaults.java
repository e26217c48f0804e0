// Stand-in for the middleware SDK's default answers of CommonParams (outside code, not served).
package com.kwai.middleware.azeroth.configs;

public final class CommonParamsDefaults {
    private CommonParamsDefaults() {
    }

    /** The screen density of the app's context, e.g. 3.0 on a 480 dpi screen. */
    public static float getScale(CommonParams params) {
        return params.getContext().getResources().getDisplayMetrics().density;
    }
}
