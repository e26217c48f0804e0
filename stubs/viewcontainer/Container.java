// Stand-in for the Tachikoma (TK) engine's script view, viewcontainer.Container: part of an outside engine that
// no registry serves and that is not rebuilt here. Its view, its data, its script functions; JsInvoker answers
// the view's native calls.
package viewcontainer;

import android.view.View;

import androidx.annotation.Nullable;

import jsbridge.JsValue;

public interface Container {

    View getView();

    void setData(Object... params);

    Object callJSFunction(String name, String param, @Nullable JsValue callback);

    void close();

    interface JsInvoker {
        Object invoke(String name, @Nullable String params, @Nullable JsValue callback);
    }
}
