// Stand-in for the TK script engine's function handle, jsbridge.JsValue: part of an outside engine that no
// registry serves and that is not rebuilt here. The app hands such a value to a script call for its
// answer; a value is called with the answer's arguments. destroy and handle default to JsBridge's.
package jsbridge;

public interface JsValue {

    Object call(Object... params);

    default void destroy() {
        JsBridge.destroy(this);
    }

    default void handle(JsEvent event, Object... result) {
        JsBridge.handle(this, event, result);
    }
}
