/*
 * Rewrites request URLs from a route config that the static RouterHolder.router returns for this
 * routeType. When the config is valid, its host replaces the URL host, and any path after a slash
 * in that host is put in front of the original path segments. forceHttp turns an https URL into
 * http. The request is rebuilt only when something changed; with no router, a null config or an
 * invalid one it goes out unchanged.
 */
package com.velbeno.retrofit.interceptor;

import com.velbeno.retrofit.router.Router;
import com.velbeno.retrofit.router.RouterHolder;
import com.velbeno.utility.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class IdcInterceptor implements Interceptor {

    int routeType;

    public IdcInterceptor(int routeType) {
        this.routeType = routeType;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Router.RouteConfig config = RouterHolder.router == null ? null : RouterHolder.router.getRoute(routeType);
        if (config != null && config.isValid()) {
            HttpUrl originUrl = request.url();
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            boolean rebuildUrl = false;
            // An empty host leaves host and path as they are, but forceHttp can still change the
            // scheme below.
            if (StringUtils.isEmpty(config.host)) {
            } else if (config.host.contains("/")) {
                rebuildUrl = true;
                // host carries a path prefix: "host/seg1/seg2"
                String pathPrefix[] = config.host.split("/");
                urlBuilder.host(pathPrefix[0]);
                List<String> originSegments = new ArrayList<>();
                for (int i = 1; i < pathPrefix.length; i++) {
                    originSegments.add(pathPrefix[i]);
                }
                originSegments.addAll(originUrl.pathSegments());
                // Example: host "h/v2" and path /a/b give segments [v2, a, b]; the first two
                // overwrite the existing two segments and b is appended, so the URL becomes
                // h/v2/a/b.
                int originSize = originUrl.pathSize();
                for (int i = 0; i < originSize; i++) {
                    urlBuilder.setPathSegment(i, originSegments.get(i));
                }
                for (int i = originSize; i < originSegments.size(); i++) {
                    urlBuilder.addPathSegment(originSegments.get(i));
                }
            } else {
                rebuildUrl = true;
                urlBuilder.host(config.host);
            }
            if (config.forceHttp) {
                if ("https".equalsIgnoreCase(originUrl.scheme())) {
                    urlBuilder.scheme("http");
                    rebuildUrl = true;
                }
            }
            if (rebuildUrl) {
                HttpUrl newUrl = urlBuilder.build();
                request = request.newBuilder().url(newUrl).build();
            }
        }
        return chain.proceed(request);
    }
}
