// Stand-in for the TK engine's script-reference helper (v8util.JsRefUtil): part of an outside engine
// that no registry serves and that is not rebuilt here. A reference is valid while
// it is there (the stand-in engine releases none).
package v8util;

import com.gardatro.v8.V8Object;

public final class JsRefUtil {

    private JsRefUtil() {
    }

    public static boolean isValid(V8Object object) {
        return object != null;
    }
}
