package com.zalmevik.framework.network.route.model;

import static org.junit.Assert.assertEquals;

import com.velbeno.retrofit.idc.models.BaseRouterModel;
import com.velbeno.retrofit.idc.models.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import analytics.tracker.RetrofitClientManager;
import app.config.tc.TcConfigCallback;
import app.traffic.PublicParams;
import app.util6.AppContextHolder;
import net.fendarel.RouterHolder;
import router.config.RouterModelManager;

@RunWith(RobolectricTestRunner.class)
public class RouterModelRegisterTest {

    private static final PublicParams PARAMS = new PublicParams() {
        @Override public String getAppVersion() { return "1.0"; }
        @Override public String getDid() { return "did"; }
        @Override public String getFreeTrafficType() { return ""; }
        @Override public String getKpf() { return "ANDROID_PHONE"; }
        @Override public String getKpn() { return "imv"; }
        @Override public String getNetType() { return ""; }
        @Override public String getUid() { return "42"; }
    };

    private static List<String> hostNames(String route) {
        List<String> names = new ArrayList<>();
        for (Host host : RouterHolder.getRouter().getHosts(route)) {
            names.add(host.mHost);
        }
        return names;
    }

    @Test
    public void routesAreRegisteredAndTheTrafficConfigReplacesTheirHosts() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        // The traffic-config library is native and absent here: its calls fail after the route
        // models are registered.
        RouterModelRegister.INSTANCE.initRouterModels(RuntimeEnvironment.getApplication(), PARAMS);

        BaseRouterModel business = RouterModelManager.getModels().get("business");
        assertEquals(Arrays.asList(RetrofitClientManager.defaultHost, RetrofitClientManager.zhongNiceHost,
                RetrofitClientManager.kuaiFeiHost), business.getDefaultLists());
        assertEquals(Arrays.asList(RetrofitClientManager.idHost),
                RouterModelManager.getModels().get("passport").getDefaultLists());

        new TcConfigCallback().OnConfigUpdate("{\"hosts\":{\"business\":[\"edge-1.example\",\"edge-2.example\"]}}");
        assertEquals(Arrays.asList("edge-1.example", "edge-2.example"), hostNames("business"));
    }
}
