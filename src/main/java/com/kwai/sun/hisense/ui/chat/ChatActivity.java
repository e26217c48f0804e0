/*
 * Shows one private conversation with a single target user. It loads pages of older messages from
 * the IM SDK into a ChatMessageAdapter, merges live message changes that belong to this target,
 * and sends typed, resent and picked-feed messages through one shared send callback that rebinds
 * the visible bubble. onCreate posts a close event that finishes other chat instances, binds
 * views, wires listeners and the adapter, then initData resolves the user and fetches or creates
 * the conversation. Once the conversation is ready its draft is restored and autoRefresh triggers
 * the first history load. onPause saves the draft and marks messages read.
 */
package com.kwai.sun.hisense.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.base.common.page.config.PageConfig;
import com.jakewharton.rxbinding2.view.RxView;
import com.kwai.common.reflect.ReflectSetter;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.KwaiLoadMessageCallback;
import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.OnKwaiMessageChangeListener;
import com.kwai.imsdk.internal.KwaiChatManager;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.ActivityStack;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.ui.chat.menu.MessageOptionMenu;
import com.kwai.sun.hisense.ui.chat.event.CloseOtherChatEvent;
import com.kwai.sun.hisense.ui.chat.event.ConversationMessageDeleteEvent;
import com.kwai.sun.hisense.ui.chat.model.MessageOption;
import com.kwai.sun.hisense.ui.common.CommentReporter;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.im.helper.ImMessageFactory;
import com.kwai.sun.hisense.ui.im.helper.ImSendFailureNotifier;
import com.kwai.sun.hisense.ui.im.emoji.EmojiPanelView;
import com.kwai.sun.hisense.ui.im.event.EmojiPickEvent;
import com.kwai.sun.hisense.ui.im.event.UserUpdateEvent;
import com.kwai.sun.hisense.ui.im.gif.ComposeGifView;
import com.kwai.sun.hisense.ui.im.kpswitch.widget.KPSwitchPanelFrameLayout;
import com.kwai.sun.hisense.ui.im.model.FeedVideoMsg;
import com.kwai.sun.hisense.ui.im.model.LikeFriendHiMsg;
import com.kwai.sun.hisense.ui.im.model.OfficialMsg;
import com.kwai.sun.hisense.ui.im.model.User;
import com.kwai.sun.hisense.ui.im.ui.ChatInputPanelManager;
import com.kwai.sun.hisense.ui.im.ui.InputListener;
import com.zalmevik.component.component.emoji.widget.EmojiEditText;
import com.kwai.sun.hisense.ui.launcher.AppLinkActivity;
import com.kwai.sun.hisense.ui.webView.WebViewActivity;
import com.kwai.sun.hisense.util.dialog.ActionSheetDialog;
import com.kwai.sun.hisense.util.dialog.AlertDialog;
import com.kwai.sun.hisense.util.stat.ChatStatReporter;
import com.kwai.sun.hisense.util.hint.ImVisibilityTracker;
import com.kwai.sun.hisense.util.log.event.ClickLogger;
import com.kwai.sun.hisense.util.log.event.EventLogger;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.okhttp.NONE;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends BaseActivity {
  /**
   * Request code for LikedWorkPickActivity; onActivityResult matches it to turn the picked feed
   * and optional text into messages.
   */
  private static final int CODE_SELECT_LIKED = 1001;

  /**
   * Uses "private_chat" as the source, the same value getPageParam falls back to when the "from"
   * extra is empty.
   */
  public static void startChat(Context context, String targetId) {
    startChat(context, targetId, "private_chat");
  }

  /**
   * The "targetId" and "from" extras set here are read back by initData.
   */
  public static void startChat(Context context, String targetId, String from) {
    Intent intent = new Intent(context, ChatActivity.class);
    intent.putExtra("targetId", targetId);
    intent.putExtra("from", from);
    context.startActivity(intent);
  }

  /**
   * ButterKnife fills these view fields during onCreate, so nothing may touch them before
   * ButterKnife.bind runs.
   */
  @BindView(com.kwai.hisense.R.id.tv_title)
  TextView tvTitle;

  @BindView(R.id.btn_liked)
  View btnLiked;

  @BindView(R.id.iv_more)
  View ivMore;

  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.rv_msg)
  PullLoadMoreRecyclerView rvMsg;

  @BindView(R.id.et_input)
  EmojiEditText etInput;

  @BindView(R.id.iv_add)
  ImageView btnAdd;
  @BindView(R.id.input_emotion_btn)
  ImageView btnEmoji;

  @BindView(R.id.send_btn)
  TextView btnSend;

  @BindView(R.id.vw_input)
  View vwInput;

  @BindView(R.id.vw_more_type)
  View vwMoreType;

  @BindView(com.kwai.hisense.R.id.iv_back)
  View ivBack;

  /**
   * Hosts the emoji, gif and more panels; its size callback scrolls the list to the bottom
   * whenever the panel gets a positive height.
   */
  @BindView(R.id.panel_extend_layout)
  KPSwitchPanelFrameLayout panelExtendLayout;

  @BindView(R.id.message_list_container)
  View listLayout;

  @BindView(R.id.emoji_view)
  EmojiPanelView emojiView;

  @BindView(R.id.gif_view)
  ComposeGifView gifView;

  private String tag = "ChatActivity";
  private String fromSource;
  private String targetId;
  /**
   * Type 0 is passed to the conversation lookup, creation and message factories, and incoming
   * messages must match it to be shown.
   */
  private int targetType = 0;
  /**
   * Stays null until the getConversation or createConversation callback answers; if both fail, a
   * locally built conversation is used instead.
   */
  private KwaiConversation conversation;
  private User targetUser;
  private CommentReporter reportHelper;
  private ChatMessageAdapter messageAdapter;
  private LinearLayoutManager layoutManager;
  /**
   * Set before loadMessages and cleared on both success and error, so a pull that arrives while a
   * page is loading is ignored.
   */
  private boolean loadingHistory;
  private MessageOptionMenu optionMenu;
  /**
   * Exposure logger for like-friend messages; null until attached and set back to null after its
   * first logged exposure.
   */
  private AutoLogLinearLayoutOnScrollListener<KwaiMsg> scrollLogListener;
  /**
   * Never reset to false, even after the logger detaches itself, so the logger is attached at most
   * once per activity instance.
   */
  private boolean listenerAttached;
  private View contentRoot;

  /**
   * Callbacks from ChatInputPanelManager: sends are logged and routed through sendMessages2, a
   * finished panel switch smooth-scrolls to the newest message, and onInterceptSend returns false,
   * declining to intercept any send.
   */
  private InputListener inputListener = new InputListener() {
    @Override
    public void onStartSwitch() {

    }

    @Override
    public void onSendMessages(List<KwaiMsg> msgList) {
      EventLogger.logSendMessage(targetId);
      sendMessages2(msgList);
    }

    @Override
    public void onEndSwitch() {
      smoothScrollToBottom();
    }

    @Override
    public boolean onInterceptSend(boolean isAudio) {
      return false;
    }
  };

  private ImVisibilityTracker replyHintDialog;
  private ChatInputPanelManager inputPanel;

  /**
   * Pull-to-refresh loads the next page of older history and prepends it above what is shown.
   */
  private OnRefreshListener refreshListener = new OnRefreshListener() {
    @Override
    public void onRefresh(RefreshLayout layout) {
      if (loadingHistory) {
        return;
      }

      loadingHistory = true;
      // Anchors the request on the adapter's first message, or null when the list is empty, and
      // asks for 20 messages.
      KwaiIMManager.getInstance().loadMessages(conversation, messageAdapter.getItemCount() == 0 ? null
              : messageAdapter.getMessage(0), 20, true, new KwaiLoadMessageCallback() {
        @Override
        public void onSuccess(boolean hasMore, List<KwaiMsg> messages) {
          loadingHistory = false;
          // True when the adapter was empty before this page arrived, meaning this is the first
          // load, which then scrolls to the newest message.
          final boolean hasMsg = messageAdapter.getItemCount() == 0;
          if (null != layout) {
            layout.finishRefresh();
            // Once the SDK reports no more history, pulling is disabled so no further requests are
            // made.
            if (!hasMore) {
              layout.setEnableRefresh(false);
            }
          }
          if (messages != null && !messages.isEmpty()) {
            // Duplicates are dropped and the page reversed before prepending; e.g. clientSeq order
            // [9, 8, 8, 7] becomes [9, 8, 7] and then [7, 8, 9].
            removeDuplicates(messages);
            messageAdapter.prependMessages(messages);

            // History that contains a like-friend message attaches the exposure logger if it has
            // not been attached yet.
            if (!listenerAttached && containsLikeFriendMsg(messages)) {
              attachScrollLogger();
            }
          }
          if (hasMsg) {
            // The 300 ms delay gives the prepended rows time to lay out; scrollIfAlive then checks
            // isFinishing because the activity may have closed meanwhile.
            GlobalData.getGlobalUIHandler().postDelayed(() -> {
              scrollIfAlive();
            }, 300);
          }
        }

        private void scrollIfAlive() {
          if (!isFinishing()) {
            scrollToBottom();

            // Only for the target id "666" is ChatStatReporter.onChatOpened reported, after the
            // first page has scrolled into view.
            if (targetId.equals("666")) {
              ChatStatReporter.onChatOpened();
            }
          }
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
          loadingHistory = false;
          if (null != layout) {
            layout.finishRefresh();
          }
        }

        // Keeps the first message seen for each clientSeq, removing later ones in place through
        // the iterator, then reverses the list in place.
        private void removeDuplicates(List<KwaiMsg> messages) {
          Set<Object> removed = new HashSet<>();
          Iterator<KwaiMsg> iterator = messages.iterator();
          while (iterator.hasNext()) {
            KwaiMsg msg = iterator.next();
            if (removed.contains(msg.getClientSeq())) {
              iterator.remove();
            } else {
              removed.add(msg.getClientSeq());
            }
          }

          Collections.reverse(messages);
        }
      });
    }
  };

  /**
   * Each send state (sending, success, failure) rebinds only the row for that message; a failure
   * also forwards the target and error to ImSendFailureNotifier.
   */
  private KwaiSendMessageCallback sendCallback = new KwaiSendMessageCallback() {
    @Override
    public void onSendSuccess(KwaiMsg msg) {
      refreshMessageItem(msg);
    }

    @Override
    public void onSendFailed(KwaiMsg msg, int errorCode, String errorMsg) {
      refreshMessageItem(msg);

      if (msg != null) {
        ImSendFailureNotifier.handleSendError(ChatActivity.this, msg.getTarget(), errorCode, errorMsg);
      }
    }

    @Override
    public void onUploadProgress(UploadFileMsg uploadMsg, float progress) {

    }

    @Override
    public void onSending(KwaiMsg msg) {
      super.onSending(msg);
      refreshMessageItem(msg);
    }
  };

  /**
   * Receives message changes from the SDK for all conversations and applies only those for this
   * chat to the adapter.
   */
  OnKwaiMessageChangeListener messageChangeListener = new OnKwaiMessageChangeListener() {

    @Override
    public void onKwaiMessageChanged(int action, List<KwaiMsg> messages) {
      if (messages == null || messages.isEmpty()) {
        return;
      }

      // Drops in place any message whose target type differs or whose sender and target both
      // differ from targetId, so only this conversation's messages remain.
      Iterator<KwaiMsg> iterator = messages.iterator();
      while (iterator.hasNext()) {
        KwaiMsg msg = iterator.next();
        if (msg.getTargetType() != targetType
            || !(TextUtils.equals(msg.getSender(), targetId) || TextUtils.equals(msg.getTarget(), targetId))) {
          iterator.remove();
        }
      }
      if (messages.isEmpty()) {
        return;
      }

      // Action 1 updates messages already shown and appends the rest, action 2 updates, action 3
      // removes; any other action code is ignored.
      switch (action) {
        case 1:
          List<KwaiMsg> adds = new ArrayList<>();
          for (KwaiMsg message : messages) {
            if (messageAdapter.indexOf(message) >= 0) {
              messageAdapter.updateMessage(message);
            } else {
              adds.add(message);
            }
          }

          if (!adds.isEmpty()) {
            // Checked before appending, since appending moves the last index; e.g. with 10 rows
            // and row 9 visible, adding 2 then scrolls to row 11, while a user reading older rows
            // is left in place.
            final boolean isBottom = isAtBottom();
            messageAdapter.addMessages(adds);

            if (!listenerAttached && containsLikeFriendMsg(adds)) {
              attachScrollLogger();
            }

            if (isBottom) {
              scrollToBottom();
            }
          }
          break;
        case 2:
          for (KwaiMsg message : messages) {
            messageAdapter.updateMessage(message);
          }
          break;
        case 3:
          for (KwaiMsg message : messages) {
            messageAdapter.removeMessage(message);
          }
          break;
      }
    }

  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chat);

    ImmersionBar
        .with(this)
        .statusBarColor(R.color.white)
        .fitsSystemWindows(true)
        .autoDarkModeEnable(true)
        .init();

    // Posted before this instance registers with EventBus, and receivers compare hash codes, so
    // only other chat instances finish.
    EventBus.getDefault().post(new CloseOtherChatEvent(hashCode()));

    // Views must be bound before onEnterBackground and initData dereference them.
    ButterKnife.bind(this);

    EventBus.getDefault().register(this);

    // Creates messageAdapter, which the conversation callbacks from initData and the message
    // listener below rely on.
    onEnterBackground();

    initData();

    // Registered only after the adapter exists; onDestroy unregisters it.
    KwaiIMManager.getInstance().registerMessageChangeListener(messageChangeListener);

    // Creates replyHintDialog, which onResume calls, so it must run in onCreate; running after
    // initData lets a cached target name appear in the hint.
    hideProgress();
  }

  /**
   * Builds the reply-visibility tracker with a hint naming the target, or a fallback word when the
   * user is not cached yet; the name is not updated later.
   */
  private void hideProgress() {
    this.replyHintDialog = new ImVisibilityTracker(this);
    this.replyHintDialog.setHint(String.format("查看 %s 何时回复", targetUser != null ? targetUser.name : "对方"));
  }

  /**
   * Wires the view listeners, creates the adapter and configures the message list; called once
   * from onCreate.
   */
  private void onEnterBackground() {
    ivBack.setOnClickListener(this::onBackClick);
    // The Rx click subscription is bound until DESTROY, so it ends with the activity.
    RxView.clicks(ivMore).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(this::showBlockReportMenu);

    etInput.getKSTextDisplayHandler().setDisplayMode(1);
    etInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only text counts as empty: e.g. "  " shows the add button and hides send,
        // while " a" shows send.
        if (s.toString().trim().length() == 0) {
          //send button hide ,add button show
          btnSend.setVisibility(View.GONE);
          btnAdd.setVisibility(View.VISIBLE);
        } else {
          //send button show ,add button hide
          btnSend.setVisibility(View.VISIBLE);
          btnAdd.setVisibility(View.GONE);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });

    btnLiked.setOnClickListener(this::onLikedClick);

    messageAdapter = new ChatMessageAdapter(this);
    messageAdapter.setActionListener(new ChatMessageAdapter.MessageActionListener() {
      @Override
      public void onMessageClick(View chatItem, KwaiMsg t) {
        // Message type 1004 is cast to FeedVideoMsg and 1006 to LikeFriendHiMsg, both opening the
        // feed detail for their item id after setting the static sourcePage; 1005 is cast to
        // OfficialMsg; other types do nothing on click.
        switch (t.getMsgType()) {
          case 1004:
            PageConfig.sourcePage = "message_share_danmu_card";
            FeedDetailActivity.startByItemId(ChatActivity.this,
                ((FeedVideoMsg) t).data.itemId,
                getPageName());
            break;
          case 1005:
            OfficialMsg officialMsg = ((OfficialMsg) t);
            // Routes the official link: the "imv:" scheme goes to AppLinkActivity, innerBrowser
            // links open in WebViewActivity over the top activity, and anything else goes to the
            // system ACTION_VIEW handler in a new task.
            if (officialMsg.data.hyperUrl.startsWith("imv:")) {
                Intent intent = new Intent(ChatActivity.this, AppLinkActivity.class);
                intent.putExtra("from", "PRIVATE_MESSAGE_DETAIL");
                intent.setData(Uri.parse(officialMsg.data.hyperUrl));
                startActivity(intent);
            } else if (officialMsg.data.innerBrowser()) {
                WebViewActivity.start(ActivityStack.getInstance().getTopActivity(), officialMsg.data.hyperUrl, "");
            } else {
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(officialMsg.data.hyperUrl));
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
            }
            break;
          case 1006:
              PageConfig.sourcePage = "sen_friend_message";
              FeedDetailActivity.startByItemId(ChatActivity.this, ((LikeFriendHiMsg) t).data.itemId, getPageName());
            break;
        }

      }

      // Resends a single message through the same path and callback as new sends.
      @Override
      public void onResend(KwaiMsg message) {
        List<KwaiMsg> messages = new ArrayList<>(1);
        messages.add(message);
        sendMessages2(messages);
      }

      // An empty uid or the current user's id counts as self; any other uid is treated as the
      // target, the only other participant.
      @Override
      public String getName(String uid) {
        if (TextUtils.isEmpty(uid) || TextUtils.equals(uid, UserInfoStore.getInstance().getUserId())) {
          return "你";
        } else {
          return targetUser != null ? targetUser.name : "对方";
        }
      }

      @Override
      public String getAvatar(String uid) {
        if (TextUtils.isEmpty(uid) || TextUtils.equals(uid, UserInfoStore.getInstance().getUserId())) {
          return UserInfoStore.getInstance().getAvatarUrl();
        } else {
          return targetUser != null ? targetUser.avatar : null;
        }
      }

      // The menu and content root are created on the first long press and reused; each option
      // receives the current conversation and the selected messages.
      @Override
      public void onMessageLongClick(View view, KwaiMsg message) {
        if (optionMenu == null) {
          optionMenu = new MessageOptionMenu();
          contentRoot = findViewById(android.R.id.content);
          optionMenu.setOptionCallback(new MessageOptionMenu.OptionCallback() {
            @Override
            public void onOptionClick(MessageOption option, List<KwaiMsg> messages) {
              option.onClick.onClick(ChatActivity.this, conversation, messages);
            }
          });
        }
        optionMenu.show(message, contentRoot, view, rvMsg.getRecyclerView());
      }
    });
    // Vertical and not reversed: prepended history lands at index 0 and new messages at the last
    // index, which scrollToBottom and isAtBottom rely on.
    layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    rvMsg.getRecyclerView().setLayoutManager(layoutManager);
    // With clipToPadding off, rows scroll through the top and bottom padding instead of being
    // clipped at it.
    rvMsg.getRecyclerView().setPadding(0, ScreenUtils.dp(14), 0, ScreenUtils.dp(20));
    rvMsg.getRecyclerView().setClipToPadding(false);
    rvMsg.setAdapter(messageAdapter);
    // No item animator, so prepends, updates and removals redraw without animation.
    rvMsg.setItemAnimator(null);
    // Never consumes the gesture (always returns false); the first move past the slop since
    // ACTION_DOWN hides the input panel once per gesture. E.g. with a 4 dp slop of 8 px, a move
    // from (100, 200) to (102, 205) does not count.
    rvMsg.setInterceptTouchEventListener(new PullLoadMoreRecyclerView.IInterceptTouchEventListener() {
      private float touchSlop = ScreenUtils.dp(4);
      private float lastX, lastY;
      private boolean intercepting = false;

      @Override
      public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
          intercepting = false;
          lastX = e.getX();
          lastY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && !intercepting) {
          if (isMoved(e)) {
            intercepting = true;
            hideInputPanel();
          }
        }
        return false;
      }

      private boolean isMoved(MotionEvent event) {
        if (Math.abs(event.getX() - lastX) >= touchSlop || Math.abs(event.getY() - lastY) >= touchSlop) {
          return true;
        }
        return false;
      }
    });

    // Lifting a finger on the list also hides the input panel; returning false lets the list still
    // handle the touch.
    rvMsg.getRecyclerView().setOnTouchListener(this::onTouchRecycler);

    refreshLayout.setNestedScrollingEnabled(true);
    refreshLayout.setOnRefreshListener(refreshListener);

    panelExtendLayout.setSizeChangeListener(this::onPanelSizeChanged);
  }

  private void onBackClick(View view) {
    finish();
  }

  /**
   * Declared to throw Exception so it fits an Rx consumer; offers block and report actions in an
   * action sheet.
   */
  private void showBlockReportMenu(Object ignored) throws Exception {
    new ActionSheetDialog(this).addItem(new ActionSheetDialog.ActionSheetItem("拉黑")
        .setOnClickListener(this::onBlockClick)
        .build()).addItem(new ActionSheetDialog.ActionSheetItem("举报")
        .setOnClickListener(this::onReportClick).build())
        .attach(this).show();
  }

  private void onBlockClick(View view) {
    ClickLogger.logBlockClick(targetId);

    showBlockDialog();
  }

  private void onReportClick(View view) {
    showReportDialog();
  }

  private void onLikedClick(View view) {
    startActivityForResult(new Intent(this, LikedWorkPickActivity.class), CODE_SELECT_LIKED);
  }

  private boolean onTouchRecycler(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      hideInputPanel();
    }

    return false;
  }

  /**
   * A positive height means a panel has opened, so the newest message is kept in view above it.
   */
  private void onPanelSizeChanged(int w, int h) {
    if (h > 0) {
      smoothScrollToBottom();
    }
  }

  /**
   * A cached target fills the title at once; otherwise fetchUsers is called, and
   * onUserInfoUpdateEvent sets the title when a UserUpdateEvent includes this id.
   */
  private void initData() {
    fromSource = getIntent().getStringExtra("from");
    targetId = getIntent().getStringExtra("targetId");
    targetUser = UserInfoStore.getInstance().getUser(targetId, true);
    if (targetUser == null) {
      List<String> userIds = new ArrayList<>();
      userIds.add(targetId);
      UserInfoStore.getInstance().fetchUsers(userIds);
    } else {
      tvTitle.setText(targetUser.name);
    }

    // The input panel is built with the same target id and type, so messages it creates go to this
    // conversation.
    inputPanel = ChatInputPanelManager
        .of(this)
        .setPanelLayout(panelExtendLayout)
        .setEditText(etInput)
        .setSendButton(btnSend)
        .setGifView(gifView)
        .setEmojiView(btnEmoji, emojiView)
        .setMoreButton(btnAdd, vwMoreType)
        .setInputListener(inputListener)
        .setTarget(targetId, targetType)
        .build();

    syncChatManager();

    // A failed lookup falls back to createConversation, and a failed creation falls back to a
    // locally built conversation, so onConversationReady always ends with a non-null conversation.
    KwaiIMManager.getInstance().getConversation(0, targetId, targetType, new KwaiValueCallback() {
      @Override
      public void onSuccess(Object conversation) {
        onConversationReady((KwaiConversation) conversation);
      }

      @Override
      public void onError(int errorCode, String errorMsg) {
        createConversation2();
      }
    });
  }

  // Re-enters the SDK's chat manager when it still points at this conversation
  private void syncChatManager() {
    // Reads the SDK's private chat manager through reflection and re-enters it only when both its
    // target type and target user id match this chat.
    KwaiChatManager chatManager = (KwaiChatManager) ReflectSetter.getField(KwaiIMManagerInternal.getInstance(), "mKwaiChatManager");
    if (chatManager != null && chatManager.getTargetType() == targetType
        && TextUtils.equals(chatManager.getTargetUserId(), targetId)) {
      ReflectSetter.invoke(chatManager, "reEnter");
    }
  }

  private void createConversation2() {
    KwaiIMManager.getInstance().createConversation(targetId, targetType, 0, new KwaiValueCallback() {
      @Override
      public void onSuccess(Object conversation) {
        onConversationReady((KwaiConversation) conversation);
      }

      @Override
      public void onError(int errorCode, String errorMsg) {
        onConversationReady(null);
      }
    });
  }

  /**
   * Closes panels and keyboard together; does nothing if called before initData has built
   * inputPanel.
   */
  private void hideInputPanel() {
    if (this.inputPanel != null) {
      this.inputPanel.hidePanels();
      this.inputPanel.setKeyboardVisible(false);
      this.inputPanel.setPanelVisible(false);
    }
  }

  /**
   * Shows the conversation once it is known: updates title and visibility, restores the saved
   * draft and triggers autoRefresh, which starts the first history page through refreshListener.
   */
  private void onConversationReady(KwaiConversation conversation) {
    if (null == conversation) {
      this.conversation = new KwaiConversation(this.targetType, this.targetId);
    } else {
      this.conversation = conversation;
    }

    updateUserInfoIfNeeded();

    etInput.setText(this.conversation.getDraft());

    refreshLayout.autoRefresh();
  }

  /**
   * Jumps without animation; does nothing on an empty list. smoothScrollToBottom below animates
   * under the same rule.
   */
  private void scrollToBottom() {
    if (rvMsg != null && messageAdapter.getItemCount() > 0) {
      rvMsg.getRecyclerView().scrollToPosition(messageAdapter.getItemCount() - 1);
    }
  }

  private void smoothScrollToBottom() {
    if (rvMsg != null && messageAdapter.getItemCount() > 0) {
      rvMsg.getRecyclerView().smoothScrollToPosition(messageAdapter.getItemCount() - 1);
    }
  }

  /**
   * True only when the last visible row is the last item; an empty or missing adapter counts as
   * not at bottom.
   */
  private boolean isAtBottom() {
    return messageAdapter != null && messageAdapter.getItemCount() != 0 && layoutManager.findLastVisibleItemPosition() == messageAdapter.getItemCount() - 1;
  }

  /**
   * Rebinds only rows that are laid out: findViewByPosition returns null for offscreen positions,
   * and then nothing is done.
   */
  private void refreshMessageItem(KwaiMsg msg) {
    int position = messageAdapter.findPosition(msg);
    if (position >= 0) {
      View itemView = rvMsg.getRecyclerView().getLayoutManager().findViewByPosition(position);
      if (itemView != null) {
        RecyclerView.ViewHolder viewHolder = rvMsg.getRecyclerView().getChildViewHolder(itemView);
        if (viewHolder != null && viewHolder instanceof ChatMessageAdapter.MessageViewHolder) {
          ((ChatMessageAdapter.MessageViewHolder) viewHolder).refresh();
        }
      }
    }
  }

  /**
   * On confirm, posts blackUid on the io scheduler and handles the result on the main thread;
   * errors are shown through ErrorHandler.
   */
  private void showBlockDialog() {
    new AlertDialog.AlertDialogCreator(this)
        .setTitle(R.string.black_dialog_title)
        .setMessage(R.string.black_dialog_message)
        .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
        .setPositiveButton(R.string.black_dialog_confirm, getResources().getColor(R.color.hs_main_theme), (dialog, which) -> {
          dialog.dismiss();

          Map<String, String> map = new HashMap<>();
          map.put("blackUid", targetId);
          ApiClient.getInstance().apiService.blockUser(map)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(this::onBlockSuccess, (Throwable e) -> {
                ErrorHandler.showError(e);
              });
        }).build().show();
  }

  private void onBlockSuccess(NONE none) throws Exception {
    ToastUtil.showToast("拉黑成功");
    // Finishes on both success and failure, so leaving after a block does not depend on whether
    // the conversation delete worked.
    KwaiIMManager.getInstance().deleteConversation(conversation, true, new KwaiCallback() {
      @Override
      public void onSuccess() {
        finish();
      }

      @Override
      public void onError(int errorCode, String errorMsg) {
        finish();
      }
    });
  }

  /**
   * The reporter is created once, with type "user", and reused for later reports.
   */
  private void showReportDialog() {
    if (reportHelper == null) {
      reportHelper = new CommentReporter("user");
    }
    reportHelper.report(this, targetId);
  }

  /**
   * Resumes the reply tracker and marks the exposure logger visible if it is still attached.
   */
  @Override
  protected void onResume() {
    super.onResume();
    replyHintDialog.resume();
    if (this.scrollLogListener != null) {
      this.scrollLogListener.setVisibleToUser(true);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Saves the current input as the draft that onConversationReady restores on the next visit.
    KwaiIMManager.getInstance().updateDraft(conversation, etInput.getText().toString(), null);
    KwaiIMManager.getInstance().setMessageRead(conversation, new KwaiCallback() {
      @Override
      public void onSuccess() {
        ChatStatReporter.onMessagesRead();
      }

      @Override
      public void onError(int errorCode, String errorMsg) {
      }
    });

    // Marks exposure logging invisible while paused, matching onResume.
    if (this.scrollLogListener != null) {
      this.scrollLogListener.setVisibleToUser(false);
    }
  }

  /**
   * Back closes an open input panel first, then pops any fragment back stack, and only then
   * leaves.
   */
  @Override
  public void onBackPressed() {
    if (inputPanel.handleBackPress()) {
      return;
    }

    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      getSupportFragmentManager().popBackStack();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Builds up to two messages from the picked result, the feed card first and then any text, and
   * sends them as one batch before closing the panel.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == CODE_SELECT_LIKED && resultCode == Activity.RESULT_OK) {
      List<KwaiMsg> msgList = new ArrayList<>();

      FeedInfo feedInfo = (FeedInfo) data.getSerializableExtra("feedInfo");
      if (feedInfo != null) {
        FeedVideoMsg.FeedVideoMsgInfo msgInfo = new FeedVideoMsg.FeedVideoMsgInfo();
        msgInfo.itemId = feedInfo.getItemId();
        // The author stays null when the feed has no author info.
        msgInfo.author = feedInfo.getAuthorInfo() != null ? feedInfo.getAuthorInfo().getNickname() : null;
        msgInfo.caption = feedInfo.getCaption();
        msgInfo.summary = feedInfo.getSummary();
        msgInfo.thumbnail = feedInfo.getCoverUrl();

        KwaiMsg msg = ImMessageFactory.createFeedVideoMsg(targetType, targetId, msgInfo);
        msgList.add(msg);
      }

      String text = data.getStringExtra("message");
      if (!TextUtils.isEmpty(text)) {
        KwaiMsg msg = ImMessageFactory.createTextMsg(targetType, targetId, text);
        msgList.add(msg);
      }

      if (!msgList.isEmpty()) {
        sendMessages2(msgList);
      }

      inputPanel.setPanelVisible(false);
    }
  }

  /**
   * Single send point for typed input, resends and picked results, all sharing sendCallback.
   */
  private void sendMessages2(List<KwaiMsg> messages) {
    KwaiIMManager.getInstance().sendMessages(messages, sendCallback);
  }

  /**
   * Unregisters both listeners that onCreate registered.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);

    KwaiIMManager.getInstance().unregisterMessageChangeListener(messageChangeListener);
  }

  /**
   * Inserts the picked emoji code into the input; events without emoji data are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEmojiPick(EmojiPickEvent event) {
    if (event == null || event.emojiData == null || etInput.getText() == null) {
      return;
    }

    etInput.insertEmoji(event.emojiData.code);
  }

  /**
   * Acts only when the update batch contains the target's id: rebinds every row, then refreshes
   * title and visibility from the user store.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserInfoUpdateEvent(UserUpdateEvent event) {
    if (event == null || event.users == null) {
      return;
    }

    boolean found = false;
    for (User user : event.users) {
      if (TextUtils.equals(user.userId, targetId)) {
        found = true;
        break;
      }
    }

    if (found) {
      messageAdapter.notifyDataSetChanged();
      updateUserInfoIfNeeded();
    }
  }

  /**
   * Routes deletions through the message listener as action 3, so its target filter decides which
   * messages are removed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageDeleteEvent(ConversationMessageDeleteEvent event) {
    if (event != null) {
      messageChangeListener.onKwaiMessageChanged(3, event.getKwaiMsgList());
    }
  }

  /**
   * Every chat that did not post the event finishes, leaving only the most recently created chat
   * open.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceiveCloseEvent(CloseOtherChatEvent event) {
    if (event.getChatHashCode() != hashCode()) {
      finish();
    }
  }

  /**
   * Hides the more menu for official users and the input area for users who cannot receive
   * messages; does nothing while the user is not cached.
   */
  private void updateUserInfoIfNeeded() {
    User user = UserInfoStore.getInstance().getUser(targetId, false);
    if (user != null) {
      tvTitle.setText(user.name);
      ivMore.setVisibility(user.isOfficial() ? View.GONE : View.VISIBLE);
      vwInput.setVisibility(user.canReceiveMsg() ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public Bundle getPageParam() {
    Bundle bundle = new Bundle();
    bundle.putString("user_id", targetId);
    // Falls back to "private_chat" when no source was passed.
    bundle.putString("from", TextUtils.isEmpty(fromSource) ? "private_chat" : fromSource);
    return bundle;
  }

  @Override
  public String getPageName() {
    return "PRIVATE_MESSAGE_DETAIL";
  }


  /**
   * True as soon as any message is a LikeFriendHiMsg; false for an empty list.
   */
  private boolean containsLikeFriendMsg(List<KwaiMsg> messages) {
    for (KwaiMsg msg : messages) {
      if (msg instanceof LikeFriendHiMsg) {
        return true;
      }
    }
    return false;
  }

  /**
   * Attaches a scroll listener that logs the first exposure of a like-friend message, keyed by
   * message id, following the current resumed state.
   */
  private void attachScrollLogger() {
    if (listenerAttached) {
      return;
    }

    scrollLogListener = new AutoLogLinearLayoutOnScrollListener<KwaiMsg>(new AutoLogLinearLayoutOnScrollListener.ExposeCallback<KwaiMsg>() {
      @Override
      public void exposeItem(KwaiMsg item, int position) {
        if (item instanceof LikeFriendHiMsg) {
          EventLogger.logLikeFriendShow(((LikeFriendHiMsg) item).data.itemId);
          // After the first like-friend exposure the listener removes itself and clears the field,
          // so one show is logged per activity; the null checks in onResume and onPause then skip
          // it.
          rvMsg.getRecyclerView().removeOnScrollListener(scrollLogListener);
          scrollLogListener = null;
        }
      }

      @Override
      public String getExposeKey(KwaiMsg item) {
        return String.valueOf(item.getId());
      }
    });
    // Set before the listener is added, so any later call returns at the guard above.
    listenerAttached = true;
    scrollLogListener.setRecyclerView(rvMsg.getRecyclerView());
    rvMsg.getRecyclerView().addOnScrollListener(scrollLogListener);
    scrollLogListener.setVisibleToUser(resumed);
    scrollLogListener.loadFirstTime();
  }
}
