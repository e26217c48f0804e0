package com.kwai.chat.sdk.signal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.kwai.chat.kwailink.constants.Environment;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.client.KwaiNoticeListener;
import com.kwai.chat.sdk.client.SendAvailableStateChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KwaiSignalManagerTest {
    private final KwaiSignalManager manager = KwaiSignalManager.getInstance();
    private final AtomicReference<RequestInterceptType> verdict =
            new AtomicReference<>(RequestInterceptType.LEGAL);

    @Before
    public void setUp() {
        manager.mClientUserInfo = null;
        manager.unregisterAllNoticeListener();
        manager.mKwaiLinkCurrentConnectState = 0;
        manager.mDefaultSendStateChangeListener.setSendAvailableLastRecord(null);
        manager.init(RuntimeEnvironment.getApplication(), new IMClientAppInfo(), false,
                new CommandRequestInterceptor() {
                    @Override
                    public RequestInterceptType isLegalRequest(PacketData data) {
                        return verdict.get();
                    }

                    @Override
                    public void illegalPacketUidResponseCallback(PacketData data) {
                    }
                });
    }

    private static PacketData packet(String command, byte[] data) {
        PacketData packetData = new PacketData();
        packetData.setCommand(command);
        packetData.setData(data);
        return packetData;
    }

    @Test
    public void pushReachesTheListenerRegisteredForItsCommandOnlyWhileLoggedIn() throws Exception {
        List<String> received = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch delivered = new CountDownLatch(1);
        KwaiSignalListener listener = (myId, command, data) -> {
            received.add(myId + " " + command + " " + new String(data));
            delivered.countDown();
        };
        manager.registerSignalListener(listener, "Push.Patch");
        try {
            // No user is logged in: the packet is dropped.
            manager.mPacketReceiveListener.onReceive(
                    Collections.singletonList(packet("Push.Patch", "early".getBytes())));

            manager.getClientUserInfo().setUserId("42");
            manager.getClientUserInfo().setLogined(true);
            manager.mPacketReceiveListener.onReceive(java.util.Arrays.asList(
                    packet("Push.Other", "other".getBytes()), packet("Push.Patch", "v2".getBytes())));

            assertTrue(delivered.await(5, TimeUnit.SECONDS));
            Thread.sleep(100);
            assertEquals(Collections.singletonList("42 Push.Patch v2"), received);
        } finally {
            manager.unregisterSignalListener(listener);
        }
        assertFalse(KwaiSignalDispatcher.get(null).isAcceptCmd("Push.Patch"));
    }

    @Test
    public void rejectedRequestsGetTheInterceptorsErrorAndNeverReachTheLink() {
        verdict.set(RequestInterceptType.ILLEGAL_COMMAND);
        PacketData response = KwaiSignalDispatcher.get(null).sendSync("Cmd.A", new byte[]{1});
        assertEquals(1015, response.getErrorCode());
        assertEquals(0, response.getData().length);

        verdict.set(RequestInterceptType.ILLEGAL_UID);
        AtomicReference<String> failure = new AtomicReference<>();
        KwaiSignalDispatcher.get("biz").sendAsync(packet("Cmd.B", new byte[0]), 3,
                new com.kwai.chat.kwailink.client.SendPacketListener() {
                    @Override
                    public void onResponse(PacketData packetData) {
                        failure.set("response");
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        failure.set(errorCode + " " + errorMsg);
                    }
                });
        assertEquals("1000 illegalUid", failure.get());

        // A legal request goes to the link, which has no server here and reports the failure.
        verdict.set(RequestInterceptType.LEGAL);
        PacketData linkResponse = KwaiSignalDispatcher.get(null).sendSync("Cmd.A", new byte[]{1});
        assertNotNull(linkResponse);
        assertTrue(linkResponse.getErrorCode() != 0 && linkResponse.getErrorCode() != 1015);
    }

    @Test
    public void sendAvailableChangeIsDeliveredOncePerValueButUpdatedEveryTime() {
        List<String> calls = new ArrayList<>();
        manager.setSendAvailableStateChangeListener(new SendAvailableStateChangeListener() {
            @Override
            public void onSendAvailableStateChanged(boolean isSendAvailable) {
                calls.add("changed " + isSendAvailable);
            }

            @Override
            public void onSendAvailableStateUpdated(boolean isSendAvailable) {
                calls.add("updated " + isSendAvailable);
            }
        });

        manager.mLinkEventListener.onLinkEventConnectStateChanged(0, 1);
        manager.mLinkEventListener.onLinkEventConnectStateChanged(1, 0);

        assertEquals(java.util.Arrays.asList("updated false", "changed false", "updated false"), calls);
        assertEquals(0, manager.getKwaiLinkCurrentConnectState());
        assertFalse(manager.isSendAvailableState());
        assertFalse(manager.getClientUserInfo().isLogin());
    }

    @Test
    public void noticesGoOnlyToListenersOfTheirSubtype() throws Exception {
        CountDownLatch delivered = new CountDownLatch(1);
        AtomicReference<String> uploadNotice = new AtomicReference<>();
        AtomicBoolean otherCalled = new AtomicBoolean();
        KwaiNoticeListener uploadListener = (uid, type, extra) -> {
            uploadNotice.set(uid + " " + type + " " + extra);
            delivered.countDown();
        };
        manager.registerNoticeListener(uploadListener, "uploadlog");
        manager.registerNoticeListener((uid, type, extra) -> otherCalled.set(true), "other");
        manager.getClientUserInfo().setUserId("7");

        manager.mPushNotifiterListener.onUploadLog("{\"day\":1}");

        assertTrue(delivered.await(5, TimeUnit.SECONDS));
        assertEquals("7 uploadlog {\"day\":1}", uploadNotice.get());
        assertFalse(otherCalled.get());
    }

    @Test
    public void environmentCodesMapToLinkEnvironmentsWithProductionAsFallback() {
        assertEquals(Environment.TEST, manager.getKwaiLinkEnvironment(KwaiSignalManager.Enviroment.TEST));
        assertEquals(Environment.STAGING, manager.getKwaiLinkEnvironment(KwaiSignalManager.Enviroment.STAGING_1));
        assertEquals(Environment.STAGING, manager.getKwaiLinkEnvironment(KwaiSignalManager.Enviroment.STAGING_2));
        assertEquals(Environment.PRODUCTION, manager.getKwaiLinkEnvironment(KwaiSignalManager.Enviroment.ONLINE));
        assertEquals(Environment.PRODUCTION, manager.getKwaiLinkEnvironment(99));
    }

    @Test
    public void logoffAnswersFalseWithoutLoginAndTrueOnceTheLinkLogsOff() {
        List<Boolean> results = new ArrayList<>();
        manager.logoff(results::add);

        manager.getClientUserInfo().setLogined(true);
        manager.getClientUserInfo().setServiceToken("token");
        manager.logoff(results::add);

        assertEquals(java.util.Arrays.asList(false, true), results);
        assertFalse(manager.getClientUserInfo().isLogin());
        assertEquals(null, manager.getClientUserInfo().getServiceToken());
    }
}
