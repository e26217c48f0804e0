/*
 * Keeps a deprecated signature lookup that returns null for any config.
 */
package pay;

import com.velbeno.gateway.pay.api.NetWorkGlobalConfig;
import com.velbeno.retrofit.RetrofitConfig;

public final class LegacySignatureHelper {
    @Deprecated
    public static RetrofitConfig.Params getSignature(NetWorkGlobalConfig config) {
        return null;
    }
}
