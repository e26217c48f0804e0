package com.kwai.hisense.features.social.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.buffer.ShareParams;
import app.chat.AiVoicePlayerViewModel;
import app.process2.PreferenceHelper;
import app.chat.GroupChatViewModel;
import app.chat.tracking.BandOnboardingHelper;
import app.bridge6.UserProfileProvider;
import app.feed2.UserListCache;

import com.kwai.hisense.features.social.im.emotion.ui.EmotionPanelFragment;
import com.kwai.hisense.features.social.im.event.GroupUserInfoUpdateEvent;
import com.kwai.hisense.features.social.im.sendvoice.ui.VoiceProduceFragment;
import com.kwai.hisense.features.social.im.widget.ChatInputBar;
import com.kwai.hisense.features.social.im.widget.InputListener;
import com.kwai.hisense.features.social.im.module.group.room_status.ui.GroupRoomStatusFragment;
import com.kwai.hisense.features.social.im.ui.choose_member.ChooseMemberActivity;
import com.kwai.hisense.features.social.im.util.AtTagUtils;
import com.kwai.hisense.features.social.im.util.UserInfoCache;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.OnKwaiMessageChangeListener;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.TextMsg;
import com.kwai.sun.hisense.R;
import com.zalmevik.component.component.emoji.widget.EmojiEditText;
import com.zalmevik.framework.common.model.userinfo.User;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;

import im.audio.AudioWithAsrViewModel;
import im.room.status.BandRoomStatusViewModel;
import service.ServiceLocator;
import viewmodel.ChatViewModel;

import java.util.ArrayList;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * The chat screen with one user or one group (targetType 4). It reads its target from the intent
 * (startActivity below, or the router's hisense://social/im/chat with the same extras), finds the
 * conversation, pages its messages in through ChatMessageLoader, shows new ones as the IM SDK
 * reports them, and sends the typed text. Every message action (taps, long press, mentions) is
 * handled by ChatMsgHelper.bindChatPage.
 */
public class ChatActivity extends BaseActivity implements ChatAdapterAssistListener {

    public static final String EXTRA_TARGET_ID = "targetId";
    public static final String EXTRA_TARGET_TYPE = "targetType";
    public static final String EXTRA_GROUP_TYPE = "groupType";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_SCENE_TYPE = "sceneType";
    public static final String EXTRA_MOMENT_ID = "momentId";
    public static final String EXTRA_MSG_SEQ = "msgSeq";
    private static final int REQUEST_CHOOSE_MEMBER = 1001;

    /** The message loader the screen pages through; ChatMessageLoader implements it. */
    public interface MessageRefreshListener {
        /** Loads one page: older ones (isElder) or newer ones, or around msgSeq when it is not 0. */
        void loadMessages2(boolean isElder, long msgSeq);
    }

    /** Opens the chat that params names: targetId, sceneCode as the target type, groupType, from. */
    public static void startActivity(Context context, ShareParams params) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_TARGET_ID, params.getTargetId());
        intent.putExtra(EXTRA_TARGET_TYPE, params.getSceneCode());
        if (!TextUtils.isEmpty(params.getGroupType())) {
            intent.putExtra(EXTRA_GROUP_TYPE, params.getGroupType());
        }
        intent.putExtra(EXTRA_FROM, params.getFrom());
        intent.putExtra(EXTRA_SCENE_TYPE, params.getSceneType());
        intent.putExtra(EXTRA_MOMENT_ID, params.getMomentId());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the single chat with the user id; visible is the ShareParams flag of the same name. */
    public static void startActivity(Context context, String targetId, String from, boolean visible) {
        startActivity(context, new ShareParams.Builder()
                .targetId(targetId)
                .from(from)
                .visible(visible)
                .build());
    }

    public ChatViewModel chatViewModel;
    public GroupChatViewModel chatGroupViewModel;
    public AudioWithAsrViewModel voiceViewModel;
    public AiVoicePlayerViewModel audioPlayViewModel;
    public ChatAdapter mAdapter;
    @Nullable
    public KwaiConversation mKwaiConversation;
    public String mTargetId = "";
    /** Seq to open the chat at (a search result or a notice); 0 opens it at the newest message. */
    public long msgSeq;
    /** The single chat's messages of the last page loaded (ChatMessageLoader writes it). */
    public List<KwaiMsg> msgList = new ArrayList<>();
    public boolean isRefreshing;
    public boolean elderHasMore = true;
    /** True once the first page is in; new messages are inserted directly from then on. */
    public boolean canDirectInsertNewMessage;
    public boolean mMessageLoaded;
    /** New messages that arrived before the first page; the first page takes them in. */
    public final List<KwaiMsg> tempSavedMsgWhenNotLoaded = new ArrayList<>();
    public boolean mLogListenerAttached;

    public RecyclerView rvMsg;
    public LinearLayoutManager layoutManager;
    public EmojiEditText etInput;
    public AtTagUtils mAtTagUtils;
    public MessageRefreshListener messageLoader;

    private TextView tvTitle;
    private View unreadCountTips;
    private View sayHiPanel;
    private boolean atFromLongClick;
    public ChatInputBar inputBar;
    private final EmotionPanelFragment emotionPanel = EmotionPanelFragment.Companion.newInstance();

    private final InputListener inputListener = new InputListener() {
        @Override
        public void onEndSwitch() {
        }

        @Override
        public boolean onInterceptSend(boolean enabled) {
            return false;
        }

        @Override
        public void onOpenPanel() {
            moveToBottom();
        }

        @Override
        public void onSendMessages(String message) {
            sendText(message);
        }

        /** An AI suggestion to edit goes into the input. */
        @Override
        public void openEdit(String text) {
            etInput.setText(text);
            etInput.setSelection(etInput.length());
        }
    };

    private final OnKwaiMessageChangeListener messageChangeListener = new OnKwaiMessageChangeListener() {
        @Override
        public void onKwaiMessageChanged(int reason, @Nullable List<KwaiMsg> messages) {
            runOnUiThread(() -> onMessagesChanged(reason, messages));
        }
    };

    /** A message being sent shows its state as the send goes on (sending, sent, failed). */
    private final KwaiSendMessageCallback sendCallback = new KwaiSendMessageCallback() {
        @Override
        public void onSending(KwaiMsg msg) {
            refreshMessageItem(msg);
        }

        @Override
        public void onSendSuccess(KwaiMsg msg) {
            refreshMessageItem(msg);
        }

        @Override
        public void onSendFailed(@Nullable KwaiMsg msg, int errorCode, String errorMsg) {
            refreshMessageItem(msg);
        }
    };

    @Override
    public String getPageName() {
        return "CHAT_DETAIL";
    }

    @Override
    public void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);
        setContentView(R.layout.activity_im_chat);
        Intent intent = getIntent();
        String targetId = intent.getStringExtra(EXTRA_TARGET_ID);
        if (TextUtils.isEmpty(targetId)) {
            finish();
            return;
        }
        mTargetId = targetId;
        msgSeq = intent.getLongExtra(EXTRA_MSG_SEQ, 0L);

        ViewModelProvider provider = new ViewModelProvider(this);
        chatViewModel = provider.get(ChatViewModel.class);
        chatViewModel.parseIntent(intent);
        chatViewModel.setTargetId(mTargetId);
        chatGroupViewModel = provider.get(GroupChatViewModel.class);
        voiceViewModel = provider.get(AudioWithAsrViewModel.class);
        voiceViewModel.setTarget(mTargetId, chatViewModel.getTargetType());
        audioPlayViewModel = provider.get(AiVoicePlayerViewModel.class);
        if (isGroupChat()) {
            chatGroupViewModel.bindGroup(mTargetId);
            EventBus.getDefault().register(this);
        }

        tvTitle = findViewById(R.id.tv_title);
        unreadCountTips = findViewById(R.id.tv_unread_count_tips);
        sayHiPanel = findViewById(R.id.layout_say_hi);
        // A single chat offers the AI's greetings where personalized break suggestions are on, else the say-hi
        // stickers of its extra info until the user closes them for this chat.
        boolean aiSayHi = !isGroupChat() && ServiceLocator.INSTANCE.get(UserProfileProvider.class)
                .getConfig("enablePersonalizedBreakSuggest", false);
        boolean sayHi = aiSayHi || !isGroupChat() && !PreferenceHelper.getBoolean(this, SayHiEmotionFragment.SHOW_FREQ_PREFIX + mTargetId, false);
        if (sayHi) {
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_say_hi, aiSayHi
                    ? AISayHiMessageFragment.Companion.newInstance(mTargetId, "", "", inputListener)
                    : SayHiEmotionFragment.Companion.newInstance(mTargetId, null)).commitNowAllowingStateLoss();
            chatViewModel.getInputPanelState().observe(this, state -> {
                if (state == 2) {
                    showOrHideAiSayHiPanel(View.GONE);
                }
            });
            chatViewModel.loadChatExtraInfo(null, true);
        }
        // The meet tips and quick-operation buttons of the chat's extra info, which it loads where the say-hi place didn't.
        String entrySource = intent.getStringExtra(EXTRA_FROM);
        new ChatOperationPanel(this, mTargetId, chatViewModel, null, entrySource, !TextUtils.isEmpty(entrySource), !sayHi);
        // The chat's zaizai pet floats over the messages once its extra info names one (growing or incubating).
        chatViewModel.getZaizaiInfo().observe(this, info -> {
            if (info != null && (info.growth != null || info.incubate != null)
                    && getSupportFragmentManager().findFragmentById(R.id.fl_zaizai_widget) == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_zaizai_widget, ZaiZaiWidgetFragment.Companion.createInstance()).commitAllowingStateLoss();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        User targetUser = getTargetUser();
        if (targetUser != null) {
            tvTitle.setText(targetUser.name);
        }

        rvMsg = findViewById(R.id.rv_msg);
        layoutManager = new LinearLayoutManager(this);
        rvMsg.setLayoutManager(layoutManager);
        mAdapter = new ChatAdapter(this, chatViewModel.getTargetType());
        rvMsg.setAdapter(mAdapter);
        rvMsg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reaching the top pages in the older messages.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && elderHasMore
                        && layoutManager.findFirstVisibleItemPosition() == 0) {
                    messageLoader.loadMessages2(true, 0L);
                }
            }
        });

        etInput = findViewById(R.id.et_input);
        mAtTagUtils = new AtTagUtils(etInput);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mAtTagUtils.updateDeleting(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An "@" put in by a long press on an avatar is not the user typing one.
                // A typed one in a group chat opens the member picker (its choice: onActivityResult).
                if (!atFromLongClick && isGroupChat() && count == 1 && s.charAt(start) == '@') {
                    startActivityForResult(new Intent(ChatActivity.this, ChooseMemberActivity.class)
                            .putExtra(ChooseMemberActivity.INTENT_GROUP_ID, mTargetId), REQUEST_CHOOSE_MEMBER);
                }
                atFromLongClick = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
                mAtTagUtils.handleDeletion(s);
            }
        });
        // The input row: the send button, the voice, AI tips, emoji and more buttons with their panels.
        FragmentManager fragments = getSupportFragmentManager();
        fragments.beginTransaction()
                .add(R.id.fl_voice_panel, VoiceProduceFragment.Companion.newInstance(), "VoiceProduceFragment")
                .add(R.id.fl_emotion_panel, emotionPanel, "EmotionPanelFragment").hide(emotionPanel)
                .setMaxLifecycle(emotionPanel, Lifecycle.State.STARTED).commitNowAllowingStateLoss();
        inputBar = ChatInputBar.create(this)
                .setPanelLayout(findViewById(R.id.panel_root))
                .setUser(targetUser, chatViewModel.getTargetType())
                .setListener(inputListener)
                .bindSendButton(findViewById(R.id.send_btn))
                .bindEditText(etInput)
                .bindVoiceButton(findViewById(R.id.input_voice_btn), findViewById(R.id.fl_voice_panel))
                .bindTipsButton(findViewById(R.id.image_input_tips), findViewById(R.id.fl_tips_panel), text -> {
                    sendText(text);
                    return Unit.INSTANCE;
                })
                .bindEmojiButton(findViewById(R.id.input_emotion_btn), findViewById(R.id.fl_emotion_panel))
                .bindMoreButton(findViewById(R.id.iv_add), findViewById(R.id.fl_more_panel), findViewById(R.id.view_more_point))
                .attach();

        String momentId = intent.getStringExtra(EXTRA_MOMENT_ID);
        if (!TextUtils.isEmpty(momentId)) {
            // A chat opened from a moment shows that moment above the input, with the AI's replies to send.
            ReplyMomentPresenter replyMoment = new ReplyMomentPresenter(findViewById(R.id.fl_reply_moment), chatViewModel);
            replyMoment.inflate(getLayoutInflater());
            replyMoment.setInputListener(this::sendText);
            chatViewModel.getReplyMomentInfo().observe(this, info -> {
                replyMoment.bindData(info, chatViewModel);
                replyMoment.show();
            });
            chatViewModel.getPinnedLiveData().observe(this, pinned -> {
                if (!pinned) {
                    replyMoment.hide();
                }
            });
            chatViewModel.loadReplyMomentInfo(momentId);
        }

        ChatMsgHelper.bindChatPage(this, chatViewModel, chatGroupViewModel, voiceViewModel,
                audioPlayViewModel, mAdapter, mAtTagUtils, etInput, rvMsg, this);
        messageLoader = new ChatMessageLoader(this);
        attachLogListener();
        chatViewModel.setSendMessageCallback(sendCallback);
        if (isGroupChat()) {
            // The group's rooms that members are in, above the messages; its view model is this page's.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_room_status,
                    GroupRoomStatusFragment.newInstance(mTargetId), GroupRoomStatusFragment.TAG).commitNow();
            provider.get(BandRoomStatusViewModel.class).refresh(mTargetId);
        }

        KwaiIMManager.getInstance().getConversation(0, mTargetId, chatViewModel.getTargetType(),
                new KwaiValueCallback<KwaiConversation>() {
                    @Override
                    public void onSuccess(KwaiConversation conversation) {
                        onConversationReady(conversation);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // A chat that has no conversation yet creates one; failing that, a local one is used.
                        KwaiIMManager.getInstance().createConversation(mTargetId, chatViewModel.getTargetType(), 0,
                                new KwaiValueCallback<KwaiConversation>() {
                                    @Override
                                    public void onSuccess(KwaiConversation conversation) {
                                        onConversationReady(conversation);
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        onConversationReady(new KwaiConversation(chatViewModel.getTargetType(), mTargetId));
                                    }
                                });
                    }
                });
    }

    private void onConversationReady(KwaiConversation conversation) {
        if (isFinishing()) {
            return;
        }
        mKwaiConversation = conversation;
        chatViewModel.getConversation().setValue(conversation);
        // The first page is the history before the newest message (or around msgSeq).
        messageLoader.loadMessages2(true, msgSeq);
    }

    @Override
    public void onResume() {
        super.onResume();
        chatViewModel.setPageShowing(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        chatViewModel.setPageShowing(false);
    }

    /** The group's members changed (the chat_group_member signal or the group's own listener): the @ marks recolour. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupUserInfoUpdate(GroupUserInfoUpdateEvent event) {
        if (mTargetId.equals(event.groupId)) {
            mAdapter.refreshTextMsgs();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mLogListenerAttached) {
            KwaiIMManager.getInstance().unregisterMessageChangeListener(messageChangeListener);
        }
        super.onDestroy();
    }

    /** Sends the text (with the input's mentions); ChatInputBar clears the input after a send tap. */
    private void sendText(String content) {
        String text = content.trim();
        if (mKwaiConversation == null || text.isEmpty()) {
            return;
        }
        TextMsg msg = new TextMsg(chatViewModel.getTargetType(), mTargetId, text);
        mAtTagUtils.appendReminders(msg);
        chatViewModel.sendMessages(Collections.singletonList(msg));
    }

    @Override
    public void onBackPressed() {
        if (!inputBar.handleBackPress()) {
            super.onBackPressed();
        }
    }

    public boolean isGroupChat() {
        return chatViewModel.isGroupChat();
    }

    /** Starts taking the SDK's message changes: from the screen's creation on, so a new conversation shows what is sent. */
    public void attachLogListener() {
        if (mLogListenerAttached) {
            return;
        }
        mLogListenerAttached = true;
        KwaiIMManager.getInstance().registerMessageChangeListener(messageChangeListener);
    }

    private void refreshMessageItem(@Nullable KwaiMsg msg) {
        if (msg != null) {
            runOnUiThread(() -> mAdapter.replaceMessage(msg));
        }
    }

    /**
     * Reason 1 adds (or updates a shown message), 2 updates, 3 removes. Only this chat's messages
     * count; new ones wait in tempSavedMsgWhenNotLoaded until the first page is in.
     */
    private void onMessagesChanged(int reason, @Nullable List<KwaiMsg> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        List<KwaiMsg> mine = new ArrayList<>();
        for (KwaiMsg msg : messages) {
            if (msg != null && msg.getTargetType() == chatViewModel.getTargetType()
                    && (TextUtils.equals(msg.getTarget(), mTargetId) || TextUtils.equals(msg.getSender(), mTargetId))) {
                mine.add(msg);
            }
        }
        if (mine.isEmpty()) {
            return;
        }
        switch (reason) {
            case 1:
                if (!canDirectInsertNewMessage) {
                    tempSavedMsgWhenNotLoaded.addAll(mine);
                    return;
                }
                boolean atBottom = !rvMsg.canScrollVertically(1);
                for (KwaiMsg msg : mine) {
                    if (mAdapter.indexOfMessage(msg) >= 0) {
                        mAdapter.replaceMessage(msg);
                    } else {
                        mAdapter.addMessage(msg);
                    }
                }
                if (atBottom) {
                    moveToBottom();
                }
                showAiSayHiOrEmojiSayHi();
                break;
            case 2:
                for (KwaiMsg msg : mine) {
                    mAdapter.replaceMessage(msg);
                }
                break;
            case 3:
                for (KwaiMsg msg : mine) {
                    mAdapter.removeMessage(msg);
                }
                break;
            default:
                break;
        }
    }

    /** The page's messages as they go to the list: the band welcome cards the user deleted stay out. */
    public List<KwaiMsg> buildOrderedBandOnboardingMessages(List<KwaiMsg> messages) {
        List<KwaiMsg> kept = BandOnboardingHelper.INSTANCE.filterLocallyDeleted(messages);
        return kept == null ? new ArrayList<>() : new ArrayList<>(kept);
    }

    public void hideUnreadCountTips() {
        unreadCountTips.setVisibility(View.GONE);
    }

    /** visibility is a View visibility (View.VISIBLE / View.GONE). */
    public void showOrHideAiSayHiPanel(int visibility) {
        sayHiPanel.setVisibility(visibility);
    }

    /** An empty single chat offers the say-hi panel; once there are messages it goes away. */
    public void showAiSayHiOrEmojiSayHi() {
        boolean empty = mAdapter.getItemCount() == 0;
        showOrHideAiSayHiPanel(!isGroupChat() && empty ? View.VISIBLE : View.GONE);
    }

    /** After the first load: an empty single chat shows the say-hi hint. */
    public void addHiNoticeMsgIfNeed() {
        if (!isGroupChat() && mAdapter.getItemCount() == 0) {
            showOrHideAiSayHiPanel(View.VISIBLE);
        }
    }

    public void checkNeedShowLongClickTips() {
        ChatMsgHelper.INSTANCE.showAiBotFeedbackTip(mAdapter, layoutManager, this);
    }

    public void moveToBottom() {
        int count = mAdapter.getItemCount();
        if (count > 0) {
            rvMsg.scrollToPosition(count - 1);
        }
    }

    public void moveToTop() {
        rvMsg.scrollToPosition(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE_MEMBER && resultCode == RESULT_OK && data != null) {
            List<User> users = UserListCache.getInstance().fetch(data.getStringExtra(ChooseMemberActivity.INTENT_RESULT));
            if (users != null) {
                mAtTagUtils.insertAtUsers(users);
            }
        }
    }

    @Override
    public void triggerLongClickAt() {
        atFromLongClick = true;
    }

    @Nullable
    @Override
    public KwaiConversation getKwaiConversation() {
        return mKwaiConversation;
    }

    @Nullable
    @Override
    public User getTargetUser() {
        User user = chatViewModel.getTargetUser().getValue();
        return user != null ? user : UserInfoCache.getInstance().getUser(mTargetId);
    }
}
