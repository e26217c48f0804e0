package com.kwai.hisense.features.social.im.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.kwai.bridge.BridgeCenter;
import com.kwai.bridge.context.AbsBridgeContext;
import com.kwai.hisense.features.social.im.bridge.model.JsDeviceInfoResultParams;
import com.kwai.hisense.features.social.im.bridge.model.JsSidTokenResult;
import com.kwai.hisense.features.social.im.util.UserInfoCache;
import com.kwai.hisense.features.usercenter.relation.ui.UserRelationBindFragment;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.init.module.AzerothInitModule;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.zalmevik.component.krn.module.network.KrnObjectResult;
import com.zalmevik.framework.common.model.userinfo.User;

import account.token.UserTokenManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import bridge2.LoadCallback;

/** KRN pages reach the IM, intimate-relation and ui namespaces (registered by the services list) through BridgeCenter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class KrnSocialBridgesTest {

    @After
    public void dropApplication() throws Exception {
        UserTokenManager.getInstance().setPassToken("");
        UserTokenManager.getInstance().setSsecurity("");
        AppStartTest.dropDefaultEventBus();
    }

    /** A robot page hands its bot's name and head to the chat's user cache; a call missing one is refused. */
    @Test
    public void syncChatUserInfoPutsTheBotInTheChatUserCache() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Object> answers = new ArrayList<>();
        call(activity, "imvIm", "syncChatUserInfo", "{\"botId\":\"b7\",\"nickname\":\"小助手\",\"headUrl\":\"http://h/b7.png\"}", answers);
        call(activity, "imvIm", "syncChatUserInfo", "{\"botId\":\"b8\",\"nickname\":\"\",\"headUrl\":\"http://h/b8.png\"}", answers);

        assertEquals(2, answers.size());
        assertEquals(1, ((KrnObjectResult) answers.get(0)).getMResult());
        assertEquals(-1, ((KrnObjectResult) answers.get(1)).getMResult());
        User bot = UserInfoCache.getInstance().getUser("b7");
        assertEquals("小助手", bot.name);
        assertEquals(10, bot.imUserType);
    }

    /** A page asks to bind a relation with a user: the bind dialog opens for that user on the page's activity. */
    @Test
    public void showBindDialogWithUserOpensTheBindDialog() {
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        call(activity, "intimate", "showBindDialogWithUser",
                "{\"targetId\":\"u5\",\"targetName\":\"Ann\",\"targetHeaderUrl\":\"http://h/u5.png\"}", new ArrayList<>());

        boolean shown = false;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            shown |= f instanceof UserRelationBindFragment;
        }
        assertTrue(shown);
    }

    /** A web page asks for dark status-bar text (style 0), then the default (1), over a transparent bar. */
    @Test
    public void setStatusBarStyleTurnsTheTopActivitysBarTextDarkOrLight() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Object> answers = new ArrayList<>();
        call(activity, "ui", "setStatusBarStyle", "{\"style\":0}", answers);
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        call(activity, "ui", "setStatusBarStyle", "{\"style\":1}", answers);
        flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(0, flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        assertEquals(2, answers.size());
        assertEquals(null, answers.get(0));
    }

    /** A web page asks for the device: its system, model and the name the user gave it; the privacy kit withholds the IMEI. */
    @Test
    public void getDeviceInfoAnswersTheSystemModelAndDeviceName() {
        new AzerothInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Settings.Global.putString(activity.getContentResolver(), Settings.Global.DEVICE_NAME, "Ann's phone");
        List<Object> answers = new ArrayList<>();
        call(activity, "webview", "getDeviceInfo", "{}", answers);

        JsDeviceInfoResultParams.Data data = ((JsDeviceInfoResultParams) answers.get(0)).getData();
        assertEquals(Build.VERSION.RELEASE, data.mSys);
        assertEquals(Build.MANUFACTURER + "(" + Build.MODEL + ")", data.mMod);
        assertEquals("Ann's phone", data.mDeviceName);
        assertEquals("", data.mIMEI);
    }

    /** A merchant page asks for the login: the user's pass token and its security key go out under their own keys. */
    @Test
    public void getSidTokenAnswersTheLoginTokenAndItsKey() {
        new AzerothInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        UserTokenManager.getInstance().setPassToken("pt-1");
        UserTokenManager.getInstance().setSsecurity("sec-1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Object> answers = new ArrayList<>();
        call(activity, "merchant", "getSidToken", "{\"sid\":\"imv.api\",\"forceRefresh\":false}", answers);

        JsSidTokenResult result = (JsSidTokenResult) answers.get(0);
        assertEquals("pt-1", result.mToken);
        assertEquals("sec-1", result.mSecurity);
    }

    private static void call(FragmentActivity activity, String nameSpace, String name, String params, List<Object> answers) {
        AbsBridgeContext page = new AbsBridgeContext() {
            @Override
            public String getBizId() {
                return "krn";
            }

            @Override
            public Context getContext() {
                return activity;
            }
        };
        BridgeCenter.call(page, nameSpace, name, params, new LoadCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                answers.add(result);
            }

            @Override
            public void onError(int code, String msg, Bundle errorData) {
                answers.add("error " + code + " " + msg);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }
}
