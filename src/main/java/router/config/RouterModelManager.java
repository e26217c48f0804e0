/*
 * Static registry of route models keyed by each model's route type name; registering a model under
 * the same name replaces the earlier one, so registerDefaults can run again without duplicating
 * entries.
 */
package router.config;

import com.google.common.collect.Lists;
import com.velbeno.retrofit.idc.models.BaseRouterModel;
import com.velbeno.routerconfig.router.RouteType;

import java.util.HashMap;
import java.util.Map;

public class RouterModelManager {
    public static final String TAG = "RouterModelManager";
    public static final Map<String, BaseRouterModel> models = new HashMap<>();

    // 注册默认路由模型
    public static void registerDefaults() {
        // 注册 API 路由
        register(new SimpleRouterModel(RouteType.API, "api", Lists.newArrayList("api-primary.example", "api-backup.example")));
        // 注册 TEST1GP 路由
        register(new SimpleRouterModel(RouteType.TEST1GP, "test1gp", Lists.newArrayList("api-primary.example", "api-backup.example")));
    }

    // 注册路由模型
    public static void register(BaseRouterModel model) {
        // A null model fails here with NullPointerException.
        models.put(model.getRouteType().getName(), model);
    }

    public static Map<String, BaseRouterModel> getModels() {
        // Returns the live map rather than a copy, so changes made through it alter the registry
        // directly.
        return models;
    }
}
