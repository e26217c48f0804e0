/*
 * Supplies a new WebViewDialogFragment on every call to a, ignoring the context; b returns null
 * for any method instead of invoking one.
 */
package app.router;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.kwai.hisense.feature.h5.WebViewDialogFragment;

public class WebViewDialogRouterProxy implements IRouterProxy {
    @Override
    public Object a(Context context) {
        return new WebViewDialogFragment();
    }

    @Override
    public Object b(Object instance, String method, Object[] param) {
        return null;
    }
}
