package com.kwai.sun.hisense.init.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.a_2;

import inject.BundleReader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs2.AppPreferences;
import app.util6.AppContextHolder;
import safemode.CrashSafeModelHelper;

@RunWith(RobolectricTestRunner.class)
public class SdkInitModulesTest {

    private Application application;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        AppContextHolder.instance = null;
        AppContextHolder.init(application, false, "", 0, "", "");
    }

    @Test
    public void crashHandlerModuleCountsACrashForSafeModeAndHandsItOn() {
        CrashSafeModelHelper.INSTANCE.cleanSafeModel();
        List<Throwable> handedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.add(throwable));
        try {
            new CrashHandlerInitModule().onCreateApp(application);

            RuntimeException crash = new RuntimeException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            assertEquals(1, AppPreferences.getInstance().getInt(CrashSafeModelHelper.CRASH_COUNT_KEY, 0));
            assertEquals(1, handedOn.size());
            assertSame(crash, handedOn.get(0));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            CrashSafeModelHelper.INSTANCE.cleanSafeModel();
        }
    }

    @Test
    public void mvpModuleLetsBindersReadProvidedFieldsByName() {
        new MVPInitModule().attachContext(application);

        a_2 table = new a_2().n("at_user", new Accessor<String>() {
            @Override
            public String get() {
                return "user-1";
            }
        });

        assertTrue(BundleReader.has(table, "at_user"));
        assertEquals("user-1", BundleReader.get(table, "at_user"));
        assertFalse(BundleReader.has(table, "cnt_subject"));
    }
}
