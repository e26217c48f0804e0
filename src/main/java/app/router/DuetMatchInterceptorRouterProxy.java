/*
 * Supplies a new DuetMatchInterceptor on every call to a, ignoring the context; b returns null for
 * any method instead of invoking one.
 */
package app.router;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import duet.DuetMatchInterceptor;

public class DuetMatchInterceptorRouterProxy implements IRouterProxy {
    @Override
    public Object a(Context context) {
        return new DuetMatchInterceptor();
    }

    @Override
    public Object b(Object instance, String method, Object[] param) {
        return null;
    }
}
