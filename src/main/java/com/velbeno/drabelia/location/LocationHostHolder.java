/*
 * Process-wide holder for the active LocationHost. It falls back to an all-default host, so
 * getHost never returns null.
 */
package com.velbeno.drabelia.location;

public class LocationHostHolder {
    private static LocationHost currentHost;
    private static final LocationHost defaultHost = new LocationHost() {
    };

    public static LocationHost getHost() {
        if (currentHost == null) {
            return defaultHost;
        }
        return currentHost;
    }

    /**
     * Passing null reverts to the default host.
     */
    public static void setHost(LocationHost host) {
        LocationHostHolder.currentHost = host;
    }
}
