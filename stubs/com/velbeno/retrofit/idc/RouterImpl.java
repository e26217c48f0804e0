/*
 * Stand-in for the IDC router SDK's router (com.velbeno.retrofit.idc.RouterImpl). The SDK's speed
 * tests and host ranking are not rebuilt: each route keeps its model's default hosts, in their
 * order (filtered by the allowed list where the model asks for it).
 */
package com.velbeno.retrofit.idc;

import android.content.Context;

import com.velbeno.retrofit.idc.config.RouterConfig;
import com.velbeno.retrofit.idc.models.BaseRouterModel;
import com.velbeno.retrofit.idc.models.Host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import clientinfo.AppInfoProvider;
import clientinfo.ClientInfoProvider;

public class RouterImpl implements Router {
    private static final RouterImpl INSTANCE = new RouterImpl();

    private final Map<String, List<Host>> hosts = new ConcurrentHashMap<>();

    public static RouterImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void initialize(Context context, Map<String, BaseRouterModel> models, AppInfoProvider appInfo,
                           ClientInfoProvider clientInfo, String speedTestPath, Runnable onReady) {
        for (Map.Entry<String, BaseRouterModel> entry : models.entrySet()) {
            BaseRouterModel model = entry.getValue();
            List<Host> list = new ArrayList<>();
            if (model.getDefaultLists() != null) {
                for (String host : model.getDefaultLists()) {
                    if (!model.isNeedFilter() || model.getAllowedLists() == null
                            || model.getAllowedLists().contains(host)) {
                        list.add(new Host(host));
                    }
                }
            }
            hosts.put(entry.getKey(), Collections.unmodifiableList(list));
        }
        if (onReady != null) {
            onReady.run();
        }
    }

    @Override
    public List<Host> getHosts(String routeName) {
        List<Host> list = hosts.get(routeName);
        return list != null ? list : Collections.<Host>emptyList();
    }

    @Override
    public void updateConfig(RouterConfig config) {
        Map<String, List<String>> configured = config.getHosts();
        if (configured == null) {
            return;
        }
        for (Map.Entry<String, List<String>> entry : configured.entrySet()) {
            if (entry.getValue() == null || entry.getValue().isEmpty()) {
                continue;
            }
            List<Host> list = new ArrayList<>();
            for (String host : entry.getValue()) {
                list.add(new Host(host));
            }
            hosts.put(entry.getKey(), Collections.unmodifiableList(list));
        }
    }
}
