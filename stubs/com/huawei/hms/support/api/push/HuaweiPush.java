// Stand-in for HMS push (com.huawei.hms.support.api.push.HuaweiPush), which no registry serves.
// Its calls need a connected client, which there never is here (HuaweiApiClient stand-in): a
// token request never answers, and the notification switch has no service to tell.
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.HuaweiApiClient;

public class HuaweiPush {

    public static final Api PUSH_API = new Api();

    public static class HuaweiPushApi {

        public static void enableReceiveNotifyMsg(HuaweiApiClient client, boolean enable) {
        }

        public static PendingResult getToken(HuaweiApiClient client) {
            return new PendingResult();
        }
    }

    public interface ResultCallback {
        void onResult(Object result);
    }

    public static class PendingResult {
        public void setResultCallback(ResultCallback callback) {
        }
    }
}
