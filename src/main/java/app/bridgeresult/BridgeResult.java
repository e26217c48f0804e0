/*
 * Result object for a bridge call: an integer code, an optional message and an optional data
 * payload, built through the static FACTORY. success sets code 1 and keeps the payload, while
 * create sets any code and message. Both first let the patch proxy return a replacement result.
 */
package app.bridgeresult;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.jvm.JvmField;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

public class BridgeResult {
    public static final Factory FACTORY = new Factory();

    @JvmField
    public int code;
    @JvmField
    @Nullable
    public String message;
    @JvmField
    @Nullable
    public Object data;

    public static final class Factory {
        public Factory() {
        }

        @JvmStatic
        @NotNull
        public final BridgeResult success(@Nullable Object data) {
            // PatchProxyResult.class is the sentinel meaning no patch applied; any other value is
            // returned as the result.
            Object patched = PatchProxy.applyOneRefs(data, this, Factory.class, "2");
            if (patched != PatchProxyResult.class) {
                return (BridgeResult) patched;
            }

            BridgeResult result = new BridgeResult();
            result.code = 1;
            // Kotlin's Unit stands for no value, so a success from a Unit-returning call leaves
            // data null instead of carrying the Unit object.
            if (!(data instanceof Unit)) {
                result.data = data;
            }

            return result;
        }

        @JvmStatic
        @NotNull
        public final BridgeResult create(int code, @Nullable String msg) {
            // Unlike success, this checks isSupport before asking the proxy, so the two-argument
            // apply runs only when support is reported for Factory.
            if (PatchProxy.isSupport(Factory.class)) {
                Object result = PatchProxy.applyTwoRefs(code, msg, this, Factory.class, "3");
                if (result != PatchProxyResult.class) {
                    return (BridgeResult) result;
                }
            }

            // The message is set even for code 1, and data stays null on this path.
            BridgeResult result = new BridgeResult();
            result.code = code;
            result.message = msg;
            return result;
        }
    }
}
