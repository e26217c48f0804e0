package com.zalmevik.component.krn.module.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.kwai.bridge.BridgeCenter;
import com.kwai.bridge.context.AbsBridgeContext;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import bridge2.LoadCallback;

/** A KRN page has a picture prepared under its policy through the "media" bridge (services list), then releases it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class MediaBridgeModuleTest {
    private static final String SCHEMA = "imv.media.image-preparation/v1";
    private static final String POLICY = "{\"schemaVersion\":1,\"format\":\"jpeg\",\"maxWidth\":100,\"maxHeight\":100,"
            + "\"maxBytes\":200000,\"quality\":90,\"minQuality\":50,\"onlyScaleDown\":true}";

    private final List<Object> answers = new ArrayList<>();
    private final LoadCallback<Object> callback = new LoadCallback<Object>() {
        @Override
        public void onSuccess(Object result) {
            answers.add(result);
        }

        @Override
        public void onError(int code, String msg, Bundle errorData) {
            answers.add(code + " " + msg + " " + errorData.getString("requestId"));
        }
    };

    @After
    public void dropApplication() throws Exception {
        // The module keeps one registry for the process, made on this test's cache folder.
        ReflectionHelpers.setStaticField(MediaBridgeModule.class, "registryInstance", null);
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void aPictureIsScaledIntoThePolicyAndItsTokenReleasesTheFile() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File source = new File(app.getFilesDir(), "wide.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }

        call("prepareImage", "{\"schema\":\"" + SCHEMA + "\",\"requestId\":\"r1\",\"uri\":\"" + Uri.fromFile(source)
                + "\",\"policy\":" + POLICY + "}");
        assertTrue(String.valueOf(answers), answers.get(0) instanceof JsonObject);
        JsonObject asset = ((JsonObject) answers.get(0)).getAsJsonObject("asset");
        assertEquals(100, asset.get("width").getAsInt());
        assertEquals(50, asset.get("height").getAsInt());
        assertEquals("image/jpeg", asset.get("mimeType").getAsString());
        File prepared = new File(Uri.parse(asset.get("uri").getAsString()).getPath());
        assertTrue(prepared.isFile());
        assertEquals(prepared.length(), asset.get("size").getAsLong());

        call("releasePreparedImage", "{\"schema\":\"" + SCHEMA + "\",\"requestId\":\"r2\",\"releaseToken\":\""
                + asset.get("releaseToken").getAsString() + "\"}");
        assertTrue(((JsonObject) answers.get(1)).get("released").getAsBoolean());
        assertFalse(prepared.exists());
    }

    @Test
    public void badEnvelopesPoliciesSourcesAndTokensAnswerTheirErrorCodes() throws Exception {
        call("prepareImage", "{\"schema\":\"v0\",\"requestId\":\"a\",\"uri\":\"file:///none.jpg\",\"policy\":" + POLICY + "}");
        call("prepareImage", "{\"schema\":\"" + SCHEMA + "\",\"requestId\":\"b\",\"uri\":\"file:///none.jpg\","
                + "\"policy\":{\"schemaVersion\":1,\"format\":\"png\"}}");
        call("prepareImage", "{\"schema\":\"" + SCHEMA + "\",\"requestId\":\"c\",\"uri\":\"file:///none.jpg\",\"policy\":" + POLICY + "}");
        call("releasePreparedImage", "{\"schema\":\"" + SCHEMA + "\",\"requestId\":\"d\",\"releaseToken\":\"../x\"}");
        assertEquals("400 INVALID_INPUT a", answers.get(0));
        assertEquals("400 INVALID_INPUT b", answers.get(1));
        assertEquals("500 IO_FAILED c", answers.get(2));
        assertEquals("400 INVALID_INPUT d", answers.get(3));
    }

    /** Calls the bridge as a page does and waits for the answer, which comes back on the main thread. */
    private void call(String method, String params) throws InterruptedException {
        int before = answers.size();
        Context app = RuntimeEnvironment.getApplication();
        AbsBridgeContext page = new AbsBridgeContext() {
            @Override
            public String getBizId() {
                return "krn";
            }

            @Override
            public Context getContext() {
                return app;
            }
        };
        BridgeCenter.call(page, "media", method, params, callback);
        long deadline = System.currentTimeMillis() + 10000;
        while (answers.size() == before && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
