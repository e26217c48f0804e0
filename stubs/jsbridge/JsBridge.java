// Stand-in for the TK script engine's bridge (jsbridge.JsBridge): part of an outside engine that no registry
// serves and that is not rebuilt here. Its statics are what a script value does by default: with no engine
// there is no engine-side handle to free, and an event's result is handed to the value's call.
package jsbridge;

public interface JsBridge {

    /** A script's call of the bridge: method name, its JSON arguments, the script's callback. */
    Object invoke(String method, String args, JsValue callback);

    static void destroy(JsValue value) {
    }

    static Object handle(JsValue value, JsEvent event, Object... result) {
        return value.call(result);
    }
}
