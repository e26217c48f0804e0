/*
 * Keeps a static map of five authentication headers copied from the app feature service's headers.
 * refreshAuthParams fills it, and getAuthParams hands out the live map itself.
 */
package jsbridge;

import com.kwai.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import app.bridge6.AppFeatureApi;

import org.jetbrains.annotations.NotNull;

import service.ServiceLocator;

public final class AuthParamCache {
    @NotNull
    public static final AuthParamCache INSTANCE = new AuthParamCache();
    @NotNull
    public static final HashMap<String, String> authParams = new HashMap<>();

    @NotNull
    public final HashMap<String, String> getAuthParams() {
        return authParams;
    }

    public final void refreshAuthParams() {
        if (PatchProxy.applyVoid(null, this, AuthParamCache.class, "1")) {
            return;
        }

        Map<String, String> authParamMap = ServiceLocator.INSTANCE.getService(AppFeatureApi.class).getHeaders();
        // Clearing first drops any extra keys that callers may have put into the shared map since
        // the last refresh.
        authParams.clear();
        HashMap hashMap = authParams;
        // A header missing from the source map is stored under its key with a null value, which
        // HashMap allows.
        hashMap.put("did", authParamMap.get("did"));
        hashMap.put("eUserId", authParamMap.get("eUserId"));
        hashMap.put("userId", authParamMap.get("userId"));
        hashMap.put("imv.api_st", authParamMap.get("imv.api_st"));
        hashMap.put("passToken", authParamMap.get("passToken"));
    }
}
