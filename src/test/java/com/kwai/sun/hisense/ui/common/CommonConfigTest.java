package com.kwai.sun.hisense.ui.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.module.component.common.utils.PreferenceUtils;
import com.kwai.sun.hisense.ui.common.model.SystemConfigResponse;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ApiService;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The system config that ActivationHelper.refresh asks for: a fetched config is used and saved,
 * and a failed fetch falls back to the saved copy. The server is a proxy of ApiService that
 * answers in place, so nothing leaves the machine.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonConfigTest {
    private ApiService realService;
    private Observable<SystemConfigResponse> answer;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.init(app, true);
        GlobalData.setApplication(app);
        GlobalData.initialize(app);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        realService = ApiClient.getInstance().apiService;
        ApiClient.getInstance().apiService = (ApiService) Proxy.newProxyInstance(
                ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class},
                (proxy, method, args) -> answer);
    }

    @After
    public void tearDown() {
        ApiClient.getInstance().apiService = realService;
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void failedFetchFallsBackToSavedConfigAndFetchedConfigIsSaved() {
        PreferenceUtils.setDefaultString(GlobalData.app(), "key_pref_system_config",
                "{\"enableFindTune\":true}");
        answer = Observable.error(new IOException("offline"));
        CommonConfig.getInstance().requestConfig();
        assertTrue(CommonConfig.getInstance().isFindTuneEnabled());
        assertFalse(CommonConfig.getInstance().isGiftTaskEnabled());

        SystemConfigResponse fetched = new SystemConfigResponse();
        fetched.enableGiftTask = true;
        answer = Observable.just(fetched);
        CommonConfig.getInstance().requestConfig();
        assertTrue(CommonConfig.getInstance().isGiftTaskEnabled());
        assertFalse(CommonConfig.getInstance().isFindTuneEnabled());

        // The fetched config replaced the saved copy, so the next failure falls back to it.
        answer = Observable.error(new IOException("offline"));
        CommonConfig.getInstance().requestConfig();
        assertTrue(CommonConfig.getInstance().isGiftTaskEnabled());
    }
}
