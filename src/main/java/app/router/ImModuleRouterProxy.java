/*
 * Supplies a new ImModuleService on every call to a, ignoring the context passed in; b throws
 * RemoteMethodMatchException for any method, so none is dispatched here.
 */
package app.router;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import com.kwai.hisense.features.social.im.util.ImModuleService;

public class ImModuleRouterProxy implements IRouterProxy {
    @Override
    public Object a(Context context) {
        return new ImModuleService();
    }

    @Override
    public Object b(Object instance, String method, Object[] param) throws IRouterProxy.RemoteMethodMatchException {
        throw new IRouterProxy.RemoteMethodMatchException();
    }
};
