/*
 * Runs a Kwai SDK authorization as soon as the screen is created and reports the outcome to the
 * caller through the activity result. login() builds a listener with three callbacks, and each one
 * ends the screen. Success hands the returned code to the provider and sets RESULT_OK, while
 * cancel and failure set RESULT_CANCELED with an exception in the "exception" extra. onPause and
 * onResume together detect that the user left and came back, after which dispatchTouchEvent lets
 * any tap close the screen.
 */
package com.velbeno.plugin.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.login.KwaiLoginProvider;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.auth.ILoginListener;
import com.kwai.auth.KwaiAuthAPI;
import com.kwai.auth.common.InternalResponse;
import com.kwai.auth.login.kwailogin.KwaiAuthRequest;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class KwaiSSOActivity extends FragmentActivity {
    public static final String TAG = "KwaiSSO";
    public KwaiLoginProvider mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Every method here first offers the call to PatchProxy; when it reports the call handled,
        // the method returns at once, so nothing below runs, not even the provider setup.
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, KwaiSSOActivity.class, "1")) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The provider must exist before login(), which uses it right away for logout and later
        // for storing the token.
        mAdapter = new KwaiLoginProvider(this);
        login();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any value other than the PatchProxyResult class marker is a replacement result and is
        // returned as is.
        Object patchResult = PatchProxy.applyOneRefs(ev, this, KwaiSSOActivity.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }

        // Once the user has come back from the Kwai app, any tap closes this screen.
        if (reEnter && ev.getAction() == MotionEvent.ACTION_UP) {
            finish();
        }

        // The event is still dispatched even right after finish() was called.
        return super.dispatchTouchEvent(ev);
    }

    public final void login() {
        if (PatchProxy.applyVoid(null, this, KwaiSSOActivity.class, "5")) {
            return;
        }
        // Clears any earlier Kwai session before asking for a new authorization.
        mAdapter.logout();
        ILoginListener listener = new ILoginListener() {
            @Override
            public void onSuccess(InternalResponse response) {
                if (PatchProxy.applyVoidOneRefs(response, this, getClass(), "1")) {
                    return;
                }
                response.getCode();

                mAdapter.setKwaiToken(response.getCode());
                KwaiSSOActivity.this.setResult(Activity.RESULT_OK);
                KwaiSSOActivity.this.finish();
            }

            @Override
            public void onCancel() {
                if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
                    return;
                }
                ToastUtil.showToast("取消授权");
                KwaiSSOActivity.this.setResult(Activity.RESULT_CANCELED,
                    new Intent().putExtra("exception", new SSOCancelException()));
                KwaiSSOActivity.this.finish();
            }

            @Override
            public void onFailed(String message, int code, String msg) {
                if (PatchProxy.isSupport(getClass()) &&
                    PatchProxy.applyVoidThreeRefs(message, code, msg, this, getClass(), "2")) {
                    return;
                }
                ToastUtil.showToast("授权失败");
                KwaiSSOActivity.this.setResult(Activity.RESULT_CANCELED,
                    new Intent().putExtra("exception", new SSOLoginFailedException(code, msg)));
                KwaiSSOActivity.this.finish();
            }
        };

        try {
            KwaiAuthRequest authRequest = new KwaiAuthRequest.Builder()
                .setState("hisense_state").setAuthMode("code")
                .setLoginType(1).setPlatformArray(new String[]{"kwai_app", "nebula_app"})
                .build();
            KwaiAuthAPI.getInstance().sendRequest(this, authRequest, listener);
        } catch (Exception e) {
            ToastUtil.showToast("授权失败");
            setResult(Activity.RESULT_CANCELED,
                new Intent().putExtra("exception", new SSOLoginFailedException(0, "SDK异常")));
            KwaiSSOActivity.this.finish();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, KwaiSSOActivity.class, "2")) {
            return;
        }
        super.onResume();
        // hasPausedBefore is still false on the first resume after onCreate, so reEnter only
        // becomes true on a later resume, such as coming back from the Kwai app.
        if (hasPausedBefore) {
            this.reEnter = true;
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, KwaiSSOActivity.class, "3")) {
            return;
        }
        super.onPause();
        hasPausedBefore = true;
    }

    public boolean hasPausedBefore;
    public boolean reEnter;
}
