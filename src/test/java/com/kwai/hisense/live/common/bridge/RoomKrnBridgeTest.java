package com.kwai.hisense.live.common.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.kwai.bridge.BridgeCenter;
import com.kwai.hisense.live.component.room.handler.NextBoxInfoCacheHandler;
import com.kwai.hisense.live.data.model.RoomInfo;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.zalmevik.component.krn.module.network.KrnObjectResult;
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse;
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import bridge2.LoadCallback;

/** A KRN page's call into the room namespace, as BridgeCenter finds the module the services list registers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class RoomKrnBridgeTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void theRoomAnswersABoxSkinFromItsCacheAndNothingForAnEmptyId() {
        // The skins the room cached on an earlier visit, restored on the room's first update.
        WhaleSharePreference.getInstance().putString("NEXT_BOX_SKIN_INFO", "{\"b1\":{\"topBanner\":\"http://127.0.0.1/top.png\"}}");
        NextBoxInfoCacheHandler.INSTANCE.setLuckBoxVersion("");
        NextBoxInfoCacheHandler.INSTANCE.onRoomInfo(new RoomInfo(), false);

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
        BridgeCenter.call(null, "room", "getMagicBoxSkinInfo", "{\"boxSkuId\":\"b1\"}", callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        Object skin = ((KrnObjectResult) answers.get(0)).getData();
        assertEquals("http://127.0.0.1/top.png", ((NewGiftMarketInfoResponse.SkuInfo.LuckBoxSkinInfo) skin).topBanner);

        BridgeCenter.call(null, "room", "getMagicBoxSkinInfo", "{\"boxSkuId\":\"\"}", callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, answers.size());
        assertNull(((KrnObjectResult) answers.get(1)).getData());
    }
}
