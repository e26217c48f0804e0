package com.kwai.async;

/**
 * Wrapper for application resources.
 */
public final class R {

    private R() {
        // Non-instantiable class.
    }

    public static final class string {
        private string() {
            // Non-instantiable class.
        }

        public static final int app_name = 2131820598;
    }

}
