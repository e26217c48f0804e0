package com.kwai.imsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.os.Message;

import org.robolectric.RuntimeEnvironment;

import com.kwai.chat.sdk.signal.IMClientAppInfo;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.imsdk.internal.processors.CommandMessageProcessorCode;
import com.kwai.imsdk.internal.processors.PacketCommandProcessorDispatch;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.TextMsg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/**
 * The IM SDK's local store as the app reaches it through KwaiIMManager: a message that is inserted
 * for a chat is stored in the signed-in user's database and read back for that chat only, and a
 * message that the server pushes is stored under the chat it names.
 */
@RunWith(RobolectricTestRunner.class)
public class KwaiIMLocalStoreTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        KwaiSignalManager.getInstance().init(app, new IMClientAppInfo(), false);
        KwaiIMManager.setUserId("1001");
        KwaiIMManager.getInstance().init(app, KwaiIMConfig.create().setSid("imv")
                .setFileSavePath(app.getFilesDir().getPath()).setLogDirPath(app.getCacheDir().getPath()).build());
    }

    @Test
    public void insertedMessageIsReadBackForItsChatOnly() throws Exception {
        AtomicReference<KwaiMsg> stored = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        KwaiIMManager.getInstance().insertOrUpdateMessage(new TextMsg(0, "2002", "hello"), false,
                new KwaiValueCallback<KwaiMsg>() {
                    @Override
                    public void onSuccess(KwaiMsg result) {
                        stored.set(result);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        error.set(code + " " + msg);
                    }
                });
        for (int i = 0; i < 100 && stored.get() == null && error.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(null, error.get());
        assertNotNull(stored.get());

        List<KwaiMsg> messages = KwaiIMManager.getInstance().getMessages(new KwaiConversation(0, "2002"));
        assertEquals(1, messages.size());
        assertEquals("hello", messages.get(0).getText());
        assertEquals(stored.get().getClientSeq(), messages.get(0).getClientSeq());
        assertTrue(KwaiIMManager.getInstance().getMessages(new KwaiConversation(0, "3003")).isEmpty());
    }

    @Test
    public void pushedMessageIsStoredUnderItsChat() {
        ImMessage.Message pb = new ImMessage.Message();
        pb.seqId = 7;
        pb.clientSeqId = 70;
        pb.strTargetId = "4004";
        pb.timestampMs = 1000;
        pb.fromUser = new ImMessage.FromUser();
        pb.fromUser.uid = 4004;
        PacketData packet = new PacketData();
        packet.setCommand("Push.Message");
        packet.setData(MessageNano.toByteArray(pb));
        Message msg = new Message();
        msg.what = CommandMessageProcessorCode.mapCommandToProcessorCode("Push.Message");
        msg.obj = packet;

        PacketCommandProcessorDispatch.handlePacketCommand(msg);

        List<KwaiMsg> messages = KwaiIMManager.getInstance().getMessages(new KwaiConversation(0, "4004"));
        assertEquals(1, messages.size());
        assertEquals(7, messages.get(0).getSeq());
        assertEquals("4004", messages.get(0).getSender());
    }

    @Test
    public void receiptOfNoMessagesWithoutCallbackReturnsQuietly() {
        KwaiIMManager.getInstance().receiptMessages(new KwaiConversation(0, "2002"),
                Collections.<KwaiMsg>emptyList(), null);
    }
}
