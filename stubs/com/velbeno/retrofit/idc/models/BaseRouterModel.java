/*
 * Stand-in for the IDC router SDK's route model (com.velbeno.retrofit.idc.models.BaseRouterModel):
 * what the app tells the router about one route type, chiefly its default host list.
 */
package com.velbeno.retrofit.idc.models;

import com.velbeno.routerconfig.router.RouteType;

import java.util.List;
import java.util.Set;

public abstract class BaseRouterModel {
    public abstract RouteType getRouteType();

    public abstract Set<String> getAllowedLists();

    public abstract List<String> getDefaultLists();

    public abstract String getSerializeName();

    public abstract boolean isNeedFilter();
}
