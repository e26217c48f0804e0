/*
 * Sets up the shared network router and then applies a remote domain-group configuration to it.
 * init registers the traffic-config callback and the default router models, initializes the router
 * in RouterHolder, and only then reads the api_domain_group entry. A non-empty entry is parsed
 * from JSON into RouterSettings and passed to applyConfig.
 */
package net.fendarel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.kuaishou.godzilla.idc.KwaiDefaultIDCSpeedTestRequestGenerator;
import com.kuaishou.traffic.tcconf.TCConf;
import com.velbeno.retrofit.idc.config.RouterConfig;
import com.velbeno.retrofit.log.NetworkLog;
import com.velbeno.utility.TextUtils;

import router.config.RouterModelManager;

import settings.RouterSettings;

import clientinfo.AppInfoProvider;

import app.traffic.TcConfRegistrar;

public class RouterConfigManager {
    public static String TAG = "RouterConfigManager";
    public static Gson gson = new Gson();

    public static void init(Context context){
        TcConfRegistrar.registerCallback();
        // Models are registered before initRouter, which reads them back through
        // RouterModelManager.getModels.
        RouterModelManager.registerDefaults();

        RouterHolder.initRouter(context);

        String config = TCConf.getConfigByName("api_domain_group");
        // An empty or absent entry skips the update, so the router keeps its initial setup.
        if(!TextUtils.isEmpty(config)){
            try {
                RouterSettings settings = gson.fromJson(config, RouterSettings.class);
                applyConfig(settings);
            } catch (Exception e) {
                e.printStackTrace();
                NetworkLog.e(TAG, "update config failed, error: " + e.getMessage());
            }
        }
    }

    /**
     * Copies each routing field from the settings into a fresh RouterConfig and hands it to the
     * router held in RouterHolder.
     */
    public static void applyConfig(@NonNull RouterSettings settings) {
        RouterConfig routerConfig = new RouterConfig();
        routerConfig.setHosts(settings.getHosts());
        routerConfig.setServerIdcOnly(settings.getServerIdcOnly());
        routerConfig.setSpeedTestTypeAndOrder(settings.getSpeedTestTypeAndOrder());
        routerConfig.setGoodIdcThresholdMs(settings.getGoodIdcThresholdMs());
        routerConfig.setTestSpeedTimeoutMs(settings.getTestSpeedTimeoutMs());
        routerConfig.setHttpsHosts(settings.getHttpsHosts());
        routerConfig.setEnableAzAffinityList(settings.getEnableAzAffinityList());
        routerConfig.setFailOverConfigMap(settings.getFailOverConfigMap());
        routerConfig.setPathListSpeedTest(settings.getPathListSpeedTest());
        routerConfig.setPathUnitListMap(settings.getPathUnitListMap());
        // Uses the same speed-test path that initRouter passes to the router.
        routerConfig.setSpeedTestRequestGenerator(new KwaiDefaultIDCSpeedTestRequestGenerator(AppInfoProvider.get(), "/rest/n/system/speed"));
        RouterHolder.getRouter().updateConfig(routerConfig);
    }
}
