/*
 * Stand-in for the IDC router SDK's cold-launch router (com.velbeno.retrofit.idc.ColdLaunchRouterImpl).
 */
package com.velbeno.retrofit.idc;

public class ColdLaunchRouterImpl implements IColdLaunchRouter {
    private static final ColdLaunchRouterImpl INSTANCE = new ColdLaunchRouterImpl();

    public static ColdLaunchRouterImpl getInstance() {
        return INSTANCE;
    }
}
