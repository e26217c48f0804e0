package com.kwai.hisense.live.data.service;

import static org.junit.Assert.assertEquals;

import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameListResponse;
import com.zalmevik.framework.dataclick.mock.MockDataRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util6.AppContextHolder;
import app.util8.AppGlobals;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the shared client is built once a class loader, debuggable only if this test builds it first.
@Config(instrumentedPackages = {"analytics.tracker"})
public class IxreNixDataClientTest {

    @Before
    public void initApp() {
        AppContextHolder.instance = null;
        // A debuggable build: the shared client answers registered paths without the network.
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "", 0, "", "");
        AppGlobals.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void clearMocks() {
        MockDataRegistry.INSTANCE.clearAll();
    }

    @Test
    public void roomDataClientRequestsTheGameListPathAndParsesTheGames() {
        MockDataRegistry.INSTANCE.putResponse("/room-server/api/v1/room/cloud/game/getGameList",
                "{\"list\":[{\"appId\":\"g1\",\"name\":\"Snake\",\"icon\":\"i\"}]}");

        CloudGameListResponse response = IxreNixDataClient.INSTANCE.getDataClient().getZennoRioList("r1").blockingFirst();

        assertEquals(1, response.getList().size());
        assertEquals("g1", response.getList().get(0).getAppId());
        assertEquals("Snake", response.getList().get(0).getName());
    }
}
