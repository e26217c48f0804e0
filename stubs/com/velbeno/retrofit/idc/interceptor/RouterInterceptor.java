/*
 * Stand-in for the IDC router SDK's interceptor (com.velbeno.retrofit.idc.interceptor.RouterInterceptor).
 * A request sent to "<route name>.mock-host.com" goes to the first host that the router holds for
 * that route; other requests pass unchanged, as do requests for a route with no hosts.
 */
package com.velbeno.retrofit.idc.interceptor;

import com.velbeno.retrofit.idc.IColdLaunchRouter;
import com.velbeno.retrofit.idc.Router;
import com.velbeno.retrofit.idc.exception.ExceptionWrapperHelper;
import com.velbeno.retrofit.idc.models.Host;

import java.io.IOException;
import java.util.List;
import java.util.function.Supplier;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RouterInterceptor implements Interceptor {
    private static final String MOCK_HOST_SUFFIX = ".mock-host.com";

    private final Supplier<IColdLaunchRouter> coldLaunchRouter;
    private final Supplier<Router> router;
    private final ExceptionWrapperHelper.ExceptionWrapperChecker checker;

    public RouterInterceptor(Supplier<IColdLaunchRouter> coldLaunchRouter, Supplier<Router> router,
                             ExceptionWrapperHelper.ExceptionWrapperChecker checker) {
        this.coldLaunchRouter = coldLaunchRouter;
        this.router = router;
        this.checker = checker;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String host = request.url().host();
        if (host.endsWith(MOCK_HOST_SUFFIX)) {
            String route = host.substring(0, host.length() - MOCK_HOST_SUFFIX.length());
            List<Host> hosts = router.get().getHosts(route);
            if (!hosts.isEmpty()) {
                request = request.newBuilder()
                        .url(request.url().newBuilder().host(hosts.get(0).mHost).build())
                        .build();
            }
        }
        return chain.proceed(request);
    }
}
