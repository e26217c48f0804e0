// Stand-in for the Tachikoma (TK) engine's native-call handler, bridge.ChatSystemPresenter (a shortened name in
// the outside engine, which no registry serves and which is not rebuilt here): answers a bundle's call by name.
package bridge;

import androidx.annotation.Nullable;

public interface ChatSystemPresenter {

    Object invokeNative(String name, @Nullable String data, @Nullable JsValue jsValue);
}
