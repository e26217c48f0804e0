/*
 * Holds one Router instance from RouterImpl and initializes it with the app context, the
 * registered router models, app and client info, and the speed-test path.
 */
package net.fendarel;

import android.content.Context;

import com.velbeno.retrofit.idc.Router;
import com.velbeno.retrofit.idc.RouterImpl;

import router.config.RouterModelManager;

import clientinfo.AppInfoProvider;
import clientinfo.ClientInfoProvider;

public class RouterHolder {
    /**
     * getRouter returns this same field, so later config updates reach the router that initRouter
     * set up.
     */
    public static final Router router = RouterImpl.getInstance();

    public static Router getRouter() {
        return router;
    }

    public static void initRouter(Context context) {
        router.initialize(
                context,
                RouterModelManager.getModels(),
                AppInfoProvider.get(),
                ClientInfoProvider.get(),
                "/rest/n/system/speed",
                null);
    }
}
