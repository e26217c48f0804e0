/*
 * Decides whether a request parameter key is filtered by calling a replaceable static function,
 * falling back to false. isFiltered catches any exception from that function, prints its stack
 * trace, and treats the exception or a null result the same as false. With the default function,
 * every key is reported as unfiltered.
 */
package app.param.filter;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.functions.Function;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Deprecated
public class CommonParamFilter {
    /**
     * Mutable and non-final, so other code can swap in its own rule; isFiltered reads it again on
     * every call.
     */
    public static Function<String, Boolean> filterFunction = v -> applyDefaultFilter(v);
    public static final Set<String> requiredParamKeys = new HashSet<>(Arrays.asList("appver", "sys", "did"));

    public static final List<String> commonParamKeys = Arrays.asList("kpn", "kpf", "userId", "did", "c", "ver", "appver", "language", "countryCode", "sys", "mod", "deviceName", "lon", "lat", "net");

    public static boolean isFiltered(String key) {
        Object proxyResult = PatchProxy.applyOneRefs(key, null, CommonParamFilter.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        Boolean result = null;
        try {
            result = filterFunction.apply(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result != null ? result.booleanValue() : false;
    }

    public static Boolean applyDefaultFilter(String k) throws Exception {
        return false;
    }
}
