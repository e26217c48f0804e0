/*
 * Stand-in for the route-config SDK's route types (com.velbeno.routerconfig.router.RouteType), which
 * no registry serves. The project names this one enum under two packages
 * (com.zalmevik.framework.network.route.type.RouteType as well); both callers point here. Each type
 * has the name that the router files its hosts under.
 */
package com.velbeno.routerconfig.router;

public enum RouteType {
    API("api"),
    TEST1GP("test1gp"),
    BUSINESS("business"),
    PASSPORT("passport"),
    RTC("rtc"),
    RTC_IDC("rtc-idc");

    public final String mName;

    RouteType(String name) {
        this.mName = name;
    }

    public String getName() {
        return mName;
    }
}
