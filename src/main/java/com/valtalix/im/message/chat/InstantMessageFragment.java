/*
 * Runs a one-to-one chat screen: it loads pages of messages for a single conversation from
 * KwaiIMManager, shows them in a RecyclerView, and sends text, image, GIF and quick-button
 * messages through one shared send callback. Every data change (SDK change events, send results,
 * page loads, layout height changes) funnels into scheduleUpdate, which coalesces requests on a
 * Handler whose MessageHandler either reloads and pins the list to the bottom or reloads while
 * keeping the user's scroll anchor. The autoScrollToBottom flag, set by the scroll listener and
 * send paths, decides which of the two happens. Setup order matters: arguments build the
 * conversation before views, the quick-button detector and input panel are wired, and the draft is
 * loaded. Teardown saves the draft, removes listeners and notifies others that the conversation
 * changed.
 */
package com.valtalix.im.message.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.kwai.common.android.DisplayUtils;
import com.kwai.common.android.NetworkUtils;
import com.kwai.common.android.ScreenUtils;
import com.kwai.common.android.StatusBarUtils;
import com.kwai.common.android.SystemBarUtils;
import com.kwai.common.android.handler.MainHandler;
import com.kwai.common.android.keyboard.KeyboardUtils;
import com.kwai.common.collection.CollectionUtils;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.KwaiLoadMessageCallback;
import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.OnKwaiMessageChangeListener;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.msg.CustomMsg;
import com.kwai.imsdk.msg.ImageMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.TextMsg;
import com.kwai.module.component.common.base.BaseActivity;
import com.kwai.module.component.common.base.BaseFragment;
import com.kwai.module.component.im.R;
import com.kwai.module.component.im.R2;
import com.kwai.module.component.media.gallery.GalleryActivity;
import com.kwai.module.component.media.gallery.config.ItemSpace;
import com.kwai.module.component.media.gallery.config.OnPhotoPickCompleteListener;
import com.kwai.module.component.media.gallery.config.PhotoPickConfigBuilder;
import com.kwai.module.component.media.gallery.config.SelectType;
import com.kwai.module.component.media.gallery.config.ThemeColor;
import com.kwai.module.component.media.model.QMedia;
import com.kwai.modules.base.log.Logger;
import com.kwai.modules.base.util.ToastHelper;
import com.valtalix.im.message.ImInitHelper;
import com.valtalix.im.message.ImUnreadMsgHelper;
import com.valtalix.im.message.account.User;
import com.valtalix.im.message.cache.ImageMsgCache;
import com.valtalix.im.message.emoji.EmojiPanelView;
import com.valtalix.im.message.event.ChatEvent;
import com.valtalix.im.message.event.EmojiPickEvent;
import com.valtalix.im.message.event.GifPickEvent;
import com.valtalix.im.message.event.UserUpdateEvent;
import com.valtalix.im.message.gif.ComposeGifView;
import com.valtalix.im.message.kpswitch.widget.KPSwitchPanelFrameLayout;
import com.valtalix.im.message.model.CustomMsgModel;
import com.valtalix.im.message.model.GifMsgInfo;
import com.valtalix.im.message.model.VideoMsgInfo;
import com.valtalix.im.message.photo.MessagePhotoPreviewFragment;
import com.valtalix.im.message.preference.ImPreferences;
import com.valtalix.im.message.quickbutton.IQuickButtonListener;
import com.valtalix.im.message.quickbutton.QuickButtonDetector;
import com.valtalix.im.message.report.IMReportHelper;
import com.valtalix.im.message.ui.InputListener;
import com.valtalix.im.message.ui.InputPanelBuilder;
import com.valtalix.im.message.ui.MessageAdapter;
import com.valtalix.im.message.utils.DialogUtils;
import com.valtalix.im.message.utils.ImErrorToaster;
import com.valtalix.im.message.utils.MsgFactory;
import com.zalmevik.component.component.emoji.widget.EmojiEditText;
import com.valtalix.im.message.widget.MessagePopOptionMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosting activity must implement ChatNavigator for previews, video playback and profile
 * navigation to work; otherwise those actions are silently ignored.
 */
public class InstantMessageFragment extends BaseFragment {

    private static String TAG = InstantMessageFragment.class.getSimpleName();

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R2.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R2.id.et_input)
    EmojiEditText etInput;

    @BindView(R2.id.btn_send)
    TextView btnSend;

    @BindView(R2.id.btn_image)
    ImageView btnImage;

    @BindView(R2.id.tv_name)
    TextView tvName;

    @BindView(R2.id.list_layout)
    View listLayout;

    @BindView(R2.id.gif_view)
    ComposeGifView gifView;

    @BindView(R2.id.emojiView)
    EmojiPanelView emojiView;
    @BindView(R2.id.btn_emoji)
    ImageView btnEmoji;

    @BindView(R2.id.panelExtendLayout)
    KPSwitchPanelFrameLayout panelExtendLayout;

    @BindView(R2.id.header_contact_layout_v2)
    HeaderContactInfoViewV2 mHeaderContactLayout;

    @BindView(R2.id.rv_message_detail_bottom_quick_button)
    RecyclerView mQuickButtonRV;
    @BindView(R2.id.rv_search_question)
    RecyclerView mSearchQuestionRV;
    @BindView(R2.id.layout_quick_question)
    View mQuickLayout;

    private int conversationType;
    private String targetId;
    private User currentUser;
    /**
     * Built once in initArguments from conversationType and targetId; every load, draft, read-mark
     * and reload call uses this same instance.
     */
    private KwaiConversation conversation;
    private MessageAdapter messageAdapter;
    private LinearLayoutManager layoutManager;
    private InputPanelBuilder inputPanel;
    /**
     * Host activity cast in onAttach; null when the activity does not implement ChatNavigator, so
     * every use is null-checked.
     */
    private ChatNavigator navigator;
    /**
     * True means the next update reloads and jumps to the last item; false means the reload
     * restores the user's current scroll anchor instead.
     */
    private boolean autoScrollToBottom = true;
    private int lastVisiblePosition = 0;
    /**
     * Read from the "show_keyboard" argument; consumed once by the delayed task in initViews.
     */
    private boolean shouldShowKeyboard = false;
    /**
     * A no-argument Handler binds to the Looper of the thread creating the fragment, so queued
     * updates run on that thread, normally the main thread.
     */
    private Handler handler = new MessageHandler();
    /**
     * Starts at 0, so the first global layout with a non-zero height always counts as a change and
     * triggers a forced update.
     */
    private int lastRecyclerHeight;
    private QuickButtonDetector quickButtonDetector;

    public static InstantMessageFragment newInstance() {
        InstantMessageFragment fragment = new InstantMessageFragment();
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_instant_message;
    }

    /**
     * Maps a message to its report category: ImageMsg becomes picture and every other type,
     * including custom messages, is reported as text.
     */
    private IMReportHelper.IMMsgType getReportMsgType(KwaiMsg msg) {
        if (msg instanceof ImageMsg) {
            return IMReportHelper.IMMsgType.picture;
        } else if (msg instanceof TextMsg) {
            return IMReportHelper.IMMsgType.text;
        } else {
            return IMReportHelper.IMMsgType.text;
        }
    }

    /**
     * Only TextMsg contributes text to reports; images and custom messages report an empty string.
     */
    private String getMessageText(KwaiMsg msg) {
        if (msg instanceof TextMsg) {
            return msg.getText();
        }
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before anything below touches them; the three init calls then depend
        // on each other in order: arguments create the conversation that initViews and loadDraft
        // use.
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The SDK change listener is attached before the conversation exists; early callbacks are
        // harmless because reloadMessages checks messageAdapter before using it.
        registerListener();

        initArguments();
        initViews();
        loadDraft();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Suppresses unread notifications while the chat is open; onDestroy switches this back
        // off, so the two calls must stay paired.
        ImUnreadMsgHelper.getInstance().setSuppressNotify(true);
        // Sends a single feedback message the first time the user enters any chat, then records
        // the flag so later openings skip it.
        if (ImPreferences.isFirstIm()) {
            CustomMsg customMsg = MsgFactory.createFeedbackMsg(conversationType, targetId);
            KwaiIMManager.getInstance().sendMessage(customMsg, sendCallback);
            ImPreferences.markFirstImDone();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImUnreadMsgHelper.getInstance().setSuppressNotify(false);
        quickButtonDetector.cancel();
    }

    /**
     * Restores a saved draft into the input and places the cursor at its end; an empty or null
     * draft just clears focus, and errors leave the input untouched.
     */
    private void loadDraft() {
        KwaiIMManager.getInstance().getDraft(conversation, new KwaiValueCallback() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(Object value) {
                setDraftText((String) value);
            }

            void setDraftText(String value) {
                // The callback may arrive after the view is gone, hence the etInput null check.
                if (etInput != null) {
                    if (!TextUtils.isEmpty(value)) {
                        etInput.setText(value);
                        etInput.setSelection(value.length());
                    } else {
                        etInput.clearFocus();
                    }
                }
            }
        });
    }

    private void initArguments() {
        Bundle params = getArguments();
        if (params != null) {
            this.targetId = params.getString("userId");
            // A missing or empty userId falls back to "666", and only for that id is currentUser
            // taken from ImInitHelper.
            if (TextUtils.isEmpty(this.targetId)) {
                this.targetId = "666";
            }

            if (targetId.equals("666")) {
                this.currentUser = ImInitHelper.getInstance().getUser();
            }

            // The conversation type is always 0 here regardless of arguments.
            this.conversationType = 0;
            this.shouldShowKeyboard = params.getBoolean("show_keyboard");
        }
        // Runs even without arguments, so conversation is never null after this method.
        conversation = new KwaiConversation(conversationType, targetId);
    }

    /**
     * Shows a one-item popup (remove) for a long-pressed message; nothing happens if the fragment
     * is detached or either argument is null.
     */
    private void showMessageOptions(View view, KwaiMsg item) {
        if (!isAdded() || item == null || view == null) {
            return;
        }

        MessagePopOptionMenu popMenu = new MessagePopOptionMenu(getContext());
        popMenu.setItems(new int[]{
                R.string.remove,
        }, new MessagePopOptionMenu.PopOptionMenuClickListener() {

            @Override
            public void onItemClick(int position) {
                // Deletion is refused offline with a toast; otherwise a confirm dialog runs
                // deleteMessageItem, and a successful delete reloads the list from the SDK cache.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastHelper.a(R.string.network_unavailable);
                    return;
                }
                DialogUtils.showConfirmDialog(getActivity(), getString(R.string.delete_message),
                        getString(R.string.remove), getString(R.string.cancel), () -> deleteMessageItem(item), null);
                popMenu.dismiss();
            }

            private void deleteMessageItem(KwaiMsg item) {
                KwaiIMManager.getInstance().deleteMessage(item, new KwaiCallback() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        ToastHelper.a(R.string.delete_error);
                    }

                    @Override
                    public void onSuccess() {
                        reloadMessages();
                    }
                });
            }
        });
        popMenu.show(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        etInput.getKSTextDisplayHandler().setDisplayMode(1);
        // The quick-button detector must be built before the input panel, because the panel takes
        // its load-data listener from the detector.
        quickButtonDetector = QuickButtonDetector.with((BaseActivity) getActivity())
                .setQuickLayout(mQuickLayout).setQuickButtonList(mQuickButtonRV).setSearchQuestionList(mSearchQuestionRV).setInputView(etInput).setContactInput(mHeaderContactLayout.getContactET())
                .setListener(quickButtonListener)
                .setTarget(targetId, conversationType).build();

        inputPanel = InputPanelBuilder.with((BaseActivity) getActivity())
                .setPanelLayout(panelExtendLayout).setInputView(etInput).setSendButton(btnSend).setGifView(gifView).setEmojiPanel(btnEmoji, emojiView).setInputListener(inputListener)
                .setLoadDataListener(quickButtonDetector.getLoadDataListener())
                .setTarget(targetId, conversationType).build();

        messageAdapter = new MessageAdapter();
        messageAdapter.setFragment(this);
        messageAdapter.setSessionId(targetId);
        messageAdapter.setOperationListener(operationListener);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(messageAdapter);
        // Item animations are off, so notifyDataSetChanged on each reload redraws in place without
        // animation.
        recyclerView.setItemAnimator(null);
        // Fires once: the listener removes itself on its first layout and forces an update if the
        // list height changed.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        recyclerView.addOnScrollListener(scrollListener);
        // Touching the list hides open panels; see handleTouch.
        recyclerView.setOnTouchListener((v, event) -> handleTouch(v, event));

        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        // Calling the refresh listener directly performs the initial page load without showing the
        // pull gesture.
        refreshListener.onRefresh();

        // Waits 200 ms so the layout is ready before opening the keyboard and switching to the
        // emoji panel; skipped if the fragment is detached or the keyboard was not requested.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && !isDetached() && shouldShowKeyboard) {
                    KeyboardUtils.showKeyboard(panelExtendLayout);
                    inputPanel.switchToEmojiPanel();
                }
            }
        }, 200);
    }

    /**
     * A finger-down hides the GIF, emoji and quick-button panels; the event is then forwarded to
     * the view's own onTouchEvent, and any exception is swallowed and reported as consumed.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hidePanels();
            }
            return view.onTouchEvent(event);
        } catch (Exception e) {
            return true;
        }
    }

    private void hidePanels() {
        if (inputPanel != null) {
            inputPanel.hideGif();
            inputPanel.hidePanel(false);
        }
        if (quickButtonDetector != null) {
            quickButtonDetector.hide();
        }
    }

    private void refreshMessages() {
        scheduleUpdate(false);
    }

    /**
     * Coalesces requests: if an update is already queued, the new one is dropped, including its
     * force flag, so a forced request can be lost behind a pending non-forced one.
     */
    private void scheduleUpdate(boolean force) {
        if (!handler.hasMessages(MessageHandler.WHAT_UPDATE_MESSAGE)) {
            handler.obtainMessage(MessageHandler.WHAT_UPDATE_MESSAGE, force).sendToTarget();
        }
    }

    @OnClick(2131427624)
    void back() {
        // Hides the keyboard before finishing so it does not stay up over the previous screen.
        if (inputPanel != null && inputPanel.isKeyboardVisible()) {
            inputPanel.hideKeyboard();
        }
        getActivity().finish();
    }

    @OnClick(R2.id.btn_image)
    void pickImage() {
        // The send interceptor can block picking; the listener in this class always returns false,
        // so picking proceeds.
        if (inputListener.onInterceptSend(true)) {
            return;
        }

        hidePanels();
        ToastHelper.b("pick image");

        GalleryActivity.Companion.start(getContext(), PhotoPickConfigBuilder.newBuilder()
                .setThemeColor(new ThemeColor(Color.parseColor("#611CDC"), Color.parseColor("#66611CDC")))
                .setItemSpace(new ItemSpace(DisplayUtils.dpToPx(getContext(), 1.0F), 0, 0))
                .setSelectType(SelectType.SELECT_IMAGE)
                .onComplete(new OnPhotoPickCompleteListener() {
                    @Override
                    public boolean onSuccess(Activity activity, List<? extends QMedia> list) {
                        List<KwaiMsg> msgList = new ArrayList<>();
                        for (QMedia media : list) {
                            KwaiMsg message = MsgFactory.createImageMsg(conversationType, targetId, media.path);
                            msgList.add(message);
                        }
                        KwaiIMManager.getInstance().sendMessages(msgList, sendCallback);
                        activity.finish();
                        return true;
                    }
                })
                .build()
        );
    }

    @OnTextChanged(value = R2.id.et_input, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence text, int start, int count, int after) {
    }

    @OnTextChanged(value = R2.id.et_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterInput(Editable editable) {
        String input = editable.toString();
        if (!TextUtils.isEmpty(input)) {
            gifView.onInputChanged(input);
        } else {
            gifView.clear();
        }
    }

    OnKwaiMessageChangeListener messageChangeListener = new OnKwaiMessageChangeListener() {

        @Override
        public void onKwaiMessageChanged(int type, List<KwaiMsg> messages) {
            Logger.tag(TAG).log("onKwaiMessageChanged --> changeType= %s , list size= %s", type, messages.size());
            if (messages != null && messages.size() > 0 && messageAdapter != null && CollectionUtils.isNotEmpty(messageAdapter.getDataList())) {
                KwaiMsg m1 = messages.get(0);
                KwaiMsg m2 = messageAdapter.getMessage(0);
                // 收到第一页之前的数据
                if (m1 != null && m2 != null && m1.getSeq() < m2.getSeq()) {
                    refreshMessages();
                    return;
                }
            }
            refreshMessages();
        }
    };

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // The listener unregisters itself before checking height, so later layout passes never
            // reach it.
            if (recyclerView != null) {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // A height change (for example 0 to 1200 on the first layout) turns on bottom
                // pinning and forces an update, then records the new height.
                if (recyclerView.getHeight() != lastRecyclerHeight) {
                    autoScrollToBottom = true;
                    scheduleUpdate(true);
                    lastRecyclerHeight = recyclerView.getHeight();
                }
            }
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView rv, int state) {
            super.onScrollStateChanged(rv, state);
            // Starting a drag hides the input panels, like a tap does.
            if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                hidePanels();
            }
        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            super.onScrolled(rv, dx, dy);
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            // Bottom pinning stays on only while the last item is visible: with 20 items and last
            // visible position 19 it is true, at 18 it is false.
            autoScrollToBottom = messageAdapter != null
                    && lastVisiblePosition == (messageAdapter.getItemCount() - 1);
        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // The offline toast and stop of the spinner do not stop the load call below.
            if (!NetworkUtils.isNetworkAvailable(ImInitHelper.getInstance().getContext())) {
                ToastHelper.a(R.string.network_unavailable);
                refreshLayout.setRefreshing(false);
            }

            // Requests 20 messages anchored on the adapter's first message, or with a null anchor
            // when the list is empty; the results are read back later through reloadMessages.
            KwaiIMManager.getInstance().loadMessages(conversation, CollectionUtils.isEmpty(messageAdapter.getDataList()) ? null : messageAdapter.getMessage(0), 20, true, new KwaiLoadMessageCallback() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onSuccess(boolean hasMore, List<KwaiMsg> messages) {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                        // When the SDK reports no more pages, pull-to-refresh is disabled for the
                        // rest of this view's life.
                        if (!hasMore) {
                            refreshLayout.setEnabled(false);
                        }
                    }
                    refreshMessages();
                }
            });
        }
    };

    /**
     * Shared by every send path; each result is reported, and successful image sends are cached so
     * reloadMessages can reconcile their sequence numbers.
     */
    private KwaiSendMessageCallback sendCallback = new KwaiSendMessageCallback() {
        @Override
        public void onSendSuccess(KwaiMsg msg) {
            Logger.tag(TAG).log("onSendSuccess ==>");
            IMReportHelper.INSTANCE.reportMessage(getReportMsgType(msg), IMReportHelper.IMSendState.suc, getMessageText(msg));
            if (msg instanceof ImageMsg) {
                ImageMsgCache.getInstance().cacheImageMsg(msg);
            }
            refreshMessages();
        }

        @Override
        public void onSendFailed(KwaiMsg msg, int errorCode, String errorMsg) {
            Logger.tag(TAG).log("onSendFailed ==>" + errorCode + "," + errorMsg);
            IMReportHelper.INSTANCE.reportMessage(getReportMsgType(msg), IMReportHelper.IMSendState.fail, getMessageText(msg));
            refreshMessages();
            // The error toast needs the message's target, so a null message only triggers the
            // report and refresh.
            if (msg != null) {
                ImErrorToaster.showImError(getActivity(), msg.getTarget(), errorCode, errorMsg);
            }
        }

        @Override
        public void onUploadProgress(UploadFileMsg msg, float progress) {
            Logger.tag(TAG).log("onUploadProgress ==>");
            // The first progress callback (progress 0) pins the list to the bottom so the new
            // upload row comes into view.
            if (progress == 0) {
                autoScrollToBottom = true;
            }
            refreshMessages();
        }
    };

    /**
     * Receives item actions from MessageAdapter; sends go through sendCallback, and navigation
     * goes to the host only if it implements ChatNavigator.
     */
    private OnMsgOperationListener operationListener = new OnMsgOperationListener() {

        @Override
        public void onShowMessageOptions(View view, KwaiMsg item) {
            showMessageOptions(view, item);
        }

        @Override
        public void onSendMessage(KwaiMsg message) {
            KwaiIMManager.getInstance().sendMessage(message, sendCallback);
            scrollToBottom();
        }

        @Override
        public void onResendMessage(KwaiMsg message) {
            // Resending asks for confirmation first; the same message object is passed back to
            // sendMessage.
            DialogUtils.showConfirmDialog(getActivity(),
                    getString(R.string.resend_message),
                    getString(R.string.re_send),
                    getString(R.string.cancel),
                    () -> resendMessage(message), null);
        }

        private void resendMessage(KwaiMsg message) {
            KwaiIMManager.getInstance().sendMessage(message, sendCallback);
        }

        @Override
        public void onStartPreview(KwaiMsg msg, Rect rect) {
            if (navigator != null) {
                navigator.onPreviewMessage(msg, rect);
            }
        }

        @Override
        public void onStartPlayVideo(VideoMsgInfo info, Rect rect) {
            if (navigator != null) {
                navigator.onPlayVideo(info, rect);
            }
        }

        @Override
        public void onShowProfile(String userId) {
            if (navigator != null) {
                navigator.onShowProfile2(userId);
            }
        }
    };

    private InputListener inputListener = new InputListener() {

        @Override
        public void onSendMessages(List<KwaiMsg> msgList) {
            KwaiIMManager.getInstance().sendMessages(msgList, sendCallback);
            scrollToBottom();
        }

        // Freezes the list at its current pixel height with weight 0 so switching between keyboard
        // and panels does not resize the list mid-change; 200 ms later onEndSwitch restores the
        // weighted layout if the activity is still alive.
        @Override
        public void onStartSwitch() {
            int height = listLayout.getHeight();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listLayout.getLayoutParams();
            params.height = height;
            params.weight = 0;
            listLayout.setLayoutParams(params);
            MainHandler.getInstance().postDelayed(() -> endSwitchIfAttached(), 200L);
        }

        private void endSwitchIfAttached() {
            if (getActivity() != null && !getActivity().isFinishing()) {
                onEndSwitch();
            }
        }

        @Override
        public void onEndSwitch() {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listLayout.getLayoutParams();
            // Already weighted means the layout was restored, so repeated calls from the delayed
            // task and the panel are no-ops.
            if (params.weight == 1) {
                return;
            }
            params.height = 0;
            params.weight = 1;
            listLayout.setLayoutParams(params);
        }

        @Override
        public boolean onInterceptSend(boolean canSend) {
            return false;
        }
    };

    private IQuickButtonListener quickButtonListener = new IQuickButtonListener() {

        @Override
        public void onSendMessages(List<KwaiMsg> msgList) {
            KwaiIMManager.getInstance().sendMessages(msgList, sendCallback);
            scrollToBottom();
        }
    };

    private void registerListener() {
        KwaiIMManager.getInstance().registerMessageChangeListener(messageChangeListener);
    }

    private void unregisterListener() {
        KwaiIMManager.getInstance().unregisterMessageChangeListener(messageChangeListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 carries a list of image paths under "images"; each path becomes one
        // image message and the batch is sent together, while a missing or empty list sends
        // nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            List<String> list = data.getStringArrayListExtra("images");
            if (list != null && !list.isEmpty()) {
                List<KwaiMsg> msgList = new ArrayList<>();
                for (String image : list) {
                    KwaiMsg message = MsgFactory.createImageMsg(conversationType, targetId, image);
                    msgList.add(message);
                }
                KwaiIMManager.getInstance().sendMessages(msgList, sendCallback);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that is not a ChatNavigator throws ClassCastException, a RuntimeException,
            // which is caught and leaves navigator null.
            navigator = (ChatNavigator) getActivity();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops every queued update so no reload runs while the fragment is paused.
        handler.removeCallbacksAndMessages(null);
        markConversationRead();
    }

    private void markConversationRead() {
        // Marks the conversation read when leaving the screen; on success other screens are told
        // via ConversationChangeEvent.
        KwaiIMManager.getInstance().setMessageRead(conversation, new KwaiCallback() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new ChatEvent.ConversationChangeEvent(
                        conversation == null ? null : conversation.getTarget()
                ));
            }
        });
    }

    @Override
    public boolean onHandleBackPress(boolean back) {
        return inputPanel.handleBackPress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saves whatever is in the input, even empty text, as the conversation draft before the
        // views go away.
        KwaiIMManager.getInstance().updateDraft(conversation, etInput.getText().toString(), null);
        unregisterListener();
        recyclerView.removeOnScrollListener(scrollListener);

        // Before JELLY_BEAN only the older removeGlobalOnLayoutListener name exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        } else {
            recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (messageAdapter != null) {
            messageAdapter.release();
        }
        // Posted after unregistering this fragment, so only other subscribers receive the change
        // event.
        EventBus.getDefault().post(new ChatEvent.ConversationChangeEvent(conversation == null ? null : conversation.getTarget()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserUpdateEvent event) {
        // Only updates carrying exactly one user are handled; lists of zero or several users are
        // ignored.
        if (event == null || event.users == null || event.users.size() != 1) {
            return;
        }
        this.currentUser = event.users.get(0);
        // Redraws only when the updated user is this chat's target, so rows can pick up the new
        // profile.
        if (currentUser.getId().equals(targetId) && messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmojiPick(EmojiPickEvent event) {
        // Inserts the picked emoji at the input's cursor; null events, data or text are ignored.
        if (event == null || event.emojiData == null || etInput.getText() == null) {
            return;
        }
        etInput.insertEmoji(event.emojiData.emoji);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGifPick(GifPickEvent event) {
        if (event == null || event.gifData == null) {
            return;
        }

        // Wraps the picked GIF's original URL and size in a type-10000 model, serializes it with
        // GSON and sends it as a custom message through inputListener, which also scrolls to the
        // bottom.
        CustomMsgModel<GifMsgInfo> customMsgModel = new CustomMsgModel<>();
        customMsgModel.type = 10000;

        customMsgModel.data = new GifMsgInfo(event.gifData.getOriginUrlGif(),
                event.gifData.getOriginWidth(), event.gifData.getOriginHeight());

        if (inputListener != null) {
            List<KwaiMsg> msgList = new ArrayList<>();
            String gifMsgContent = ImInitHelper.GSON.toJson(customMsgModel);
            CustomMsg msg = new CustomMsg(conversationType, targetId, gifMsgContent);
            msgList.add(msg);
            inputListener.onSendMessages(msgList);
        }

        // The input and GIF suggestions are cleared even when no message was sent.
        etInput.setText("");
        gifView.clear();
    }

    /**
     * Keeps the user's view steady across a reload: it records the first visible row, its top
     * offset in pixels and its clientSeq, reloads, finds the row with the same clientSeq and
     * scrolls back to it with that offset.
     */
    private void restoreScrollPosition() {
        // With nothing loaded there is no anchor, so it reloads and jumps to the bottom instead.
        if (messageAdapter == null || CollectionUtils.isEmpty(messageAdapter.getDataList())) {
            reloadMessages();
            scrollToBottom();
            return;
        }

        int lastVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int offset = 0;
        View firstVisibleChild = layoutManager.findViewByPosition(lastVisibleItemPosition);
        if (firstVisibleChild != null) {
            offset = firstVisibleChild.getTop();
        }

        // Stays -1 if the first visible row has no message; the search below then only matches a
        // message whose clientSeq is -1.
        long clientSeq = -1;
        if (messageAdapter != null && messageAdapter.getMessage(lastVisibleItemPosition) != null) {
            clientSeq = messageAdapter.getMessage(lastVisibleItemPosition).getClientSeq();
        }

        reloadMessages();

        lastVisibleItemPosition = -1;
        for (int i = 0; i < messageAdapter.getItemCount(); i++) {
            KwaiMsg kwaiMsg = messageAdapter.getMessage(i);
            if (kwaiMsg != null && kwaiMsg.getClientSeq() == clientSeq) {
                lastVisibleItemPosition = i;
                break;
            }
        }
        // If the anchor message is gone (for example deleted), the scroll position is left as the
        // reload set it.
        if (lastVisibleItemPosition >= 0) {
            layoutManager.scrollToPositionWithOffset(lastVisibleItemPosition, offset);
        }

    }

    /**
     * Uses the last index (item count 15 gives position 14); the flag is set to true even when the
     * list is empty so the next update pins to the bottom.
     */
    private void scrollToBottom() {
        if (recyclerView != null && CollectionUtils.isNotEmpty(messageAdapter.getDataList())) {
            final int position = messageAdapter.getItemCount() - 1;
            recyclerView.scrollToPosition(position);
            lastVisiblePosition = messageAdapter.getItemCount() - 1;
        }
        autoScrollToBottom = true;
    }

    /**
     * Hides custom messages of type 2 whose extra bytes, decoded with the platform default
     * charset, equal "feedback_fist_enter"; every other message is shown.
     */
    private boolean shouldShowMessage(KwaiMsg m) {
        if (m.getMsgType() == 2 && m instanceof CustomMsg) {
            if ("feedback_fist_enter".equals(new String(m.getExtra()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds the adapter data from the SDK's cached messages for this conversation, filtering
     * out hidden messages and reconciling pending cached image messages.
     */
    private void reloadMessages() {
        if (messageAdapter != null) {
            final ArrayList<KwaiMsg> source = new ArrayList<>();
            final ArrayList<KwaiMsg> messages = new ArrayList<>();
            source.addAll(KwaiIMManager.getInstance().getMessages(conversation));
            for (KwaiMsg message : source) {
                if (shouldShowMessage(message)) {
                    messages.add(message);
                }
            }

            if (ImageMsgCache.getInstance().hasPending()) {
                boolean hasSync = false;
                for (KwaiMsg message : messages) {
                    if (ImageMsgCache.getInstance().syncSeq(message)) {
                        hasSync = true;
                    }
                }
                // Re-sorts with the preview comparator only when at least one message's sequence
                // was synced, keeping the usual path free of sorting.
                if (hasSync) {
                    Collections.sort(messages, MessagePhotoPreviewFragment.MSG_COMPARATOR);
                }
            }

            // RecyclerView throws if notified while computing layout, so the update is posted to
            // run after the current pass.
            if (recyclerView.isComputingLayout()) {
                recyclerView.post(() -> setMessageList(messages));
            } else {
                messageAdapter.setData(messages);
                messageAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setMessageList(final ArrayList<KwaiMsg> messages) {
        messageAdapter.setData(messages);
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the on-screen bounds of a message's image view, or null when the view is not found
     * or counts as not visible.
     */
    public Rect getMessageRect(KwaiMsg item) {
        View view = findMessageView(item);
        if (isViewVisible(view)) {
            int[] outLocation = new int[2];
            view.getLocationOnScreen(outLocation);
            Rect rect = new Rect();
            rect.left = outLocation[0];
            rect.top = outLocation[1];
            rect.right = rect.left + view.getWidth();
            rect.bottom = rect.top + view.getHeight();
            return rect;
        }
        return null;
    }

    /**
     * 判断view是否可见。
     *
     * @param view 要检测的 view
     * @return true 可见，false 不可见
     */
    public boolean isViewVisible(View view) {
        if (view == null) {
            return false;
        }

        boolean isVisible = false;
        int[] outLocation = new int[2];
        view.getLocationOnScreen(outLocation);

        // Usable height is the screen height minus the navigation bar; the top limit is the status
        // bar plus 50 dp, for example 24 + 50 = 74 px at density 1.
        int height = ScreenUtils.getScreenHeight(getActivity())
                - SystemBarUtils.of(getContext()).getNavigationBarHeight();
        int top = outLocation[1];
        int bottom = outLocation[1] + view.getHeight();
        int topLimit = StatusBarUtils.getStatusBarHeight(getContext()) + DisplayUtils.dpToPx(getContext(), 50.0F);
        // Visible if the top is below the limit and above the usable bottom, or if the bottom edge
        // falls on screen: with height 1800, a view from 40 to 300 counts through its bottom.
        if ((top > topLimit && top < height) ||
                (bottom > 0 && bottom < height)) {
            isVisible = true;
        }
        return isVisible;
    }

    public View findMessageView(KwaiMsg item) {
        if (item == null) {
            return null;
        }
        // Converts the adapter index by counting from the end: with 10 items and index 2 the
        // position looked up is 7.
        int position = messageAdapter.getItemCount() - messageAdapter.indexOf(item) - 1;
        View view = layoutManager.findViewByPosition(position);
        if (view == null) {
            return null;
        }
        // Returns the row's child with id image, not the row itself, so callers measure just the
        // picture.
        return view.findViewById(R.id.image);
    }

    public interface ChatNavigator {

        void onPreviewMessage(KwaiMsg item, Rect rect);

        void onPlayVideo(VideoMsgInfo videoMsgInfo, Rect rect);

        void onShowProfile2(String userId);
    }

    /**
     * A forced update queues one more non-forced pass after the current one, so a forced request
     * reloads twice.
     */
    private void handleUpdateMessage(Message message) {
        if (message.obj instanceof Boolean) {
            boolean force = (boolean) message.obj;
            if (force) {
                refreshMessages();
            }
        }
    }

    /**
     * Bound to the fragment's update flow: each WHAT_UPDATE_MESSAGE reloads from the SDK and then
     * either scrolls to the bottom or restores the anchor, depending on autoScrollToBottom at
     * handling time.
     */
    class MessageHandler extends Handler {
        private static final int WHAT_UPDATE_MESSAGE = 0x01;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_UPDATE_MESSAGE) {
                if (autoScrollToBottom) {
                    reloadMessages();
                    scrollToBottom(); // must layout first
                } else {
                    restoreScrollPosition();
                }
                handleUpdateMessage(msg);
            }
        }
    }
}
