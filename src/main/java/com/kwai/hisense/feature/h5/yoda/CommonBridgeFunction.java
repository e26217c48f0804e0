/*
 * Web-view bridge function that forwards a page's call to the native bridge center and writes the
 * outcome back to the page's callback. handle picks the namespace and API name and calls
 * BridgeCenter. A LoadCallback then shapes the reply. Errors and null replies become
 * FunctionResultParams sent through sendResult, and ready-made FunctionResultParams pass straight
 * through. Any other object becomes JSON text sent through sendRawResult. When both namespace and
 * apiName fields are set, they override the names the page sent.
 */
package com.kwai.hisense.feature.h5.yoda;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwai.bridge.BridgeCenter;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;
import com.kwai.yoda.function.FunctionResultParams;

import bridge2.LoadCallback;

import com.kwai.modules.base.log.AppLog;

import serialization.GsonProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonBridgeFunction extends BaseYodaFunction {
  public String namespace;
  public String apiName;

  /**
   * Delivers a structured FunctionResultParams result to the page's callback through the base
   * class's dispatchResult.
   */
  public final void sendResult(YodaBaseWebView webView, String command, FunctionResultParams params, String namespace, String apiName, String host, String callback) {
    if (PatchProxy.isSupport(CommonBridgeFunction.class) && PatchProxy.applyVoid(new Object[]{webView, command, params, namespace, apiName, host, callback}, this, CommonBridgeFunction.class, "2")) {
      return;
    }
    dispatchResult(webView, params, namespace, apiName, null, callback);
  }

  /**
   * Delivers an already serialized JSON string to the callback as is, through sendCallback.
   */
  public final void sendRawResult(YodaBaseWebView webView, String command, String result, String namespace, String apiName, String host, String callback) {
    if (PatchProxy.isSupport(CommonBridgeFunction.class) && PatchProxy.applyVoid(new Object[]{webView, command, result, namespace, apiName, host, callback}, this, CommonBridgeFunction.class, "3")) {
      return;
    }
    sendCallback(webView, result, namespace, apiName, null, callback);
  }

  @Override
  public void handle(YodaBaseWebView webView, final String namespace, final String apiName, final String command, final String callback) throws Exception {
    if (PatchProxy.isSupport(CommonBridgeFunction.class) && PatchProxy.applyVoid(new Object[]{webView, namespace, apiName, command, callback}, this, CommonBridgeFunction.class, "1")) {
      return;
    }
    // A preset namespace and api name take precedence over the ones passed in
    BridgeCenter.call(webView.getBridgeContext(), !TextUtils.isEmpty(this.namespace) && !TextUtils.isEmpty(this.apiName) ? this.namespace : namespace, (!TextUtils.isEmpty(this.namespace) && !TextUtils.isEmpty(this.apiName)) ? this.apiName : apiName, command == null ? "" : command, new LoadCallback<Object>() {
      @Override
      public void onError(int mResult, @Nullable String mMessage, @Nullable Bundle errorData) {
        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(mResult, mMessage, errorData, this, getClass(), "2")) {
          return;
        }
        // The error code and message become the result; the message is copied into both mMessage
        // and mMsg.
        FunctionResultParams resultParams = new FunctionResultParams();
        resultParams.mResult = mResult;
        resultParams.mMessage = mMessage;
        resultParams.mMsg = mMessage;
        CommonBridgeFunction.this.sendResult(webView, command, resultParams, namespace, apiName, null, callback);
      }

      @Override
      public void onSuccess(Object response) {
        if (PatchProxy.applyVoidOneRefs(response, this, getClass(), "1")) {
          return;
        }
        // A null reply is answered with result code 1, the same code added to JSON replies that
        // lack one.
        if (response == null) {
          FunctionResultParams resultParams = new FunctionResultParams();
          resultParams.mResult = 1;
          CommonBridgeFunction.this.sendResult(webView, command, resultParams, namespace, apiName, null, callback);
          return;
        }
        if (response instanceof FunctionResultParams) {
          CommonBridgeFunction.this.sendResult(webView, command, (FunctionResultParams) response, namespace, apiName, null, callback);
          return;
        }
        // Strings are taken as JSON text; other objects are serialized with Gson. For example,
        // {"name":"a"} is sent as {"name":"a","result":1}, while {"result":0} is sent unchanged.
        String json = response instanceof String ? (String) response : GsonProvider.gson.toJson(response);
        try {
          JSONObject jsonObj = new JSONObject(json);
          if (!jsonObj.has("result")) {
            jsonObj.put("result", 1);
          }
          CommonBridgeFunction.this.sendRawResult(webView, command, jsonObj.toString(), namespace, apiName, null, callback);
        } catch (JSONException e) {
          // When the text is not a JSON object, the error is logged with namespace and API name,
          // and the original text goes out without a result field.
          StringBuilder sb = new StringBuilder();
          sb.append("CommonBridgeFunction callback for: ");
          sb.append(namespace);
          sb.append(".");
          sb.append(apiName);
          AppLog.logger.error(e, sb.toString());
          CommonBridgeFunction.this.sendRawResult(webView, command, json, namespace, apiName, null, callback);
        }
      }
    });
  }
}
