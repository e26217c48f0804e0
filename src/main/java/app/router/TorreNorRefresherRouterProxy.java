package app.router;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import app.torrenor.TorreNorRefresher;

/**
 * Hands out a new TorreNorRefresher on every call and rejects every method call by throwing.
 */
public class TorreNorRefresherRouterProxy implements IRouterProxy {
    @Override
    public Object a(Context context) {
        return new TorreNorRefresher();
    }

    @Override
    public Object b(Object instance, String method, Object[] param) throws IRouterProxy.RemoteMethodMatchException {
        throw new IRouterProxy.RemoteMethodMatchException();
    }
};
