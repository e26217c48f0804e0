// Stand-in for the pay SDK's request configuration (outside code, not served).
package com.velbeno.gateway.pay.api;

import android.content.Context;
import android.net.Uri;

import java.util.List;

public interface PayRetrofitGlobalConfig {
    String getUserAgent();

    boolean isKwaiUrl(String url);

    List<String> getExtraCookieList();

    void processGatewayPayUri(Context context, Uri paymentGatewayUri);
}
