package com.kwai.hisense.features.social.im.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.kwai.sun.hisense.R;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.chat.tracking.ImApi;
import app.chat.tracking.ImApiClient;
import app.util6.AppContextHolder;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.TextMsg;
import com.kwai.sun.hisense.ui.im.model.LikeFriendHiMsg;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import viewmodel.ChatViewModel;

/**
 * The IM data messages carry their payload as UTF-8 JSON: the sender's constructor writes it, and
 * the receiver's copy (built from the stored data) reads it back through handleContent.
 */
@RunWith(RobolectricTestRunner.class)
public class ImDataMessagesTest {

    @Test
    public void heartGestureReachesTheReceiverAsItsOwnType() {
        HeartGestureMessageInfo info = new HeartGestureMessageInfo();
        info.setMessage("心动");
        UnionContent reference = new UnionContent();
        reference.contentId = "c1";
        info.setReference(reference);
        HeartGestureMessage sent = new HeartGestureMessage(0, "u2", info);

        // The loader keeps heart gestures by type 1043, the type the factory maps to this class.
        assertEquals(1043, sent.getMsgType());
        HeartGestureMessage received = new HeartGestureMessage(sent);
        received.handleContent(received.getContentBytes());
        assertEquals("心动", received.getSummary());
        assertEquals("c1", received.getData().getReference().contentId);

        // ChatViewModel swaps in the fetched reference and regenerates the stored bytes.
        UnionContent fetched = new UnionContent();
        fetched.contentId = "c2";
        received.getData().setReference(fetched);
        received.reGenerateContent();
        HeartGestureMessage reread = new HeartGestureMessage(received);
        reread.handleContent(reread.getContentBytes());
        assertEquals("c2", reread.getData().getReference().contentId);
    }

    @Test
    public void loadedHeartGestureContentsLeaveTheMessageTextsAlone() {
        HeartGestureMessageInfo info = new HeartGestureMessageInfo();
        UnionContent reference = new UnionContent();
        reference.contentId = "c1";
        info.setReference(reference);
        HeartGestureMessage gesture = new HeartGestureMessage(0, "u2", info);
        TextMsg text = new TextMsg(0, "u2", "hello");
        String gestureText = gesture.getText();
        UnionContentResponse response = new UnionContentResponse();
        UnionContent fetched = new UnionContent();
        fetched.contentId = "c1";
        response.list = Collections.singletonList(fetched);

        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        ImApiClient client = ImApiClient.getInstance();
        ImApi realApi = client.api;
        client.api = (ImApi) Proxy.newProxyInstance(ImApi.class.getClassLoader(), new Class<?>[]{ImApi.class},
                (proxy, method, args) -> Observable.just(response));
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ViewModelStore store = new ViewModelStore();
        try {
            ChatViewModel model = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory()).get(ChatViewModel.class);
            List<KwaiMsg> list = Arrays.asList(gesture, text);
            model.loadHeartGestureContents(list);

            assertEquals(list, model.getHeartGestureMessages().getValue());
            assertEquals(gestureText, gesture.getText());
            assertEquals("hello", text.getText());
        } finally {
            store.clear();
            client.api = realApi;
            RxJavaPlugins.reset();
            RxAndroidPlugins.reset();
        }
    }

    @Test
    public void malformedContentLeavesNoPayload() {
        HeartGestureMessage received = new HeartGestureMessage(null);
        received.handleContent("{not json".getBytes(StandardCharsets.UTF_8));
        assertNull(received.getData());
        assertEquals("", received.getSummary());

        MomentReplyMessage reply = new MomentReplyMessage(null);
        reply.handleContent("[1,2]".getBytes(StandardCharsets.UTF_8));
        assertNull(reply.getData());
        assertEquals("", reply.getSummary());
    }

    @Test
    public void officialVideoWithMalformedContentHasAnEmptySummary() {
        OfficialVideoMsg received = new OfficialVideoMsg(null);
        received.handleContent("{not json".getBytes(StandardCharsets.UTF_8));
        assertEquals("", received.getSummary());
    }

    @Test
    public void likeHiWithoutAUserNameStillHasASummary() {
        LikeFriendHiMsg received = new LikeFriendHiMsg(null);
        received.handleContent("{\"promptTemplate\":\"P_HOLDER唱了你的歌\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals("你被like了，唱了你的歌", received.getSummary());
    }

    @Test
    public void duetBonusBytesAreTheJsonOfItsPayload() {
        DuetBonusMsg.DuetBonus bonus = new DuetBonusMsg.DuetBonus();
        bonus.setContent("合唱奖励");
        DuetBonusMsg sent = new DuetBonusMsg(0, "u2", bonus);
        assertEquals(1023, sent.getMsgType());
        DuetBonusMsg received = new DuetBonusMsg(sent);
        received.handleContent(sent.getContentBytes());
        assertEquals("合唱奖励", received.getData().getContent());
        received.reGenerateContent();
        assertArrayEquals(sent.getContentBytes(), received.getContentBytes());
    }

    @Test
    public void relationStylesFallBackToTheCoupleStyle() {
        assertEquals(R.drawable.im_bg_chat_msg_button_agree_bestie,
                RelationBindInviteMsg.RelationBindInvite.buttonRes(RelationBindInviteMsg.RelationBindInvite.TYPE_SISTER));
        assertEquals(R.color.im_text_chat_msg_relation_family,
                RelationBindInviteMsg.RelationBindInvite.colorRes(RelationBindInviteMsg.RelationBindInvite.TYPE_FAMILY));
        // TYPE_COUPLE and any unknown type share the couple resources.
        assertEquals(R.drawable.im_bg_chat_msg_relation_couple,
                RelationBindInviteMsg.RelationBindInvite.bgRes(RelationBindInviteMsg.RelationBindInvite.TYPE_COUPLE));
        assertEquals(R.drawable.im_bg_chat_msg_relation_couple, RelationBindInviteMsg.RelationBindInvite.bgRes(7));
        assertEquals(R.color.im_text_chat_msg_relation_couple, RelationBindInviteMsg.RelationBindInvite.colorRes(-1));
    }
}
