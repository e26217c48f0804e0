package com.kwai.sun.hisense.init.module;

import android.app.Application;
import android.webkit.CookieManager;

import com.kwai.yoda.Yoda;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent;

import app.init.InitModule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Starts the web container (Yoda) and listens for logout (EventSubscriberIndex lists
 * onMessageEvent), so that web pages keep no cookie of a user who has logged out.
 */
public class YodaInitModule extends InitModule {

    @Override
    public void onCreateApp(Application application) {
        super.onCreateApp(application);
        Yoda.get().init(application);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
