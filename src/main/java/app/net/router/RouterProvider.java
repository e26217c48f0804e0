/*
 * Builds one shared RouterInterceptor on first request and supplies the two router singletons it
 * depends on.
 */
package app.net.router;

import com.google.common.base.Suppliers;
import com.velbeno.retrofit.idc.ColdLaunchRouterImpl;
import com.velbeno.retrofit.idc.IColdLaunchRouter;
import com.velbeno.retrofit.idc.Router;
import com.velbeno.retrofit.idc.RouterImpl;
import com.velbeno.retrofit.idc.exception.ExceptionWrapperHelper;
import com.velbeno.retrofit.idc.interceptor.RouterInterceptor;

import com.google.common.base.Supplier;

/**
 * RouterInterceptor 提供者
 */
public class RouterProvider {
    /**
     * Suppliers.memoize runs createInterceptor once, on the first get, and returns that same
     * instance afterwards.
     */
    public static final Supplier<RouterInterceptor> interceptorSupplier = Suppliers.memoize(() -> {
        return createInterceptor();
    });

    public RouterProvider() {
    }

    public static RouterInterceptor getInterceptor() {
        return interceptorSupplier.get();
    }

    public static IColdLaunchRouter getColdLaunchRouter() {
        return ColdLaunchRouterImpl.getInstance();
    }

    public static Router getRouter() {
        return RouterImpl.getInstance();
    }

    /**
     * Each call builds a new interceptor. The routers are passed as suppliers, so each getInstance
     * runs only when the interceptor calls the supplier, not here.
     */
    public static RouterInterceptor createInterceptor() {
        return new RouterInterceptor(() -> {
            return getColdLaunchRouter();
        }, () -> {
            return getRouter();
        }, ExceptionWrapperHelper.getExceptionWrapperChecker());
    }
}
