/*
 * Supplies a new WebViewRouteService on every call to a, ignoring the context; b throws
 * RemoteMethodMatchException for any method, so none is dispatched here.
 */
package app.router;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import webview.route.WebViewRouteService;

public class WebViewRouteRouterProxy implements IRouterProxy {
    @Override
    public Object a(Context context) {
        return new WebViewRouteService();
    }

    @Override
    public Object b(Object instance, String method, Object[] param) throws IRouterProxy.RemoteMethodMatchException {
        throw new IRouterProxy.RemoteMethodMatchException();
    }
};
