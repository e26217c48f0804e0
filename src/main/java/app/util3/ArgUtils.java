/*
 * Reads positional arguments from an Object array, with fallbacks when the array is null or the
 * index is past its end. Only getObjectArg unwraps V8JsonProxyObject values; the other two methods
 * return the element unchanged.
 */
package app.util3;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.gardatro.v8.V8JsonProxyObject;

public final class ArgUtils {

    @Nullable
    public static Object getObjectArg(Object[] args, int pos) {
        if (PatchProxy.isSupport(ArgUtils.class)) {
            Object proxySupport = PatchProxy.applyTwoRefs(args, pos, null, ArgUtils.class, "1");
            if (proxySupport != PatchProxyResult.class) {
                return proxySupport;
            }
        }
        if (args == null) {
            return null;
        }

        // Only the upper bound is checked, so a negative pos throws
        // ArrayIndexOutOfBoundsException.
        if (pos >= args.length) {
            return null;
        }

        Object obj = args[pos];
        // V8JsonProxyObject wrappers are unwrapped, so callers get the native object.
        if (obj instanceof V8JsonProxyObject) {
            obj = ((V8JsonProxyObject) obj).getNativeObject();
        }

        return obj;
    }

    /**
     * The fallback is Boolean false, but a present element is returned as it is, not converted:
     * args {"yes"} with index 0 gives the String "yes".
     */
    public static Object getBooleanArg(Object[] args, int trueIndex) {
        if (PatchProxy.isSupport(ArgUtils.class)) {
            Object proxySupport = PatchProxy.applyTwoRefs(args, trueIndex, null, ArgUtils.class, "3");
            if (proxySupport != PatchProxyResult.class) {
                return proxySupport;
            }
        }
        if (args == null) {
            return false;
        }

        // As in getObjectArg, a negative index is not checked and throws.
        if (trueIndex >= args.length) {
            return false;
        }

        return args[trueIndex];
    }

    /**
     * Like getBooleanArg, the fallback is Integer 0, and elements are returned as given, with no
     * V8JsonProxyObject unwrapping.
     */
    public static Object getIntArg(Object[] args, int trueIndex) {
        if (PatchProxy.isSupport(ArgUtils.class)) {
            Object proxySupport = PatchProxy.applyTwoRefs(args, trueIndex, null, ArgUtils.class, "2");
            if (proxySupport != PatchProxyResult.class) {
                return proxySupport;
            }
        }
        if (args == null) {
            return 0;
        }

        // An index equal to the length is the first one that falls back, so for three args, index
        // 3 gives 0.
        if (trueIndex >= args.length) {
            return 0;
        }

        return args[trueIndex];
    }
}
