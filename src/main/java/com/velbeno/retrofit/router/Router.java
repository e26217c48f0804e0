/*
 * Maps an integer route to a host configuration; a configuration counts as valid when it names a
 * host or forces plain HTTP.
 */
package com.velbeno.retrofit.router;

import com.velbeno.utility.StringUtils;

public interface Router {

    RouteConfig getRoute(int route);

    class RouteConfig {
        /**
         * Route host
         */
        public String host;

        /**
         * Should use http.
         */
        public boolean forceHttp;


        public boolean isValid() {
            return !StringUtils.isEmpty((CharSequence) host) || forceHttp;
        }
    }
}
