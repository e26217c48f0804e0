/*
 * Activity that receives the result of an open-platform authorization flow and hands it to the
 * login adapter. onCreate builds the adapter, lets the open-platform API parse the launching
 * intent with this object as its callback, and reports a start event with state 0. onResp reports
 * state 1. For a response of type 2 it casts the response to an authorization response, forwards
 * either the auth code or the error code, and then closes the activity.
 */
package com.kwai.hisense.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.kwai.robust.PatchProxy;

import douyinopen.ApiFactory;

import java.util.HashMap;

import app.login.DouyinLogin;
import app.share.callback.ShareCallback;

import com.kuaishou.athena.share.ShareRequest;
import share.ShareResponse;

import app.analytics.KanasReporter;

public class DouYinEntryActivity extends Activity implements ShareCallback {
    public DouyinLogin mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, DouYinEntryActivity.class, "1")) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Set up before the intent is handled, because onResp relies on it.
        mAdapter = new DouyinLogin(this);
        ApiFactory.create(this)
            .handleIntent(getIntent(), this);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("state", "0");
        KanasReporter.reportCustomStatWithMap("DOUYIN_AUTHORIZATION_START", hashMap,
            false);
    }

    @Override
    public void onReq(ShareRequest baseReq) {
    }

    @Override
    public void onResp(ShareResponse resp) {
        if (PatchProxy.applyVoidOneRefs(resp, this, DouYinEntryActivity.class, "2")) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("state", "1");
        KanasReporter.reportCustomStatWithMap("DOUYIN_AUTHORIZATION_START", hashMap,
            false);
        // Other response types only produce the analytics event, and the activity stays open.
        if (resp.getType() == 2) {
            Authorization.Response authResp = (Authorization.Response) resp;
            if (resp.isSuccess()) {
                String authCode = authResp.authCode;
                mAdapter.reportAuthResult(authCode, "");
            } else {
                mAdapter.reportAuthResult("", String.valueOf(authResp.errorCode));
            }
            finish();
        }
    }

    @Override
    public void onErrorIntent(Intent intent) {
    }
}
