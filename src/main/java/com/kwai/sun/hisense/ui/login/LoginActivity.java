/*
 * Phone-number entry screen for both signing in and binding a phone, the mode chosen by the verify
 * type extra read in initData. onCreate binds the views, wires throttled click handlers and a text
 * watcher that enables Next only for 11-character input, then initViews sets the layout for the
 * mode. Next hands the number and country code to VerifyCodeActivity for a result.
 * onActivityResult either reports success through the LoginManager callback and finishes, or
 * clears stored tokens after a failed sign-in. onDestroy drops that callback and the keyboard
 * listener.
 */
package com.kwai.sun.hisense.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.drouter.annotation.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.framework.common.tools.hisense.util.SoftInputKeyBoardUtil;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.EditTextWithClearButton;

import display.ScreenUtils;

import java.util.Objects;

import app.util6.ClickThrottle;

import login.LoginManager;

import login.accounthistory.LocalAccountHistory;

import analytics.events.LoginEventLogger;

import app.font2.FontManager;

import account.token.UserTokenManager;

import textwatcher.TextWatcherAdapter;

/**
 * 登录
 */
@SuppressLint("NonConstantResourceId")
@Router(scheme = "hisense", host = "user", path = "/login")
public class LoginActivity extends BaseActivity {
    /**
     * Intent extra: when false in bind mode, the plain title shows instead of the bind info block;
     * if absent it counts as true.
     */
    public static final String KEY_SHOW_BIND_INFO = "show_bind_info";
    /**
     * Value of KEY_VERIFY_TYPE that puts the screen in bind mode; any other value, or none, means
     * sign-in.
     */
    public static final String VERIFY_TYPE_BIND = "bind";
    public static final String KEY_VERIFY_TYPE = "verify_type";

    public View tvLoginTitle;
    public View llBindPhoneInfo;
    public TextView tvOneKeyBindTips;
    public ImageView ivClose;
    public View clLoginRootView;
    public TextView countryCodeTv;
    public EditTextWithClearButton phoneEt;
    public TextView nextTv;

    /**
     * Request code for VerifyCodeActivity; onActivityResult ignores results that carry any other
     * code.
     */
    public static final int VERIFY_CODE_REQUEST_CODE = 1;

    /**
     * May be null; it is always compared with TextUtils.equals, so null falls into sign-in mode.
     */
    public String type;
    public boolean showBindInfo = true;

    /**
     * Watches the window for the keyboard showing and hiding; its listener is added in initViews
     * and removed in onDestroy.
     */
    public final SoftInputKeyBoardUtil softInputKeyBoardUtil = new SoftInputKeyBoardUtil();

    /**
     * Starts whichever class LocalAccountHistory names as the login target, which need not be this
     * activity.
     */
    public static void show(Context context) {
        // When PatchProxy reports the call as handled, the method returns without running its own
        // body; every method of this class begins with such a check.
        if (PatchProxy.applyVoidOneRefs(context, null, LoginActivity.class, "1")) {
            return;
        }
        final Class<?> targetClazz = LocalAccountHistory.INSTANCE.getLoginTargetClass();
        Intent intent = new Intent(context, targetClazz);
        // CLEAR_TASK only takes effect together with NEW_TASK, so the old task is wiped and the
        // login target becomes its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, LoginActivity.class, "2")) {
            return;
        }
        super.initData(savedInstanceState);
        type = getIntent().getStringExtra(KEY_VERIFY_TYPE);
        // Missing extras leave type null and showBindInfo true.
        showBindInfo = getIntent().getBooleanExtra(KEY_SHOW_BIND_INFO, true);
    }

    public void clickClose() {
        if (PatchProxy.applyVoid(null, this, LoginActivity.class, "5")) {
            return;
        }
        LoginEventLogger.logCloseButton();
        finish();
    }

    public void clickNext() {
        if (PatchProxy.applyVoid(null, this, LoginActivity.class, "7")) {
            return;
        }
        LoginEventLogger.logNextPhoneButton();
        // Sends the raw input text, not the trimmed copy that enableNext checked; requireNonNull
        // throws if the field has no text object.
        VerifyCodeActivity.showForResult(LoginActivity.this,
                Objects.requireNonNull(phoneEt.getText()).toString(), countryCodeTv.getText().toString(),
                type, VERIFY_CODE_REQUEST_CODE);
    }

    public final void enableNext() {
        if (PatchProxy.applyVoid(null, this, LoginActivity.class, "6")) {
            return;
        }
        // Only the length is checked, after trimming outer spaces: " 13800000000 " trims to 11
        // characters and enables Next, 10 or 12 characters disable it, and inner spaces count
        // toward the length.
        String phone = Objects.requireNonNull(phoneEt.getText()).toString().trim();
        nextTv.setEnabled(phone.length() == 11);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, LoginActivity.class, "3")) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.clLoginRootView = findViewById(R.id.cl_login_root_view);
        ivClose = findViewById(R.id.close_iv);
        tvLoginTitle = findViewById(R.id.tv_login_title);
        llBindPhoneInfo = findViewById(R.id.ll_bind_phone_info);
        tvOneKeyBindTips = findViewById(R.id.tv_one_key_bind_tips);
        countryCodeTv = findViewById(R.id.country_code_tv);
        phoneEt = findViewById(R.id.phone_et);
        nextTv = findViewById(R.id.next_tv);

        // Taps that ClickThrottle reports as too fast are dropped, so rapid taps do not each run
        // the action.
        ivClose.setOnClickListener(view -> {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            clickClose();
        });
        phoneEt
                .addTextChangedListener(
                        new TextWatcherAdapter() {
                            @Override
                            public void afterTextChanged(Editable s) {
                                if (PatchProxy.applyVoidOneRefs(s, this, getClass(), "1")) {
                                    return;
                                }
                                enableNext();
                            }
                        });
        nextTv.setOnClickListener(view -> {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            clickNext();
        });
        // Makes the status bar transparent with dark icons and lets ImmersionBar offset the close
        // button below it.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .titleBar(findViewById(R.id.close_iv))
                .init();
        initViews();
        // Waits 500 ms before focusing and raising the keyboard; in bind mode with bind info
        // shown, this focus also triggers the upward slide set up in initViews.
        phoneEt.postDelayed(() -> {
            phoneEt.requestFocus();
            UiStringUtils.showKeyboard(phoneEt);

        }, 500);
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public final void initViews() {
        if (PatchProxy.applyVoid(null, this, LoginActivity.class, "4")) {
            return;
        }
        //代码设置字体
        countryCodeTv.setTypeface(FontManager.getOswaldMediumFor(this));
        phoneEt.setTypeface(FontManager.getOswaldMediumFor(this));
        // When the keyboard hides, the phone field loses focus, which in bind-info mode slides the
        // root back down.
        softInputKeyBoardUtil.addListener(getWindow(), new SoftInputKeyBoardUtil.KeyBoardShowListener() {
            @Override
            public void onShow(int softKeybardHeight) {
            }

            @Override
            public void onHide() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                phoneEt.clearFocus();
            }
        });

        // Bind mode always gets the close icon; showBindInfo then chooses between the plain title
        // and the bind info block with its slide behaviour.
        if (TextUtils.equals(type, VERIFY_TYPE_BIND)) {
            ivClose.setImageResource(R.drawable.icon_page_action_close);
            if (!showBindInfo) {
                tvLoginTitle.setVisibility(View.VISIBLE);
                llBindPhoneInfo.setVisibility(View.GONE);
            } else {
                tvLoginTitle.setVisibility(View.GONE);
                llBindPhoneInfo.setVisibility(View.VISIBLE);
                // Clears focus and hides the keyboard on any touch, but returns false so the root
                // view still handles the touch itself.
                clLoginRootView.setOnTouchListener((v, event) -> {
                    phoneEt.clearFocus();
                    UiStringUtils.hideKeyboard(v);
                    return false;
                });

                // Moves the whole root up 100 dp over 280 ms while the field has focus, and back
                // to 0 when it loses focus.
                phoneEt.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        clLoginRootView.animate()
                                .translationY(-ScreenUtils.dpToPx(100.0F))
                                .setDuration(280)
                                .start();
                    } else {
                        clLoginRootView.animate()
                                .translationY(0)
                                .setDuration(280)
                                .start();
                    }
                });
            }
        } else {
            // Sign-in mode, including a null type: title shown, bind info hidden.
            tvLoginTitle.setVisibility(View.VISIBLE);
            llBindPhoneInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPageName() {
        Object result = PatchProxy.apply(null, this, LoginActivity.class, "10");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // The page name depends only on the mode.
        return TextUtils.equals(type, VERIFY_TYPE_BIND) ? "BIND_PHONE" : "LOG_IN_PHONE";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(LoginActivity.class) && PatchProxy.applyVoidThreeRefs(requestCode,
                resultCode, data, this, LoginActivity.class,
                "8")) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VERIFY_CODE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The callback is optional; without one the result is still passed back to the
                // caller.
                if (LoginManager.getInstance().getLoginCallback() != null) {
                    LoginManager.getInstance().getLoginCallback().onLoginSuccess();
                }
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // After a canceled or failed verification, stored tokens are cleared only in
                // sign-in mode; bind mode keeps the existing session.
                if (!TextUtils.equals(type, VERIFY_TYPE_BIND)) {
                    // 未完成验证时清除登录信息
                    UserTokenManager.getInstance().clearAll();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this,
                LoginActivity.class, "9")) {
            return;
        }
        super.onDestroy();
        // Clears the shared login callback so it does not outlive this screen, and detaches the
        // keyboard listener added in initViews.
        LoginManager.getInstance().clearLoginCallback();
        softInputKeyBoardUtil.removeLayoutListener();
    }
}
