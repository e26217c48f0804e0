/*
 * Reads the behavior string from the JSON params and passes it, with the fixed value 70, to the
 * launch model's setPhysicalBackBehavior, then answers success. When there is no launch model,
 * nothing is set but success is still sent. Malformed JSON throws JSONException from handle before
 * any callback is sent.
 */
package com.kwai.yoda.function.ui;

import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class SetBackBehaviorFunction extends BaseYodaFunction {
    @Override
    public void handle(YodaBaseWebView yodaWebView, String namespace, String command, String params, String callback) throws JSONException {
        if (PatchProxy.isSupport(SetBackBehaviorFunction.class)
                && PatchProxy.applyVoid(new Object[]{yodaWebView, namespace, command, params, callback},this,
                SetBackBehaviorFunction.class,"1")){
            return;
        }
        if (yodaWebView != null && yodaWebView.getLaunchModel() != null) {
            JSONObject jsonObject = new JSONObject(params);
            yodaWebView.getLaunchModel().setPhysicalBackBehavior(jsonObject.optString("behavior"),
                    70);
        }
        this.sendSuccessResult(yodaWebView, namespace, command, callback);
    }
}
