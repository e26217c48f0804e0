/*
 * Parses params into PullDownTypeParams with JsonUtils, logging and swallowing any parse failure,
 * and throws YodaException 125007 when nothing was parsed. Otherwise it posts setPullDown to the
 * UI thread, where the page action manager applies the behavior and the page gets success. If
 * anything there throws, the page gets error 125002 with the exception message. handle returns
 * before the callback is sent.
 */
package com.kwai.yoda.function.ui;

import com.kwai.middleware.azeroth.utils.Utils;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.kernel.YodaException;
import com.kwai.yoda.function.BaseYodaFunction;
import com.kwai.yoda.model.PullDownTypeParams;

import app.util6.JsonUtils;
import app.logging2.Logger2;

import org.json.JSONException;

/**
 * SetPullDownFunction sets the pull-down behavior of the yoda web view
 */

public class SetPullDownFunction extends BaseYodaFunction {
    @Override
    public void handle(YodaBaseWebView yodaWebView, String namespace, String command, String params, String callback) throws YodaException, JSONException {
        if (PatchProxy.isSupport(SetPullDownFunction.class)
                && PatchProxy.applyVoid(new Object[]{yodaWebView, namespace, command, params, callback}, this, SetPullDownFunction.class, "1")) {
            return;
        }
        PullDownTypeParams pullDownParams = null;
        try {
            pullDownParams = JsonUtils.fromJson(params,PullDownTypeParams.class);
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null" for the logger.
            Logger2.ImLogger.error(SetPullDownFunction.class.getSimpleName(), String.valueOf(e.getMessage()));
        }

        if (pullDownParams == null) {
            throw new YodaException(125007,
                    "The Input is invalid: root params should be object.");
        } else {
            // A final copy is needed because the lambda can't capture the reassigned local.
            final PullDownTypeParams finalParams = pullDownParams;
            Utils.runOnUiThread(() -> this.setPullDown(yodaWebView, finalParams, namespace, command, callback));
        }
    }

    private void setPullDown(YodaBaseWebView yodaWebView, PullDownTypeParams pullDownParams, String namespace, String command, String callback) {
        try {
            yodaWebView.getManagerProvider().getPageActionManager().setPullDownBehavior(pullDownParams);
            this.sendSuccessResult(yodaWebView, namespace, command, callback);
        } catch (Throwable e) {
            this.sendErrorResult(yodaWebView, namespace, command, 125002,
                    e.getMessage(), callback);
        }
    }
}
