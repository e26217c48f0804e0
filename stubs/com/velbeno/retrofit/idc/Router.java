/*
 * Stand-in for the IDC router SDK's router (com.velbeno.retrofit.idc.Router): it learns the route
 * models at initialize and answers the hosts of a route by the route type's name.
 */
package com.velbeno.retrofit.idc;

import android.content.Context;

import com.velbeno.retrofit.idc.config.RouterConfig;
import com.velbeno.retrofit.idc.models.BaseRouterModel;
import com.velbeno.retrofit.idc.models.Host;

import java.util.List;
import java.util.Map;

import clientinfo.AppInfoProvider;
import clientinfo.ClientInfoProvider;

public interface Router {
    void initialize(Context context, Map<String, BaseRouterModel> models, AppInfoProvider appInfo,
                    ClientInfoProvider clientInfo, String speedTestPath, Runnable onReady);

    /** Never null: an unknown route has no hosts. */
    List<Host> getHosts(String routeName);

    /** Settings from the server: a route that the config lists hosts for uses those hosts. */
    void updateConfig(RouterConfig config);
}
