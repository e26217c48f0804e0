/*
 * Builds a request parameter map with llsid and cid, leaving out either one when it is null or
 * empty.
 */
package app.misc;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class ParamsBuilder {
    public static Map<String, String> buildParams(String llsid, String cid) {
        // A return from PatchProxy other than PatchProxyResult.class is used as the map instead.
        Object patchResult = PatchProxy.applyTwoRefs(llsid, cid, null, ParamsBuilder.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Map) patchResult;
        }

        HashMap<String, String> result = new HashMap<>();
        if (!TextUtils.isEmpty(llsid)) {
            result.put("llsid", llsid);
        }

        if (!TextUtils.isEmpty(cid)) {
            result.put("cid", cid);
        }

        return result;
    }
}
