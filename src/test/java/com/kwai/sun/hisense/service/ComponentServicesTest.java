package com.kwai.sun.hisense.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.kwai.component.serviceloader.call.Call0;
import com.kwai.component.serviceloader.function.BiFunctionService;
import com.kwai.module.component.service.interfaces.IContextProviderService;
import com.kwai.module.component.service.interfaces.IWebService;
import com.kwai.sun.hisense.ui.webView.WebViewActivity;

import service.ServiceLocator;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The component services that the app provides, found by their interfaces the way modules look them up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"},
        shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class ComponentServicesTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void webServicesOpenTheUrlInTheWebPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.INSTANCE.get(IWebService.class).openInWebview(activity, "https://m.example/help");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://m.example/help", opened.getStringExtra(WebViewActivity.PARAM_WEB_VIEW_URL));

        @SuppressWarnings("unchecked")
        BiFunctionService<Context, String, ?> call = ServiceLocator.INSTANCE.get(BiFunctionService.class);
        call.call(activity, "https://m.example/about");
        assertEquals("https://m.example/about",
                shadowOf(activity).getNextStartedActivity().getStringExtra(WebViewActivity.PARAM_WEB_VIEW_URL));
    }

    @Test
    public void contextServicesAnswerTheApplication() {
        // The application that the app holds for everyone (set on its first start in this process).
        Context app = HisenseApplication.getAppContext();
        IContextProviderService provider = ServiceLocator.INSTANCE.get(IContextProviderService.class);
        assertSame(app, provider.getApplication());
        assertSame(app, provider.getContext());
        assertSame(app, ServiceLocator.INSTANCE.get(Call0.class).call());
    }
}
