// Stand-in for the Tachikoma (TK) engine's loaded page, runtime.Container: part of an outside engine that no
// registry serves and that is not rebuilt here. The debug page puts its view on screen and hands it the page
// data; JsInvoker answers the bundle's script calls (no script runs in the stand-in engine).
package runtime;

import android.view.View;

import androidx.annotation.Nullable;

import bridge.JsValue;

public interface Container {

    View getView();

    void setData(String data);

    interface JsInvoker {
        Object invoke(String name, @Nullable String data, @Nullable JsValue jsValue);
    }
}
