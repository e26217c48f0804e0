/*
 * Supplies a new ReportCheckService on every call to a, ignoring the context; b throws
 * RemoteMethodMatchException for any method, so none is dispatched here.
 */
package app.router;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import app.report.check.ReportCheckService;

public class ReportCheckRouterProxy implements IRouterProxy {
    @Override
    public Object a(Context context) {
        return new ReportCheckService();
    }

    @Override
    public Object b(Object instance, String method, Object[] param) throws IRouterProxy.RemoteMethodMatchException {
        throw new IRouterProxy.RemoteMethodMatchException();
    }
};
