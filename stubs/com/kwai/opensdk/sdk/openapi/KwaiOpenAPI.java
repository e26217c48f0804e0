// Stand-in for the Kuaishou open SDK's API (com.kwai.opensdk.sdk.openapi.KwaiOpenAPI), outside code that no registry
// serves; the target app is not rebuilt. A valid request goes out as an Intent (ACTION_SHARE, the request's Bundle as
// extras, the config's task flags); an invalid one, or one that no installed app takes, is answered to the listener
// with an error (ERR_APP_NOT_INSTALLED is the code KwaiSharePublishActivity reads as "app not installed").
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.kwai.opensdk.sdk.constants.KwaiOpenSdkCmdEnum;
import com.kwai.opensdk.sdk.model.base.BaseReq;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;

import java.util.UUID;

public class KwaiOpenAPI implements IKwaiOpenAPI {
    public static final String ACTION_SHARE = "com.kwai.opensdk.action.SHARE";
    public static final int ERR_INVALID_REQUEST = -1001;
    public static final int ERR_APP_NOT_INSTALLED = -1005;

    private final Context context;
    private final String sessionId = UUID.randomUUID().toString();
    private OpenSdkConfig config = new OpenSdkConfig.Builder().build();
    private IKwaiAPIEventListener listener;

    public KwaiOpenAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String getOpenAPISessionId() {
        return sessionId;
    }

    @Override
    public void setOpenSdkConfig(OpenSdkConfig config) {
        this.config = config;
    }

    @Override
    public boolean sendReq(BaseReq req, Activity activity) {
        if (!req.checkArgs()) {
            reply(req, ERR_INVALID_REQUEST, "invalid request");
            return false;
        }
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        Intent intent = new Intent(ACTION_SHARE).putExtras(bundle);
        if (config.setNewTaskFlag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (config.setClearTaskFlag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            reply(req, ERR_APP_NOT_INSTALLED, "app not installed");
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    private void reply(final BaseReq req, int errorCode, String errorMsg) {
        if (listener == null) {
            return;
        }
        BaseResp resp = new BaseResp() {
            @Override
            public KwaiOpenSdkCmdEnum getCommand() {
                return req.getCommand();
            }

            @Override
            public boolean checkArgs() {
                return true;
            }
        };
        resp.errorCode = errorCode;
        resp.errorMsg = errorMsg;
        resp.transaction = req.transaction;
        listener.onRespResult(resp);
    }

    @Override
    public void addKwaiAPIEventListerer(IKwaiAPIEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeKwaiAPIEventListerer() {
        listener = null;
    }
}
