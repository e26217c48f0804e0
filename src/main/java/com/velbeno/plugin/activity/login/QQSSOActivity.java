/*
 * Starts the QQ login screen for a result and turns its reply into this activity's own result.
 * onCreate finishes with a cancel result when no activity can handle the login intent or QQ is not
 * installed. Otherwise onActivityResult passes the matching reply to authorizeCallBack. That
 * method parses the JSON response and saves the credentials through the provider before finishing
 * with RESULT_OK, or it finishes cancelled.
 */
package com.velbeno.plugin.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.login.QqLoginProvider;

import com.kwai.robust.PatchProxy;

import org.json.JSONObject;

public class QQSSOActivity extends FragmentActivity {
    /**
     * The same code goes to the intent factory and to startActivityForResult, and onActivityResult
     * only handles replies that carry it.
     */
    public static final int REQ_SSO_LOGIN = 5657;
    public QqLoginProvider mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, QQSSOActivity.class, "1")) {
            return;
        }
        super.onCreate(savedInstanceState);
        mAdapter = new QqLoginProvider(this);
        Intent i = mAdapter.createLoginIntent(REQ_SSO_LOGIN);
        // Both checks run before launching, so startActivityForResult is never reached with an
        // intent that nothing can resolve.
        if (getPackageManager().resolveActivity(i, 0) == null) {
            onAuthCancel();
            return;
        }
        if (!QqLoginProvider.isQqInstalled(this)) {
            onAuthCancel();
            return;
        }
        startActivityForResult(i, REQ_SSO_LOGIN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(QQSSOActivity.class) && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data, this, QQSSOActivity.class, "2")) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        if (REQ_SSO_LOGIN == requestCode) {
            authorizeCallBack(resultCode, data);
        }
    }

    public void authorizeCallBack(int resultCode, Intent data) {
        if (PatchProxy.isSupport(QQSSOActivity.class) && PatchProxy.applyVoidTwoRefs(resultCode, data, this, QQSSOActivity.class, "5")) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            int errCode = data.getIntExtra("key_error_code", 0);
            //0代表授权登录成功
            if (errCode != 0) {
                return;
            }

            String accessToken, openId, expiresIn;
            try {
                // A missing key_response extra or a missing JSON key throws here, and the catch
                // turns it into a cancel instead of a crash.
                JSONObject response = new JSONObject(data.getStringExtra("key_response"));
                accessToken = response.getString("access_token");
                openId = response.getString("openid");
                expiresIn = response.getString("expires_in");
            } catch (Throwable e) {
                onAuthCancel();
                return;
            }
            // Only the token and the openid must be non-empty; an empty expires_in is still saved.
            if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openId)) {
                onAuthCancel();
                return;
            }
            mAdapter.saveCredentials(accessToken, openId, expiresIn);
            onAuthFinished();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            onAuthCancel();
        }
    }

    public final void onAuthCancel() {
        if (PatchProxy.applyVoid(null, this, QQSSOActivity.class, "4")) {
            return;
        }
        // Callers read the cancellation from the Serializable "exception" extra.
        setResult(Activity.RESULT_CANCELED, new Intent().putExtra("exception", new SSOCancelException()));
        finish();
    }

    public final void onAuthFinished() {
        if (PatchProxy.applyVoid(null, this, QQSSOActivity.class, "3")) {
            return;
        }
        setResult(Activity.RESULT_OK);
        finish();
    }
}
