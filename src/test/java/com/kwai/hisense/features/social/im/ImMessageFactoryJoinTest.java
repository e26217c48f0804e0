package com.kwai.hisense.features.social.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Message;

import chatui.ChatFacade;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.signal.IMClientAppInfo;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.hisense.features.social.im.model.RelationWishInviteV2Msg;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiIMConfig;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.internal.MessageFactory;
import com.kwai.imsdk.internal.processors.CommandMessageProcessorCode;
import com.kwai.imsdk.internal.processors.PacketCommandProcessorDispatch;
import com.kwai.imsdk.msg.KwaiMsg;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import service.ServiceLocator;

/**
 * The app's message factory, registered the way IMInitHelper registers it, turns a pushed chat
 * message of an app type into that type's class: a 1046 message is a blessing invite card.
 */
@RunWith(RobolectricTestRunner.class)
public class ImMessageFactoryJoinTest {

    @After
    public void tearDown() {
        KwaiIMManager.getInstance().initExtendFactory(MessageFactory.DEFAULT_EXTEND_FACTORY);
    }

    @Test
    public void pushedBlessingInviteIsReadBackAsItsCard() {
        Application app = RuntimeEnvironment.getApplication();
        KwaiSignalManager.getInstance().init(app, new IMClientAppInfo(), false);
        KwaiIMManager.setUserId("1001");
        KwaiIMManager.getInstance().init(app, KwaiIMConfig.create().setSid("imv")
                .setFileSavePath(app.getFilesDir().getPath()).setLogDirPath(app.getCacheDir().getPath()).build());
        KwaiIMManager.getInstance().initExtendFactory(
                ServiceLocator.INSTANCE.getService(ChatFacade.class).getMessageFactory());

        ImMessage.Message pb = new ImMessage.Message();
        pb.seqId = 9;
        pb.clientSeqId = 90;
        pb.strTargetId = "5005";
        pb.timestampMs = 1000;
        pb.fromUser = new ImMessage.FromUser();
        pb.fromUser.uid = 5005;
        pb.contentType = 1046;
        pb.content = ("{\"title\":\"送你祝福\",\"link\":\"hisense://wish/5\",\"companionId\":5,"
                + "\"senderInfo\":{\"userId\":\"5005\",\"nickName\":\"Ann\"}}").getBytes(StandardCharsets.UTF_8);
        PacketData packet = new PacketData();
        packet.setCommand("Push.Message");
        packet.setData(MessageNano.toByteArray(pb));
        Message msg = new Message();
        msg.what = CommandMessageProcessorCode.mapCommandToProcessorCode("Push.Message");
        msg.obj = packet;

        PacketCommandProcessorDispatch.handlePacketCommand(msg);

        List<KwaiMsg> messages = KwaiIMManager.getInstance().getMessages(new KwaiConversation(0, "5005"));
        assertEquals(1, messages.size());
        assertTrue(messages.get(0) instanceof RelationWishInviteV2Msg);
        RelationWishInviteV2Msg.RelationWishInviteV2 card = ((RelationWishInviteV2Msg) messages.get(0)).getData();
        assertEquals("送你祝福", card.getTitle());
        assertEquals("hisense://wish/5", card.getLink());
        assertEquals(5L, card.getCompanionId());
        assertEquals("Ann", card.getSenderInfo().getNickName());
        assertEquals("[送祝福邀请]", messages.get(0).getSummary());
    }
}
