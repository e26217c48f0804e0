// Stand-in for the TK engine's script-reference helper (v8util.JsRefUtil): part of an outside engine
// that no registry serves and that is not rebuilt here. A reference is valid while
// it is there (the stand-in engine releases none).
package v8util;

import com.gardatro.v8.JsValueRef;
import com.gardatro.v8.V8Function;
import com.gardatro.v8.V8Object;

public final class JsRefUtil {

    private JsRefUtil() {
    }

    public static boolean isValid(V8Object object) {
        return object != null && !(object instanceof V8Function && ((V8Function) object).isReleased());
    }

    /** A reference that keeps the function for its owner until released. */
    public static JsValueRef<V8Function> createRef(V8Function function, Object owner) {
        return () -> function;
    }

    /** Lets the referenced function go. */
    public static void release(JsValueRef<V8Function> ref) {
        if (ref != null && ref.get() != null) {
            ref.get().release();
        }
    }
}
