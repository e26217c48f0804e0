/*
 * Screen where the user enters an SMS code, either to sign in by phone or, when the intent's type
 * is "bind", to bind a phone number. getArgs reads phone, countryCode and the mode from the
 * intent, and onCreate wires the views before getVerifyCode asks the server to send the code. If
 * the server demands an identity check, getVerifyCode runs the verification flow and retries with
 * the tokens it returns. When the code field reports a code, verifyCode either binds the phone and
 * closes with RESULT_OK, or signs in and stores the credentials. After sign-in, getInfo loads the
 * profile to choose between the user-info collection screen and the main screen. Every request is
 * bound to the activity's DESTROY event, so its callbacks do not run after destruction.
 */
package com.kwai.sun.hisense.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.component.feature.verification.FaceVerificationHelper;
import com.zalmevik.feature.apis.common.model.AccountBindInfoChangeEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.dataclick.util.okhttp.ApiError;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.PaySdkInitModule;
import com.kwai.sun.hisense.ui.login.view.VerifyCodeEditText;
import com.kwai.sun.hisense.ui.view.CountDownTextView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.logging2.Logger2;

import analytics.events.LoginEventLogger;
import app.network3.ErrorManager;
import login.LoginManager;
import service.ServiceLocator;
import app.service.api.NetworkClient;
import app.bridge6.UserProfileProvider;
import app.analytics.KanasReporter;
import app.launcher.link.SessionHelper;
import app.util6.ClickThrottle;
import account.token.UserTokenManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@SuppressLint("CheckResult")
public class VerifyCodeActivity extends BaseActivity {
    /**
     * Request code for the user-info collection screen started from getInfo; onActivityResult
     * closes this screen with RESULT_OK when that screen returns RESULT_OK.
     */
    public static final int EDIT_INFO_REQUEST_CODE = 1;
    /**
     * Both views are looked up in onCreate from the layout; onDestroy stops the cursor blink and
     * the countdown.
     */
    public VerifyCodeEditText verifyCodeEt;
    public CountDownTextView verifyCodeResendTv;

    /**
     * Set by getArgs from the intent extras; a null or empty phone makes getVerifyCode and
     * verifyCode return without sending a request.
     */
    public String phone;
    public String countryCode;
    /**
     * True only when the type extra equals "bind". It selects the code length, the page name, the
     * SMS type argument and which request verifyCode sends.
     */
    public boolean isBind;

    /**
     * The three extras written here are the ones getArgs reads back; the calling activity gets
     * RESULT_OK through requestCode on the success paths that call setResult.
     */
    public static void showForResult(Activity activity, String phone, String countryCode, String type, int requestCode) {
        if (PatchProxy.isSupport(VerifyCodeActivity.class)
                && PatchProxy.applyVoid(new Object[]{activity, phone, countryCode, type, requestCode}, null, VerifyCodeActivity.class, "1")) {
            return;
        }
        Intent intent = new Intent(activity, VerifyCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    public final void getArgs() {
        if (PatchProxy.applyVoid(null, this, VerifyCodeActivity.class, "4")) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("phone");
            countryCode = intent.getStringExtra("countryCode");
            String type = intent.getStringExtra("type");
            // TextUtils.equals accepts null, so an intent with no type extra selects login mode.
            isBind = TextUtils.equals(type, "bind");
        }
    }

    public final void getInfo(final String userId) {
        if (PatchProxy.applyVoidOneRefs(userId, this, VerifyCodeActivity.class, "12")) {
            return;
        }
        // With a null or empty id, no profile request is made.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // The profile response is stored in UserProfileProvider before the choice of where to go
        // next.
        NetworkClient.getInstance().apiService.getUserProfile(userId, -1)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissProgressDialog();
                    ServiceLocator.INSTANCE.get(UserProfileProvider.class).setAvatarUrl(userId);
                    ServiceLocator.INSTANCE.get(UserProfileProvider.class).setProfile(response);
                    Activity context = VerifyCodeActivity.this;
                    // A profile that needs updating sends the user to UserInfoCollectionHelper and
                    // closes with RESULT_OK. Otherwise LoginEvent is posted, push is registered
                    // and LoginManager opens the main screen with this intent.
                    if (response.needUpdateUserInfo) {
                        LoginEventLogger.logLoginSucceed("phone", true);
                        UserInfoCollectionHelper.startCollection(context, userId, "MOBILE", phone, response, EDIT_INFO_REQUEST_CODE);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        LoginEventLogger.logLoginSucceed("phone", false);
                        EventBus.getDefault().post(new LoginEvent());
                        SessionHelper.registerPush();
                        LoginManager.startMainActivity(getIntent());
                    }

                }, exception -> {
                    dismissProgressDialog();
                    // Error code 253 is treated like the needs-update case, but with no profile to
                    // pass. Other errors are logged and offered to AccountLockedHandler first,
                    // reaching ErrorManager only when that handler returns false.
                    if (exception instanceof ApiError && ((ApiError) exception).getErrorCode() == 253) {
                        LoginEventLogger.logLoginSucceed("phone", true);
                        UserInfoCollectionHelper.startCollection(VerifyCodeActivity.this, userId, "MOBILE", phone, null, EDIT_INFO_REQUEST_CODE);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        LoginEventLogger.logLoginError("phone", exception, "business");
                        if (!AccountLockedHandler.INSTANCE.handleError(VerifyCodeActivity.this, exception)) {
                            ErrorManager.handleError(exception);
                        }
                    }
                });
    }

    @Override
    public String getPageName() {
        return isBind ? "BIND_PHONE_CODE" : "LOG_IN_CODE";
    }

    public final void getVerifyCode(String phone, String countryCode) {
        if (PatchProxy.applyVoidTwoRefs(phone, countryCode, this, VerifyCodeActivity.class, "8")) {
            return;
        }
        // A plain send passes null for both verification tokens; the verification retry supplies
        // them later.
        getVerifyCode(phone, countryCode, null, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, VerifyCodeActivity.class, "2")) {
            return;
        }
        getArgs();
    }

    public final void initViews() {
        if (PatchProxy.applyVoid(null, this, VerifyCodeActivity.class, "5")) {
            return;
        }
        // Bind codes are 6 characters and login codes 4. The field hands its text to verifyCode
        // through this callback, together with the stored phone and country code.
        verifyCodeEt.setCodeLength(isBind ? 6 : 4);
        verifyCodeEt.setOnVerifyCodeImpl(text -> verifyCode(phone, countryCode, text.toString()));
        // 500 ms after setup, the field takes focus with the cursor at position 0 and the keyboard
        // opens.
        verifyCodeEt.postDelayed(() -> {
            verifyCodeEt.requestFocus();
            verifyCodeEt.setSelection(0);
            UiStringUtils.showKeyboard(verifyCodeEt);
        }, 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(VerifyCodeActivity.class)
                && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data, this, VerifyCodeActivity.class, "13")) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only the collection screen's RESULT_OK is passed on; any other result leaves this screen
        // open.
        if (requestCode == EDIT_INFO_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.applyVoid(null, this, VerifyCodeActivity.class, "7")) {
            return;
        }
        // After the default back handling, the cancellation is logged and the pay SDK is told
        // binding was cancelled, in either mode, just as the close button does.
        super.onBackPressed();

        LoginEventLogger.logLoginCancel("phone");
        PaySdkInitModule.notifyBindCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, VerifyCodeActivity.class, "3")) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        verifyCodeEt = (VerifyCodeEditText) findViewById(R.id.verify_code_et);
        verifyCodeResendTv = (CountDownTextView) findViewById(R.id.verify_code_resend_tv);
        findViewById(R.id.close_iv).setOnClickListener(v -> {
            LoginEventLogger.logLoginCancel("phone");
            PaySdkInitModule.notifyBindCancel();
            finish();
        });
        verifyCodeResendTv.setOnClickListener(v -> {
            // ClickThrottle drops taps that come too soon after the previous one, so rapid taps do
            // not send several SMS requests.
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            getVerifyCode(phone, countryCode);
        });
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).titleBar(findViewById(R.id.close_iv)).init();

        // initViews and the first getVerifyCode read isBind, phone and countryCode, so they rely
        // on getArgs having already filled them; the first SMS is requested as soon as the screen
        // is created.
        initViews();
        getVerifyCode(phone, countryCode);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, VerifyCodeActivity.class, "6")) {
            return;
        }
        super.onDestroy();
        // Stops the field's blink and the countdown so neither keeps running after the activity is
        // gone.
        verifyCodeEt.cancelCursorBlink();
        verifyCodeResendTv.cancelCountDown();
    }

    public final void reportBindResult(String type, String source, String result, int code, String msg) {
        if (PatchProxy.isSupport(VerifyCodeActivity.class) && PatchProxy.applyVoid(new Object[]{type, source, result, code, msg}, this, VerifyCodeActivity.class, "10")) {
            return;
        }
        // The message is added only when it is non-empty, so the success report, which passes "",
        // has no erro_msg entry. Example: a failure that is not an ApiError reports code -1 with
        // its own message.
        Bundle bundle = new Bundle();
        bundle.putString("bind_operate", type);
        bundle.putString("channel_type", source);
        bundle.putString("result", result);
        bundle.putInt("erro_code", code);
        if (!TextUtils.isEmpty(msg)) {
            bundle.putString("erro_msg", msg);
        }
        KanasReporter.reportTaskOfType3("BIND_OPERATE_RESULT_ITEM", bundle);
    }

    public final void verifyCode(String phone, String countryCode, String code) {
        if (PatchProxy.applyVoidThreeRefs(phone, countryCode, code, this, VerifyCodeActivity.class, "11")) {
            return;
        }
        // With no phone, nothing is sent and no progress dialog appears.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (isBind) {
            showProgressDialog(false);
            // A successful bind reports the result, posts AccountBindInfoChangeEvent, tells the
            // pay SDK and closes with RESULT_OK. A failure reports the ApiError code (or -1 for
            // other errors) and leaves the screen open for another try.
            NetworkClient.getInstance().apiService.bindPhone("imv.api", phone, countryCode, code).compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        dismissProgressDialog();
                        LoginEventLogger.logCodeResult(true, false);
                        reportBindResult("bind", "PHONE", "success", 0, "");
                        EventBus.getDefault().post(new AccountBindInfoChangeEvent());
                        PaySdkInitModule.notifyBindSuccess();
                        setResult(RESULT_OK);
                        finish();
                    }, throwable -> {
                        reportBindResult("bind", "PHONE", "fail", throwable instanceof ApiError ? ((ApiError) throwable).getErrorCode() : -1, throwable.getMessage());
                        dismissProgressDialog();
                        LoginEventLogger.logCodeResult(false, false);
                        ErrorManager.handleError(throwable);
                    });
        } else {
            KanasReporter.reportOperationTask("LOG_IN_PHONE_PIN");
            showProgressDialog(false);
            // A successful login writes the returned credentials to UserTokenManager, then getInfo
            // loads the profile by getUserId. The progress dialog is not dismissed here; getInfo's
            // callbacks do that.
            NetworkClient.getInstance().apiService.loginByMobileCode("imv.api", phone, countryCode, code)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> {
                        LoginEventLogger.logCodeResult(true, true);
                        UserTokenManager.getInstance().setUserId(user.geteUserId());
                        UserTokenManager.getInstance().setNewUserId(user.getUserId());
                        UserTokenManager.getInstance().setSsecurity(user.getSsecurity());
                        UserTokenManager.getInstance().setSalt(user.getSalt());
                        UserTokenManager.getInstance().setPassToken(user.getPassToken());
                        getInfo(user.getUserId());
                    }, throwable -> {
                        dismissProgressDialog();
                        LoginEventLogger.logCodeResult(false, true);
                        LoginEventLogger.logLoginError("phone", throwable, "passport");
                        ErrorManager.handleError(throwable);
                    });
        }
    }

    public final void getVerifyCode(String phone, String countryCode, String checkToken,
                               String token) {
        if (PatchProxy.applyVoidFourRefs(phone, countryCode, checkToken, token, this, VerifyCodeActivity.class, "9")) {
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // In login mode all stored tokens are cleared before a code is requested, so sign-in
        // starts without the previous session; bind mode leaves them in place.
        if (!isBind) {
            UserTokenManager.getInstance().clearAll();
        }
        // The first argument differs between bind and login. checkToken and token are null on a
        // plain send and carry the verification results on a retry.
        NetworkClient.getInstance().apiService.sendSmsCodeWithVerification(
                isBind ? "2498" : "101", phone,
                countryCode, checkToken, token)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(none -> {
                    // The countdown starts only after the server accepts the send; a failure
                    // cancels it.
                    verifyCodeResendTv.startCountDown();
                }, throwable -> {
                    verifyCodeResendTv.cancelCountDown();
                    // error codes in this range carry a url for a slide verification
                    if ((throwable instanceof ApiError) && ((ApiError) throwable).getObj() instanceof JSONObject &&
                            ((ApiError) throwable).getErrorCode() >= 400001 && ((ApiError) throwable).getErrorCode() <= 410999) {
                        // Example: error code 400500 with a JSONObject payload and a non-empty url
                        // opens the verification flow, while 411000 falls outside the range and
                        // goes to ErrorManager.
                        try {
                            JSONObject jsonObject = (JSONObject) ((ApiError) throwable).getObj();
                            String url = jsonObject.optString("url");
                            if (!TextUtils.isEmpty(url)) {
                                FaceVerificationHelper.INSTANCE.verifyWithDefaults(this, url, map -> {
                                    // The verification result can arrive after the screen has
                                    // started finishing; in that case no retry is sent.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    Logger2.ImLogger.log("SlideVerification", map.toString());
                                    // Both map values must be non-empty to retry. They are passed
                                    // in order as checkToken and token to this same method, so
                                    // another in-range error can start verification again.
                                    String checkTokenKey = map.get("ztIdentityVerificationType");
                                    String tokenKey = map.get("ztIdentityVerificationCheckToken");
                                    if (!TextUtils.isEmpty(checkTokenKey) && !TextUtils.isEmpty(tokenKey)) {
                                        getVerifyCode(phone, countryCode, checkTokenKey, tokenKey);
                                    } else {
                                        ToastUtil.showToast("认证数据异常请重试");
                                    }
                                }, integer -> {
                                    // The failure callback receives an integer, which is only
                                    // logged before the retry toast.
                                    Logger2.ImLogger.log("SlideVerification", "failed:" + integer);
                                    ToastUtil.showToast("认证失败请重试");
                                });

                            }
                        } catch (Exception e) {

                        }

                    } else {
                        ErrorManager.handleError(throwable);
                    }
                });
    }
}
