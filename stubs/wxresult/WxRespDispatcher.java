// Stand-in for the pay SDK's hand-off of WeChat responses (imported as wxresult; outside code, not
// served): a response goes to the pay SDK, which (billing not rebuilt) has no WeChat payment waiting.
package wxresult;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.velbeno.gateway.pay.api.PayManager;

public final class WxRespDispatcher {
    private WxRespDispatcher() {
    }

    public static void dispatch(BaseResp resp) {
        PayManager.getInstance().onWechatResponse(resp);
    }
}
