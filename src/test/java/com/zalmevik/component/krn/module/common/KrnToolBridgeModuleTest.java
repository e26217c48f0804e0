package com.zalmevik.component.krn.module.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.kwai.bridge.BridgeCenter;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import bridge2.LoadCallback;

/** A KRN page keeps strings in the app's cache through the tools namespace that the services list registers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class KrnToolBridgeModuleTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void aPageReadsBackTheStringsItCachedAndEmptyForOthers() {
        List<Object> answers = new ArrayList<>();
        LoadCallback<Object> callback = new LoadCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                answers.add(result);
            }

            @Override
            public void onError(int code, String msg, Bundle errorData) {
                answers.add("error " + code + " " + msg);
            }
        };
        BridgeCenter.call(null, "tools", "setCacheString", "{\"cacheData\":\"{\\\"song\\\":\\\"s1\\\"}\"}", callback);
        BridgeCenter.call(null, "tools", "getCacheString", "{\"cacheKeys\":\"[\\\"song\\\",\\\"other\\\"]\"}", callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        JsonObject cached = (JsonObject) answers.get(0);
        assertEquals("s1", cached.get("song").getAsString());
        assertEquals("", cached.get("other").getAsString());
    }
}
