/*
 * Stand-in for the outside Aliyun real-person verification SDK's facade (no registry serves it).
 * It is an identity service that is not rebuilt: it verifies no one. verify() answers its callback
 * at once with a failure response (CODE_NOT_AVAILABLE), and the device holds no meta info.
 */
package com.alipay.face.api;

import android.content.Context;

import java.util.Map;

public class ZIMFacade {
    public static final int CODE_NOT_AVAILABLE = -1;

    ZIMFacade() {
    }

    public static void install(Context context) {
    }

    public static String getMetaInfos(Context context) {
        return "";
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> params,
            ZIMCallback callback) {
        if (callback == null) {
            return;
        }
        ZIMResponse response = new ZIMResponse();
        response.code = CODE_NOT_AVAILABLE;
        response.reason = "not available";
        response.msg = "aliyun face verification is not available";
        callback.response(response);
    }
}
