/*
 * Plain data holder that implements BaseRouterModel by returning stored fields: route type,
 * serialize name, filter flag, allowed set and default list. The getters hand back the stored
 * references, and since the fields are public, any later assignment to them shows through the
 * getters.
 */
package router.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbeno.retrofit.idc.models.BaseRouterModel;
import com.velbeno.routerconfig.router.RouteType;

import java.util.List;
import java.util.Set;

public class SimpleRouterModel extends BaseRouterModel {
    public RouteType routeType;
    public String serializeName;
    public boolean needFilter = false;
    public Set<String> allowedLists = null;
    public List<String> defaultLists = null;

    /**
     * Short form for models with no filtering: needFilter is false and allowedLists is null, so
     * getAllowedLists returns null.
     */
    public SimpleRouterModel(RouteType routeType, String serializeName, List<String> defaultLists) {
        this(routeType, serializeName, defaultLists, false, null);
    }

    // 路由类型
    @Override
    public RouteType getRouteType() { return this.routeType; }
    // 允许列表
    @Nullable
    @Override
    public Set<String> getAllowedLists() { return this.allowedLists; }
    // 默认列表
    @Nullable
    @Override
    public List<String> getDefaultLists() { return this.defaultLists; }

    // 序列化名称
    @NonNull
    @Override
    public String getSerializeName() { return this.serializeName; }
    // 是否需要过滤
    @Override
    public boolean isNeedFilter() { return this.needFilter; }

    /**
     * Stores every argument as given, with no copying or null checks.
     */
    public SimpleRouterModel(RouteType routeType, String serializeName, List<String> defaultLists, boolean needFilter, Set<String> allowedLists) {
        this.routeType = routeType;
        this.serializeName = serializeName;
        this.needFilter = needFilter;
        this.allowedLists = allowedLists;
        this.defaultLists = defaultLists;
    }
}
