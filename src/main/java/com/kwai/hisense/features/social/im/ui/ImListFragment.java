/*
 * Shows one category of IM conversations in a RecyclerView and keeps it current. Each resume loads
 * the first page from KwaiIMManager, filters AI-bot conversations by teenager mode, pins or pushes
 * special entries, keeps any banner at the top and hands the list to ConversationListAdapter.
 * After that, IM SDK listeners, EventBus events and view-model observers patch single rows instead
 * of reloading. onViewCreated must create the view models and views before setupRecyclerView and
 * the listener registrations, and onDestroyView removes those registrations. Many methods first
 * offer the call to PatchProxy and return early when it reports that it handled the call.
 */
package com.kwai.hisense.features.social.im.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.KanasReporter;
import app.audio.buffer.ShareParams;
import app.bridge6.AppFeatureApi;
import app.bridge6.UserProfileProvider;
import app.chat.SessionUnreadViewModel;
import app.chat.ImMessageViewModel;
import app.chat.SocialZoneViewModel;
import app.chat.tracking.EmojiConfig;
import app.chat.tracking.GroupInfoCache;
import app.chat.tracking.ImEventReporter;
import app.chat.tracking.SayHiCounter;
import app.helpers.PalBottomConfig;
import app.im.holder.SocialFunctionBarHolder;
import app.logging2.Logger2;
import app.social.config.SocialFunctionConfig;
import app.text3.BannerConversation;
import kotlin.Unit;
import app.util8.ThreadUtils2;
import aibot.AiBotKrnEventRegistry;
import chatui.ChatFacade;
import chatui.ChatFlags;
import im.robot.viewmodel.RobotListViewModel;
import kwai.events.ConversationClearLogger;
import serialization.GsonProvider;
import service.ServiceLocator;
import utils.StringUtils2;

import com.zalmevik.component.component.emoji.model.EmotionPackage;
import com.zalmevik.component.feature.verification.FaceVerificationHelper;
import com.zalmevik.feature.api.social.im.event.DeleteConversationEvent;
import com.zalmevik.feature.api.social.im.event.ReplaceConversationEvent;
import com.zalmevik.feature.api.social.im.event.UpdateConversationEvent;
import com.zalmevik.framework.common.model.userinfo.User;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.hisense.features.social.im.event.UserUpdateEvent;
import com.kwai.hisense.features.social.im.model.ConversationExtra;
import com.kwai.hisense.features.social.im.model.PalPagerMsg;
import com.kwai.hisense.features.social.im.model.SenFriendMatchMsg;
import com.kwai.hisense.features.social.im.model.TeamGroupExtraInfo;
import com.kwai.hisense.features.social.im.model.UserExtraInfoResponse;
import com.kwai.hisense.features.social.im.module.robot.robotlist.model.AiFriendUserResponse;
import com.kwai.hisense.features.social.im.module.robot.robotlist.model.BannerResponse;
import com.kwai.hisense.features.social.im.notify.ImCommonNotifyManager;
import com.kwai.hisense.features.social.im.notify.ImInnerNotifyManager;
import com.kwai.hisense.features.social.im.util.ConversationUtil;
import com.kwai.hisense.features.social.im.util.UserInfoCache;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiGroupManager;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.OnKwaiConversationChangeListener;
import com.kwai.imsdk.OnKwaiMessageChangeListener;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ImListFragment extends BaseFragment {
    /**
     * The `what` code that handler reacts to. scheduleDebouncedRefresh removes any pending copy
     * before posting a new one, so a burst of posts yields one unread-count refresh.
     */
    public static final int MSG_REFRESH_CONVERSATION = 8888;
    /**
     * Scoped to the host activity in onViewCreated, so it is shared with other users of that
     * activity; its unread-count LiveData drives onAdapterRefreshFlag.
     */
    public SessionUnreadViewModel activityViewModel;
    /**
     * Last value passed to onAiAgentBannerChanged, including null or icon-less values; the next
     * banner is treated as newly inserted only when this is null or has no title.
     */
    public BannerResponse bannerResponse;

    /**
     * Runs on Schedulers.single(), posted by messageChangeListener. It reduces a batch of changed
     * messages to one message per target, then either reloads the whole list after 3 s or
     * refetches each target's conversation after 500 ms.
     */
    public class MessageRefreshTask implements Runnable {
        /**
         * The list as received from the SDK listener; it is read once, when run executes.
         */
        public final List<KwaiMsg> messages;

        public MessageRefreshTask(@NonNull List<KwaiMsg> messages) {
            this.messages = messages;
        }

        /**
         * Joins target type and target so equal ids under different target types stay apart; for
         * example, type 0 with target "123" gives "0-123".
         */
        public final String buildMessageKey(KwaiMsg msg) {
            Object result = PatchProxy.applyOneRefs(msg, this, MessageRefreshTask.class, "2");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            return msg.getTargetType() + "-" + msg.getTarget();
        }

        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, MessageRefreshTask.class, "1")) {
                return;
            }
            // Only the first message per key is kept. Later ones add nothing, because the refresh
            // needs only the target and its type.
            HashMap<String, KwaiMsg> groupedMessages = new HashMap<>();
            boolean hasReadMarketMsg = false;
            for (KwaiMsg msg : messages) {
                String key = buildMessageKey(msg);
                if (!groupedMessages.containsKey(key)) {
                    groupedMessages.put(key, msg);
                }
                // A single message with category 97 anywhere in the batch is enough to take the
                // full-reload path.
                if (msg.getCategoryId() == 97) {
                    hasReadMarketMsg = true;
                }
            }
            // The full reload needs both a category-97 message and ChatFlags reporting visible;
            // otherwise the per-target refresh runs, even for category-97 batches.
            if (hasReadMarketMsg && ChatFlags.INSTANCE.isVisible()) {
                // RxJava's timed delay emits on its computation scheduler, so loadConversations is
                // started from there 3000 ms later; the emitted value 1 is ignored by
                // reloadAfterDelay.
                Observable.just(1).delay(3000L, TimeUnit.MILLISECONDS).doOnNext(this::reloadAfterDelay).subscribe();
            } else {
                ThreadUtils2.postDelayed(() -> refreshConversations(groupedMessages), 500L);
            }
        }

        private void reloadAfterDelay(Integer integer) throws Exception {
            ImListFragment.this.loadConversations();
        }

        /**
         * Checks isResumed when the delayed post actually fires, so a fragment paused within the
         * 500 ms window skips the refresh; onResume reloads everything anyway.
         */
        private void refreshConversations(HashMap<String, KwaiMsg> groupedMessages) {
            if (!isResumed()) {
                return;
            }
            for (String key : groupedMessages.keySet()) {
                KwaiMsg msg = groupedMessages.get(key);
                if (msg == null) {
                    continue;
                }
                String id = msg.getTarget();
                // Each target gets its own async lookup, so replies can arrive and update rows in
                // any order.
                KwaiIMManager.getInstance().getConversation(0, id, msg.getTargetType(), new KwaiValueCallback<KwaiConversation>() {
                    @Override
                    public void onSuccess(@Nullable KwaiConversation conversation) {
                        if (PatchProxy.applyVoidOneRefs(conversation, this, getClass(), "1")) {
                            return;
                        }
                        // Only conversations of this list's category are applied, so a changed
                        // message in another category never adds a row here.
                        if (conversation != null && conversationViewModel.getCategoryId() == conversation.getCategory()) {
                            adapter.updateConversation(conversation);
                            // Re-sorting after each single-row update keeps aggregate targets 98
                            // and 99 at the end, in the same order submitConversationList
                            // produces.
                            sortAggregateConversations();
                            // This path only hides the empty view; it never shows it again.
                            if (adapter.getItemCount() > 0 && emptyView.getVisibility() == View.VISIBLE) {
                                hideEmptyView();
                            }
                        }
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(errCode, errMsg, this, getClass(), "2")) {
                            return;
                        }
                        Logger2.ImLogger.info(TAG, "IMList getConversation error errCode" + errCode + " errMsg:" + errMsg);
                    }
                });
            }
        }
    }

    public ConversationListAdapter adapter;
    /**
     * Read once when the fragment is constructed, default false; with category 0 it gates the
     * verify URL and function-bar wiring in onViewCreated.
     */
    public final boolean socialMigrateToIm = ServiceLocator.INSTANCE.get(UserProfileProvider.class)
            .getConfig("enableSocialMigrateToIm", false);
    public SocialZoneViewModel conversationViewModel;
    public RobotListViewModel aiFriendViewModel;
    public ImMessageViewModel messageViewModel;
    public boolean initialLoad = true;
    /**
     * Count limit for getConversationByConditions, so one load returns at most 50 conversations;
     * deeper rows come only from later incremental updates.
     */
    public static final int PAGE_SIZE = 50;
    /**
     * Registered in onViewCreated and removed in onDestroyView. Empty batches and batches arriving
     * while not resumed are dropped, because onResume reloads the full list anyway.
     */
    public final OnKwaiMessageChangeListener messageChangeListener = new OnKwaiMessageChangeListener() {
        @Override
        public void onKwaiMessageChanged(int type, @NonNull List<KwaiMsg> messages) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(type), messages, this, getClass(), "1")) {
                return;
            }
            if (!messages.isEmpty() && isResumed()) {
                Schedulers.single().scheduleDirect(new MessageRefreshTask(messages));
            }
        }
    };

    /**
     * Bound to the main looper, so refreshUnreadCount always runs on the UI thread, whatever
     * thread posted the message.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@androidx.annotation.NonNull Message msg) {
            if (PatchProxy.applyVoidOneRefs(msg, this, getClass(), "1")) {
                return;
            }
            super.handleMessage(msg);
            if (msg.what == MSG_REFRESH_CONVERSATION) {
                ConversationUtil.refreshUnreadCount();
            }
        }
    };

    /**
     * Changed conversations only feed markSmallNotesRead. Deleted ones are removed from the
     * adapter one at a time, in the order given.
     */
    public final OnKwaiConversationChangeListener conversationChangeListener = new OnKwaiConversationChangeListener() {
        @Override
        public void onKwaiConversationChanged(int i, List<KwaiConversation> list) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(i), list, this, getClass(), "1")) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("onKwaiConversationChanged: ").append(i).append(", ").append(list.toString());
            markSmallNotesRead(list);
        }

        @Override
        public void onKwaiConversationClear(int i) {
            // Clear notifications are handed to ConversationClearLogger together with this
            // listener and are not applied to the adapter here.
            ConversationClearLogger.onConversationClear(this, i);
        }

        @Override
        public void onKwaiConversationDelete(int i, List<KwaiConversation> list) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(i), list, this, getClass(), "2")) {
                return;
            }
            Iterator<KwaiConversation> it = list.iterator();
            while (it.hasNext()) {
                adapter.removeConversation(it.next());
            }
        }
    };

    /**
     * Fires onExpose for rows scrolled into view and dedups them by the key from getExposeKey. It
     * is attached to recyclerView in setupRecyclerView and switched on and off in onResume and
     * onPause.
     */
    public final AutoLogLinearLayoutOnScrollListener<KwaiConversation> scrollLogListener =
            new AutoLogLinearLayoutOnScrollListener<>(
                    new AutoLogLinearLayoutOnScrollListener.ExposeCallback<KwaiConversation>() {
                        @Override
                        public void onExpose(KwaiConversation conversation, int exposeTimes) {
                            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(conversation, Integer.valueOf(exposeTimes), this, getClass(), "1")) {
                                return;
                            }
                            // Only with pal enabled. An aggregate row sends its jump category as a
                            // string, others send ""; a missing last message sends type -1; a
                            // PalPagerMsg sends its info type, and anything else sends 0.
                            if (conversationViewModel.isPalEnabled()) {
                                KwaiMsg msg = conversation.getLastMessage();
                                int i = 0;
                                if (msg instanceof PalPagerMsg) {
                                    PalPagerMsg.PalPagerMsgInfo info = ((PalPagerMsg) msg).getData();
                                    if (info != null) {
                                        i = info.getType();
                                    }
                                }
                                ImEventReporter.reportPrivateMessageCardClick(
                                        conversation.getTarget(),
                                        conversation.isAggregate() ? String.valueOf(conversation.getJumpCategory()) : "",
                                        msg == null ? -1 : msg.getMsgType(),
                                        i,
                                        conversation.getTargetType(),
                                        conversation.getTarget());
                            }
                            // Runs whether or not pal is enabled.
                            recordExposureEvents(conversation);
                        }

                        @Override
                        public String getExposeKey(KwaiConversation conversation) {
                            Object apply = PatchProxy.applyOneRefs(conversation, this, getClass(), "2");
                            if (apply != PatchProxyResult.class) {
                                return (String) apply;
                            }
                            // Keyed by target alone, so two rows with the same target but
                            // different target types share one exposure key.
                            return String.valueOf(conversation.getTarget());
                        }
                    });

    /**
     * registerListeners is called in onViewCreated and unregisterListeners in onDestroyView;
     * nothing else here touches it.
     */
    public final AiBotKrnEventRegistry exposureTracker = new AiBotKrnEventRegistry();
    /**
     * Seqs of match messages already reported, filled by exposure and by clicks. A seq reported
     * once is skipped until onDestroyView clears the set.
     */
    public final Set<Long> seenMessageSeqs = new HashSet<>();

    /**
     * KEY_CATEGORY_ID and the other keys reach conversationViewModel.readArguments in
     * onViewCreated, which also reads KEY_SHOW_SOCIAL_ZONE directly for the function config
     * request.
     */
    public static ImListFragment newInstance(boolean showRoomEntrance, int categoryId, boolean showSocialZone) {
        if (PatchProxy.isSupport(ImListFragment.class)) {
            Object proxyResult = PatchProxy.applyThreeRefs(showRoomEntrance, categoryId, showSocialZone, null, ImListFragment.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (ImListFragment) proxyResult;
            }
        }
        ImListFragment fragment = new ImListFragment();
        Bundle args = new Bundle();
        args.putBoolean("KEY_SHOW_ROOM_ENTRANCE", showRoomEntrance);
        args.putInt("KEY_CATEGORY_ID", categoryId);
        args.putBoolean("KEY_SHOW_SOCIAL_ZONE", showSocialZone);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * A null response does nothing. An empty or null bindBotList reports click_status "0" and
     * opens the select page; otherwise it reports "1" and opens the profile of the first bound bot
     * only.
     */
    private void onAiFriendResponse(AiFriendUserResponse response) {
        if (response != null) {
            Bundle bundle = new Bundle();
            if (response.bindBotList == null || response.bindBotList.isEmpty()) {
                bundle.putString("click_status", "0");
                KanasReporter.reportOperationTaskWithParams("AIBOT_ENTRANCE", bundle);
                ServiceLocator.INSTANCE.route("hisense://app/link")
                        .withParam("router_request_build_uri", "imv://krn?bundleId=IMVAiFriendProfile&componentName=IMVAiFriendSelect")
                        .open(requireContext());
            } else {
                bundle.putString("click_status", "1");
                KanasReporter.reportOperationTaskWithParams("AIBOT_ENTRANCE", bundle);
                ServiceLocator.INSTANCE.route("hisense://app/link")
                        .withParam("router_request_build_uri", "imv://krn?bundleId=IMVAiFriendProfile&componentName=IMVAiFriendProfile&botId=" + response.bindBotList.get(0).botId)
                        .open(requireContext());
            }
        }
    }


    private void onAiAgentBannerChanged(BannerResponse data) {
        // A newly inserted banner scrolls the list to the top; an updated one is replaced in place
        if (data != null && data.getIcon() != null) {
            BannerConversation bannerConversation = new BannerConversation(data);
            // Must be computed before bannerResponse is overwritten; for example, a first banner
            // after none gives true, and a refreshed banner with a title gives false.
            boolean isNewlyInserted = bannerResponse == null || bannerResponse.getTitle() == null;
            adapter.updateConversation(bannerConversation);
            if (isNewlyInserted) {
                // Only a new banner scrolls to the top; an updated one stays where the user was.
                recyclerView.scrollToPosition(0);
            }
            KanasReporter.reportElementShow("AIAGENT_BANNER");
        }
        // Stored even when the banner was not shown, so a banner with an icon that follows a null
        // one still counts as newly inserted.
        bannerResponse = data;
    }

    /**
     * Only the value 1 forces a full redraw; any other unread value leaves the rows as they are.
     */
    private void onAdapterRefreshFlag(Integer refreshFlag) {
        if (refreshFlag == 1) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the holder at adapter position 0 receives the URL. If that row is not bound at the
     * moment, findViewHolderForAdapterPosition returns null and the URL is dropped.
     */
    private void updateFirstItemText(String url) {
        if (recyclerView != null && adapter.hasTopFunctions()) {
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(0);
            if (vh instanceof SocialFunctionBarHolder) {
                ((SocialFunctionBarHolder) vh).onVerifyInfoReceived(url);
            }
        }
    }

    /**
     * Only logs; the result map is not applied to the list.
     */
    public static void onVerifySuccess(HashMap map) throws Exception {
        Logger2.ImLogger.info("SocialFunctionBar", "verifyInfo success");
    }

    /**
     * Only logs the failure code; the UI is not changed.
     */
    public static void onVerifyFailed(Integer integer) throws Exception {
        Logger2.ImLogger.error("SocialFunctionBar", "verifyInfo failed: " + integer);
    }

    /**
     * Verification starts only while the activity exists and is not finishing. Unit is
     * returned either way.
     */
    private Unit requestVerification(String bizId) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            FaceVerificationHelper.INSTANCE.verifyWithDefaults(activity, bizId,
                    map -> onVerifySuccess(map),
                    code -> onVerifyFailed(code)
            );
        }
        return Unit.INSTANCE;
    }

    /**
     * The URL fetched here comes back through messageViewModel.getVerifyUrl, which onViewCreated
     * observes under the same condition that wires these callbacks.
     */
    private Unit handleVerificationResult(String bizId) {
        messageViewModel.fetchVerifyInfo(bizId);
        return Unit.INSTANCE;
    }

    /**
     * requestVerification and handleVerificationResult are handed to the adapter as its two bizId
     * callbacks; when each one fires is up to the adapter.
     */
    private void onVerificationConfigChanged(List functions) {
        adapter.setTopFunctions(functions,
                bizId -> requestVerification(bizId),
                bizId -> handleVerificationResult(bizId));
    }

    /**
     * Gives the whole map to the adapter, then copies the fields into each cached User of a
     * non-group row, looking it up by the target parsed to long. Users absent from UserInfoCache
     * or from the map are left as they are.
     */
    private Unit applyUserExtraInfo(List<KwaiConversation> conversations, Map extraInfoMap) {
        adapter.setExtraInfoMap(extraInfoMap);
        for (KwaiConversation conversation : conversations) {
            // Group rows have no user entry, since their target is a group id.
            if (conversation.getTargetType() == 4) {
                continue;
            }
            UserExtraInfoResponse.ExtraInfo extraInfo = (UserExtraInfoResponse.ExtraInfo) extraInfoMap.get(StringUtils2.parseLong(conversation.getTarget()));
            User user = UserInfoCache.getInstance().getUser(conversation.getTarget());
            if (user != null && extraInfo != null) {
                user.room = extraInfo.getRoom();
                user.sessionLabel = extraInfo.getSessionLabel();
                user.companionTag = extraInfo.getCompanion();
                user.quickHi = extraInfo.getQuickHi();
                user.zaizaiStatus = extraInfo.getZaizaiInfo();
                user.aiBotModelExp = extraInfo.getAiBotModelExp();
                // A null enableDalviNexReport counts as false.
                boolean enable = extraInfo.getEnableDalviNexReport() != null && extraInfo.getEnableDalviNexReport();
                user.enableDalviNexReport = enable;
                // The updated user is written back to the cache, so later cache reads see the new
                // fields.
                UserInfoCache.getInstance().storeUser(user, true);
            }
        }
        // A full-range change, because any visible row may show one of the updated fields.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        return Unit.INSTANCE;
    }

    private void onSmallNotesClick(View view) {
        ServiceLocator.INSTANCE.route("hisense://app/link")
                .withParam("router_request_build_uri", "imv://krn?bundleId=IMVSmallNotes&componentName=IMVSmallNotes")
                .open(getContext());
    }

    /**
     * Returns the index of the first row with target type 0 and target "666", or -1 when there is
     * none or the list is empty.
     */
    public final int indexOfSpecialConversation(List<KwaiConversation> conversations) {
        Object proxyResult = PatchProxy.applyOneRefs(conversations, this, ImListFragment.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        for (int index = 0; index < conversations.size(); index++) {
            KwaiConversation conversation = conversations.get(index);
            if (conversation.getTargetType() == 0 && TextUtils.equals(conversation.getTarget(), "666")) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Only category 0 asks for the banner; other categories never show it through this path.
     */
    public final void requestAiFriendBanner() {
        if (PatchProxy.applyVoid(null, this, ImListFragment.class, "12")) {
            return;
        }
        if (conversationViewModel.getCategoryId() != 0) {
            return;
        }
        aiFriendViewModel.requestBanner();
    }

    /**
     * Sends the start stat, then asks for the first PAGE_SIZE conversations of the current
     * category. Success filters and submits the list and reports duration and size; failure
     * reports the error code and message.
     */
    public final void loadConversations() {
        if (PatchProxy.applyVoid(null, this, ImListFragment.class, "13")) {
            return;
        }
        // Captured before the request, so the reported duration covers the whole SDK round trip.
        final long startTime = System.currentTimeMillis();
        // 加载会话开始
        Map<String, String> startParams = new HashMap<>();
        startParams.put("success", "0");
        startParams.put("link_quic", KwaiLinkGlobal.isUseQuic() ? "1" : "0");
        KanasReporter.reportCustomStatWithMap("IM_CONVERSATION_LIST_RESULT", startParams, false);

        Pair<Integer, Boolean> countCondition = new Pair<>(PAGE_SIZE, false);
        Pair<Long, Boolean> timeCondition = new Pair<Long, Boolean>(Long.MAX_VALUE, false);
        KwaiIMManager.getInstance().getConversationByConditions(conversationViewModel.getCategoryId(), Integer.MAX_VALUE, countCondition, timeCondition, true, new KwaiValueCallback<List<KwaiConversation>>() {
            @Override
            public void onSuccess(@Nullable List<KwaiConversation> list) {
                if (PatchProxy.applyVoidOneRefs(list, this, getClass(), "1")) {
                    return;
                }
                Logger2.ImLogger.info("ImListFragment", "青少年模式: " + ServiceLocator.INSTANCE.get(AppFeatureApi.class).isTeenagerMode());

                // Filtering runs before submit, so AI-bot rows muted in teenager mode never reach
                // the adapter.
                List<KwaiConversation> conversations = filterAiBotConversations(list);
                submitConversationList(conversations);
                // 加载会话成功
                Map<String, String> resultParams = new HashMap<>();
                resultParams.put("success", "1");
                resultParams.put("duration", String.valueOf(System.currentTimeMillis() - startTime));
                resultParams.put("link_quic", KwaiLinkGlobal.isUseQuic() ? "1" : "0");
                // Counts the raw page before filtering; for example, 50 loaded with 3 dropped
                // still reports "50".
                resultParams.put("size", (list != null) ? String.valueOf(list.size()) : "0");
                resultParams.put("is_low_perf", String.valueOf(DeviceLevelManager.INSTANCE.isLowEndDevice()));
                KanasReporter.reportCustomStatWithMap("IM_CONVERSATION_LIST_RESULT", resultParams, false);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(errorCode, errorMsg, this, getClass(), "2")) {
                    return;
                }
                Logger2.ImLogger.info(TAG, "ImList getConversation failed errorCode" + errorCode + " errorMsg:" + errorMsg);
                // Only error code -2 retries; each retry is a full loadConversations 1 s later,
                // with its own start stat.
                if (errorCode == -2) {
                    ThreadUtils2.postDelayed(() -> retry(), 1000L);
                }

                // 加载会话失败
                Map<String, String> errorParams = new HashMap<>();
                errorParams.put("success", "2");
                errorParams.put("duration", String.valueOf(System.currentTimeMillis() - startTime));
                errorParams.put("err_type", String.valueOf(errorCode));
                errorParams.put("err_msg", String.valueOf(errorMsg));
                errorParams.put("link_quic", KwaiLinkGlobal.isUseQuic() ? "1" : "0");
                KanasReporter.reportCustomStatWithMap("IM_CONVERSATION_LIST_RESULT", errorParams, false);
            }

            private void retry() {
                loadConversations();
            }
        });
    }

    // Submit prepared conversations to adapter and update UI and prefetch
    public final void submitConversationList(@androidx.annotation.Nullable List<KwaiConversation> list) {
        if (PatchProxy.applyVoidOneRefs(list, this, ImListFragment.class, "20")) {
            return;
        }
        // A null page becomes an empty list, so the empty state still shows.
        if (list == null) {
            list = new ArrayList<>();
        }
        // Read before setData, so exposure logging is started only when the adapter was empty
        // before this submit.
        boolean firstLoad = (adapter.getItemCount() == 0);
        int specialIndex = indexOfSpecialConversation(list);
        // Category 100 always gets a "666" row added at the top with priority 50 when none exists.
        // Other categories drop such a row only when it sits past index 0; one at index 0 stays.
        if (specialIndex < 0 && conversationViewModel.getCategoryId() == 100) {
            KwaiConversation conversation = new KwaiConversation(0, "666");
            conversation.setPriority(50);
            list.add(0, conversation);
        } else if (specialIndex > 0 && conversationViewModel.getCategoryId() != 100) {
            list.remove(specialIndex);
        }

        KwaiConversation marketConversation = null;
        KwaiConversation smallNoteConversation = null;
        // Aggregates with targets 99 and 98 are muted on every load. If either appears more than
        // once, the last one in the list is the one moved below.
        for (int index = 0; index < list.size(); index++) {
            KwaiConversation conversation = list.get(index);
            if (conversation.isAggregate() && String.valueOf(99).equals(conversation.getTarget())) {
                KwaiIMManager.getInstance().muteConversation(conversation, true, null);
                marketConversation = conversation;
            }
            if (conversation.isAggregate() && String.valueOf(98).equals(conversation.getTarget())) {
                KwaiIMManager.getInstance().muteConversation(conversation, true, null);
                smallNoteConversation = conversation;
            }
        }
        // Target 98 moves to the end only when its extra JSON has palBottom 1. A null extra or bad
        // JSON throws and is swallowed, so the row stays where it was.
        if (smallNoteConversation != null) {
            try {
                String moreJson = new String(smallNoteConversation.getExtra());
                PalBottomConfig config = GsonProvider.gson.fromJson(moreJson, PalBottomConfig.class);
                if (config != null && config.getPalBottom() == 1) {
                    list.remove(smallNoteConversation);
                    list.add(smallNoteConversation);
                }
            } catch (Exception ignored) {
            }
        }
        // Target 99 is moved after target 98, so when both move it ends last; for example, [a, 98,
        // b, 99] with palBottom 1 becomes [a, b, 98, 99].
        if (marketConversation != null) {
            list.remove(marketConversation);
            list.add(marketConversation);
        }
        // A banner at the head of the current data is carried into the new list, so a reload does
        // not drop it; a banner anywhere else is not carried over.
        if (adapter.getDataList().size() > 0) {
            KwaiConversation head = adapter.getDataList().get(0);
            if (head instanceof BannerConversation) {
                list.add(0, head);
            }
        }
        adapter.setData(list);
        // Checked after setData, so a banner alone counts as content and hides the empty view.
        if (adapter.getItemCount() == 0) {
            showEmptyState();
        } else {
            hideEmptyView();
        }
        // Both run on the new data: prefetch starts from row 0, and extra info is fetched for the
        // rows just set.
        prefetchUsers(0);
        fetchUserExtraInfo();
        if (firstLoad) {
            scrollLogListener.loadFirstTime();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void fetchUserExtraInfo() {
        if (PatchProxy.applyVoid(null, this, ImListFragment.class, "19")) {
            return;
        }

        List<KwaiConversation> data = adapter.getDataList();
        List<Long> uids = new ArrayList<>();
        long teamId = 0L;
        for (int i = 0; i < data.size(); i++) {
            KwaiConversation dataItem = data.get(i);
            if (dataItem.getTargetType() == 4) {
                KwaiGroupInfo info = GroupInfoCache.getInstance().getGroupInfo(dataItem.getTarget());
                if (info != null && info.getMemberStatus() == 1) {
                    long id = StringUtils2.parseLong(dataItem.getTarget());
                    if (id != 0L) {
                        // A later qualifying group overwrites an earlier one, so the last member
                        // group seen before the loop stops wins.
                        teamId = id;
                    }
                }
            } else {
                long uid = StringUtils2.parseLong(dataItem.getTarget());
                if (uid != 0L) {
                    uids.add(uid);
                }
                // Checked right after an add, so the list stops at exactly 300 ids and no further
                // rows, groups included, are scanned.
                if (uids.size() >= 300) {
                    break;
                }
            }
        }
        // teamId 0 means no member group was found, and null is passed instead.
        conversationViewModel.fetchUserExtraInfo(uids, teamId != 0L ? teamId : null, map -> applyUserExtraInfo(data, map));
    }

    /**
     * Called from mute and unmute callbacks; for example, three successes within 200 ms remove two
     * pending messages and lead to a single refreshUnreadCount.
     */
    public final void scheduleDebouncedRefresh() {
        if (PatchProxy.applyVoid(null, this, ImListFragment.class, "15")) {
            return;
        }
        handler.removeMessages(MSG_REFRESH_CONVERSATION);
        handler.sendEmptyMessageDelayed(MSG_REFRESH_CONVERSATION, 200);
    }

    public void hideEmptyView() {
        if (PatchProxy.applyVoid(null, this, ImListFragment.class, "23")) {
            return;
        }
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Errors are ignored; only success schedules the debounced unread refresh, same as the other
     * two mute callbacks.
     */
    private final class UnmuteRefreshCallback implements KwaiCallback {
        UnmuteRefreshCallback() {
        }

        @Override
        public void onError(int i, String str) {
        }

        @Override
        public void onSuccess() {
            if (PatchProxy.applyVoid(null, this, UnmuteRefreshCallback.class, "1")) {
                return;
            }
            scheduleDebouncedRefresh();
        }
    }

    /**
     * Used for mutes done by muteTeenRobotConversations; success has the same debounced effect as
     * the other callbacks.
     */
    private final class TeenMuteRefreshCallback implements KwaiCallback {
        TeenMuteRefreshCallback() {
        }

        @Override
        public void onError(int i, String str) {
        }

        @Override
        public void onSuccess() {
            if (PatchProxy.applyVoid(null, this, TeenMuteRefreshCallback.class, "1")) {
                return;
            }
            scheduleDebouncedRefresh();
        }
    }

    /**
     * Observers are tied to the view lifecycle, so they stop at onDestroyView. This must run after
     * setupRecyclerView, because the banner and refresh handlers use adapter and recyclerView.
     */
    public final void observeViewModels() {
        if (PatchProxy.applyVoid(null, this, ImListFragment.class, "6")) {
            return;
        }

        aiFriendViewModel.getAiFriendUser().observe(getViewLifecycleOwner(), this::onAiFriendResponse);
        aiFriendViewModel.getBanner().observe(getViewLifecycleOwner(), this::onAiAgentBannerChanged);

        activityViewModel.getUnreadCount().observe(getViewLifecycleOwner(), this::onAdapterRefreshFlag);
    }

    /**
     * On scroll idle, prefetches from the first visible position. Negative values
     * are skipped.
     */
    public class PrefetchScrollListener extends RecyclerView.OnScrollListener {
        /**
         * The same manager that setupRecyclerView installs on the list, so its positions match the
         * adapter.
         */
        final LinearLayoutManager layoutManager;

        PrefetchScrollListener(LinearLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int i) {
            if (PatchProxy.isSupport(PrefetchScrollListener.class) && PatchProxy.applyVoidTwoRefs(recyclerView, Integer.valueOf(i), this, PrefetchScrollListener.class, "1")) {
                return;
            }
            if (i == RecyclerView.SCROLL_STATE_IDLE) {
                int first = this.layoutManager.findFirstVisibleItemPosition();
                if (first >= 0) {
                    prefetchUsers(first);
                }
            }
        }
    }

    /**
     * Builds the adapter and its click handlers, then attaches the layout manager, the adapter and
     * two scroll listeners: exposure logging and user prefetch. conversationViewModel and
     * recyclerView must already be set.
     */
    public final void setupRecyclerView() {
        if (PatchProxy.applyVoid(null, this, ImListFragment.class, "4")) {
            return;
        }
        adapter = new ConversationListAdapter();
        // Long-press menus are turned on only with pal enabled.
        adapter.setLongClickEnabled(conversationViewModel.isPalEnabled());
        adapter.setClickListener(new ConversationListAdapter.IClickListener() {
            @Override
            public void onCloseAiAgent(BannerConversation conversation) {
                if (PatchProxy.applyVoidOneRefs(conversation, this, getClass(), "1")) {
                    return;
                }
                String bannerId = "";
                // The banner id falls back to "" when the conversation, its response or the id is
                // missing; action 2 is sent on close.
                if (conversation != null && conversation.getResponse() != null && conversation.getResponse().getBannerId() != null) {
                    bannerId = conversation.getResponse().getBannerId();
                }
                aiFriendViewModel.reportCardAction(2, bannerId);
            }

            @Override
            public void onAiFriendEntranceClick() {
                if (PatchProxy.applyVoid(null, this, getClass(), "2")) return;
                aiFriendViewModel.requestAiFriendUser();
            }

            @Override
            public void onClick(View view, KwaiConversation conversation, String from) {
                if (PatchProxy.applyVoidThreeRefs(view, conversation, from, this, getClass(), "3")) {
                    return;
                }
                // Clicks that arrive without an attached activity are ignored.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Aggregate rows open AggregateImListActivity with their jump category; banner
                // rows only report action 1; all others open a single or group chat.
                if (conversation.isAggregate()) {
                    AggregateImListActivity.Companion.start(activity, conversation.getJumpCategory());
                    // Jump category 97 gets its own operation report, and every other aggregate
                    // sends a card-show report with message type -1.
                    if (conversation.getJumpCategory() == 97) {
                        KanasReporter.reportOperationTask("SRTANGER_HIDENBOX");
                    } else {
                        ImEventReporter.reportPrivateMessageCardShow(
                                conversation.getTarget(),
                                String.valueOf(conversation.getJumpCategory()),
                                -1,
                                0,
                                conversation.getTargetType(),
                                conversation.getTarget());
                    }
                    // Opening aggregate 98 also marks it read; on success the global unread count
                    // and this row are refreshed, and failure is only logged.
                    if (String.valueOf(98).equals(conversation.getTarget())) {
                        KwaiIMManager.getInstance().setMessageRead(conversation, new KwaiCallback() {
                            @Override
                            public void onError(int i, String str) {
                                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(i), str, this, getClass(), "2")) {
                                    return;
                                }
                                Logger2.ImLogger.info(TAG, "toGroupChatDetail setMessageRead error errCode" + i + " errMsg:" + str);
                            }

                            @Override
                            public void onSuccess() {
                                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                                    return;
                                }
                                ConversationUtil.refreshUnreadCount();
                                adapter.refreshConversation(conversation);
                            }
                        });
                    }
                } else if (conversation instanceof BannerConversation) {
                    BannerResponse response = ((BannerConversation) conversation).getResponse();
                    String bannerId = "";
                    if (response != null && response.getBannerId() != null) bannerId = response.getBannerId();
                    aiFriendViewModel.reportCardAction(1, bannerId);
                } else {
                    boolean palCardEnabled = conversationViewModel.isPalEnabled();
                    if (palCardEnabled) {
                        KwaiMsg kwaiMsg = conversation.getLastMessage();
                        int type = 0;
                        if (kwaiMsg instanceof PalPagerMsg) {
                            PalPagerMsg.PalPagerMsgInfo info = ((PalPagerMsg) kwaiMsg).getData();
                            if (info != null) {
                                type = info.getType();
                            }
                        }
                        ImEventReporter.reportPrivateMessageCardShow(
                                conversation.getTarget(),
                                "",
                                kwaiMsg == null ? -1 : kwaiMsg.getMsgType(),
                                type,
                                conversation.getTargetType(),
                                conversation.getTarget());
                    } else {
                        ImEventReporter.reportPopupMessageItem();
                    }

                    // Captured before the chat opens, so the value passed to openGroupChat is the
                    // count at click time.
                    int unreadCount = conversation.getUnreadCount();
                    // Only rows with unread messages trigger syncTypeThree.
                    if (conversation.getUnreadCount() > 0) {
                        ConversationUtil.syncTypeThree();
                    }
                    ChatFacade js = ServiceLocator.INSTANCE.get(ChatFacade.class);
                    // Without a ChatFacade no chat can open, so the click ends after the reports.
                    if (js == null) {
                        return;
                    }
                    if (conversation.getTargetType() == 0) {
                        KwaiMsg lastMessage2 = conversation.getLastMessage();
                        // Recording the seq on click keeps recordExposureEvents from reporting the
                        // same message again later.
                        if (conversation.getUnreadCount() > 0 && lastMessage2 instanceof SenFriendMatchMsg) {
                            seenMessageSeqs.add(lastMessage2.getSeq());
                            KanasReporter.reportOperationTask("FOREST_ADVENTUR_MESSAGE");
                        }
                        boolean enabled = lastMessage2 == null || !lastMessage2.getSender().equals(ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId());
                        User user = UserInfoCache.getInstance().getUser(conversation.getTarget());
                        // Both flags are false when the user is not in UserInfoCache yet.
                        boolean visible = user != null && user.hasPalInfo();
                        boolean anonymous = user != null && user.hasNewSenMatchInfo();
                        ShareParams info = new ShareParams.Builder()
                                .visible(visible)
                                .enabled(enabled)
                                .anonymous(anonymous)
                                .from(from)
                                .targetId(conversation.getTarget())
                                .build();
                        js.registerListener(activity, info);
                    } else if (conversation.getTargetType() == 4) {
                        KwaiGroupInfo kwaiGroupInfo = GroupInfoCache.getInstance().getGroupInfo(conversation.getTarget());
                        // Uncached group info is fetched first. An empty result does nothing, and
                        // an error shows its message as a toast.
                        if (kwaiGroupInfo == null) {
                            List<String> list = new ArrayList<>();
                            list.add(conversation.getTarget());
                            KwaiGroupManager.getInstance().getGroupInfoById(list, true, new KwaiValueCallback<List<KwaiGroupInfo>>() {
                                @Override
                                public void onSuccess(@Nullable List<KwaiGroupInfo> groupInfos) {
                                    if (PatchProxy.applyVoidOneRefs(groupInfos, this, getClass(), "1")) {
                                        return;
                                    }
                                    if (groupInfos == null || groupInfos.isEmpty()) {
                                        return;
                                    }
                                    KwaiGroupInfo kwaiGroupInfo = groupInfos.get(0);
                                    // Opens the chat before caching the info, then redraws the row
                                    // with the cached data.
                                    openGroupChat(conversation, unreadCount, js, kwaiGroupInfo);
                                    GroupInfoCache.getInstance().updateGroupInfo(kwaiGroupInfo);
                                    adapter.refreshConversation(conversation);
                                }

                                @Override
                                public void onError(int i, String str) {
                                    if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(i), str, this, getClass(), "2")) {
                                        return;
                                    }
                                    ToastUtil.showToast(str);
                                }
                            });
                        } else {
                            openGroupChat(conversation, unreadCount, js, kwaiGroupInfo);
                        }
                    }
                }
            }

            @Override
            public void onLongClick(View view, KwaiConversation conversation) {
                if (PatchProxy.applyVoidTwoRefs(view, conversation, this, getClass(), "4")) {
                    return;
                }
                // The popup rules, such as skipping aggregate rows, live in showConversationPopup.
                showConversationPopup(conversation, view);
            }

            @Override
            public void onSayHi(EmotionPackage.EmotionInfo emojiInfo, KwaiConversation conversation) {
                if (PatchProxy.applyVoidTwoRefs(emojiInfo, conversation, this, getClass(), "5")) {
                    return;
                }
                // After a successful send, the say-hi counter for this target is reset and onClick
                // opens the chat with from "0"; the null view is never read by onClick.
                messageViewModel.sendEmotion(emojiInfo, conversation.getTargetType(), conversation.getTarget(), new KwaiSendMessageCallback() {
                    @Override
                    public void onSendSuccess(KwaiMsg kwaiMsg) {
                        if (PatchProxy.applyVoidOneRefs(kwaiMsg, this, getClass(), "1")) {
                            return;
                        }
                        SayHiCounter.INSTANCE.resetSayHi(conversation.getTarget());
                        onClick(null, conversation, "0");
                    }
                });
            }

            @Override
            public void onSayHiText(String content, KwaiConversation conversation) {
                if (PatchProxy.applyVoidTwoRefs(content, conversation, this, getClass(), "6")) {
                    return;
                }
                // Same flow as onSayHi, with text in place of an emotion.
                messageViewModel.sendText(content, conversation.getTargetType(), conversation.getTarget(), new KwaiSendMessageCallback() {
                    @Override
                    public void onSendSuccess(KwaiMsg kwaiMsg) {
                        if (PatchProxy.applyVoidOneRefs(kwaiMsg, this, getClass(), "1")) {
                            return;
                        }
                        SayHiCounter.INSTANCE.resetSayHi(conversation.getTarget());
                        onClick(null, conversation, "0");
                    }
                });
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, adapter updates and moves redraw at once.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // The exposure listener is given the list before it is added as a scroll listener.
        scrollLogListener.setRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(scrollLogListener);

        final LinearLayoutManager finalLayoutManager = layoutManager;
        recyclerView.addOnScrollListener(new PrefetchScrollListener(finalLayoutManager));

        // Starts visible; onPause and onResume toggle this afterwards.
        scrollLogListener.setVisibleToUser(true);
    }



    /**
     * Runs only with bottle aggregation active and category 0. If the adapter has no target 98 row
     * yet, the first changed conversation with jump category 98 gets unread 0 on this object and
     * goes to the adapter, followed by a re-sort.
     */
    public final void markSmallNotesRead(List<KwaiConversation> list) {
        if (PatchProxy.applyVoidOneRefs(list, this, ImListFragment.class, "7")) {
            return;
        }
        if (!EmojiConfig.isBottleMsgAggrActive()) {
            return;
        }
        if (!(conversationViewModel.getCategoryId() == 0)) {
            return;
        }
        boolean hasSmallConversation = false;
        // Matches target "98" with or without the aggregate flag.
        for (KwaiConversation conversation : adapter.getDataList()) {
            if (String.valueOf(98).equals(conversation.getTarget())) {
                hasSmallConversation = true;
                break;
            }
        }

        for (int i = 0; i < list.size(); i++) {
            KwaiConversation conversation = list.get(i);
            if (conversation.getJumpCategory() == 98 && hasSmallConversation == false) {
                conversation.setUnreadCount(0);
                adapter.updateConversation(conversation);
                sortAggregateConversations();
                break;
            }
        }
    }

    /**
     * Finds the last aggregate row with target 99 (the loop does not break) and moves it to the
     * end with a move animation; a row found at index 0 stays.
     */
    public final void moveSystemConversationToEnd() {
        if (PatchProxy.applyVoid(null, this, ImListFragment.class, "26")) {
            return;
        }


        List<KwaiConversation> data = adapter.getDataList();
        if (data == null) {
            return;
        }
        KwaiConversation systemConversation = null;
        int systemIndex = -1;
        for (int idx = 0; idx < data.size(); idx++) {
            KwaiConversation conversation = data.get(idx);
            if (conversation.isAggregate() && String.valueOf(99).equals(conversation.getTarget())) {
                systemIndex = idx;
                systemConversation = conversation;
            }
        }
        // Moving the last row to the end is a no-op move with the same from and to position.
        if (systemConversation != null && systemIndex > 0) {
            data.remove(systemConversation);
            data.add(systemConversation);
            adapter.notifyItemMoved(systemIndex, data.size() - 1);
        }
    }

    /**
     * Finds the first aggregate row with target 98 and moves it to the end only when its extra
     * JSON has palBottom 1 and it is past index 0. A parse failure is logged and the list is left
     * as it was.
     */
    public final void moveConditionalConversationToEnd() {
        if (PatchProxy.applyVoid(null, this, ImListFragment.class, "27")) {
            return;
        }

        List<KwaiConversation> data = adapter.getDataList();
        if (data == null) {
            return;
        }
        KwaiConversation conditionalConversation = null;
        int conditionalIndex = -1;
        for (int idx = 0; idx < data.size(); idx++) {
            KwaiConversation conversation = data.get(idx);
            if (conversation.isAggregate() && String.valueOf(98).equals(conversation.getTarget())) {
                conditionalIndex = idx;
                conditionalConversation = conversation;
                break;
            }
        }
        if (conditionalConversation != null && conditionalConversation.getExtra() != null) {
            String extra = new String(conditionalConversation.getExtra());
            try {
                PalBottomConfig config = GsonProvider.gson.fromJson(extra, PalBottomConfig.class);
                if (config != null && config.getPalBottom() == 1) {
                    if (conditionalIndex > 0) {
                        data.remove(conditionalConversation);
                        data.add(conditionalConversation);
                        adapter.notifyItemMoved(conditionalIndex, data.size() - 1);
                    }
                }
            } catch (Exception exception) {
                Logger2.ImLogger.error("ImListFragment", exception.toString());
            }
        }
    }

    /**
     * 98 moves first and 99 second, so 99 ends last when both move; submitConversationList uses
     * the same order.
     */
    public final void sortAggregateConversations() {
        if (PatchProxy.applyVoid(null, this, ImListFragment.class, "28")) {
            return;
        }
        moveConditionalConversationToEnd();
        moveSystemConversationToEnd();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onDeleteConversation(DeleteConversationEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, ImListFragment.class, "32")) {
            return;
        }
        adapter.removeConversation(event.getKwaiConversation());
        // The empty state is shown again only in category 98; other categories keep an empty list
        // without the placeholder.
        if (adapter.getItemCount() == 0 && conversationViewModel.getCategoryId() == 98) {
            showEmptyState();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onUpdateConversation(UpdateConversationEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, ImListFragment.class, "31")) {
            return;
        }
        adapter.refreshConversation(event.getKwaiConversation());
    }

    /**
     * This and onUpdateConversation both subscribe to UpdateConversationEvent, so EventBus hands
     * each such event to both adapter.refreshConversation and adapter.updateConversation.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onReplaceConversation(UpdateConversationEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, ImListFragment.class, "33")) {
            return;
        }
        adapter.updateConversation(event.getKwaiConversation());
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onIMSignalEvent(com.zalmevik.feature.api.social.im.event.IMSignalEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, ImListFragment.class, "35")) {
            return;
        }
        // Every signal event scrolls to the top, whatever its content.
        recyclerView.scrollToPosition(0);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onUserInfoUpdate(UserUpdateEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, ImListFragment.class, "17")) {
            return;
        }
        // A user update can change a user's no-teen-robot status, so muting is rerun over the
        // current rows.
        muteTeenRobotConversations();
    }

    public void showEmptyState() {
        if (PatchProxy.applyVoid(null, this, ImListFragment.class, "22")) {
            return;
        }
        // Category 98 gets a button that opens the small-notes page; all other categories get a
        // plain tip with no action.
        if (conversationViewModel.getCategoryId() == 98) {
            emptyView.showTipIconBtn("暂无消息", "去发布小纸条", R.drawable.image_placeholder_pal);
            emptyView.setOnBtnActionClickListener(view -> {
                onSmallNotesClick(view);
            });
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.showTipIcon(getString(R.string.no_conversation), R.drawable.image_placeholder_pal);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public final void showConversationPopup(KwaiConversation conversation, View view) {
        if (PatchProxy.applyVoidTwoRefs(conversation, view, this, ImListFragment.class, "24")) {
            return;
        }
        // The "666" row and aggregate rows have no long-press menu. The popup is placed at the
        // last touch point the adapter recorded.
        if (!conversation.getTarget().equals("666") && !conversation.isAggregate()) {
            new LongClickMenuPopup(view, conversation, adapter.getTouchX(), adapter.getTouchY());
        }
    }

    public final void openGroupChat(KwaiConversation conversation, int unreadCount, ChatFacade chatFacade, KwaiGroupInfo groupInfo) {
        if (PatchProxy.isSupport(ImListFragment.class)
                && PatchProxy.applyVoidFourRefs(conversation, unreadCount, chatFacade, groupInfo, this, ImListFragment.class, "8")) {
            return;
        }
        // Opens only when the group status is not 2 and the member status is 1. Otherwise the user
        // sees a toast and the conversation is marked read, so its unread badge clears.
        if (groupInfo != null && groupInfo.getGroupStatus() != 2 && groupInfo.getMemberStatus() == 1) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            TeamGroupExtraInfo extraInfo = ImInnerNotifyManager.instance.getTeamGroupExtraInfo(groupInfo);
            ShareParams params = new ShareParams.Builder()
                    .targetId(conversation.getTarget())
                    .from("0")
                    .visible(false)
                    .sceneType("")
                    .groupType(extraInfo != null ? extraInfo.getTypeName() : "normal")
                    .sceneCode(4)
                    .build();
            ServiceLocator.INSTANCE.get(ChatFacade.class).registerListener(activity, params);
        } else {
            // A null groupInfo also lands here and gets the not-a-member toast.
            if (groupInfo != null && groupInfo.getMemberStatus() == 4) {
                ToastUtil.showToast("本群已解散");
            } else {
                ToastUtil.showToast("你已不是本群成员");
            }
            KwaiIMManager.getInstance().setMessageRead(conversation, new KwaiCallback() {
                @Override
                public void onError(int i, String str) {
                    if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(i), str, this, getClass(), "2")) {
                        return;
                    }
                    Logger2.ImLogger.info(TAG, "toGroupChatDetail setMessageRead error errCode" + i + " errMsg:" + str);
                }

                @Override
                public void onSuccess() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    ConversationUtil.refreshUnreadCount();
                    adapter.refreshConversation(conversation);
                }
            });
        }
    }

    /**
     * Every resume reloads the full first page and asks for the banner, so changes missed while
     * paused are picked up. Common notifications are suppressed while this list is in front, and
     * the say-hi session count is increased.
     */
    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, ImListFragment.class, "9")) {
            return;
        }
        super.onResume();
        loadConversations();
        requestAiFriendBanner();
        scrollLogListener.setVisibleToUser(true);
        ImCommonNotifyManager.INSTANCE.setSuppressed(true);
        SayHiCounter.INSTANCE.increaseSessionCount();
    }

    @Override
    @androidx.annotation.Nullable
    public Bundle getPageParam() {
        Object result = PatchProxy.apply(null, this, ImListFragment.class, "30");
        if (result != PatchProxyResult.class) {
            return (Bundle) result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("tab", "私信");
        return bundle;
    }

    @Override
    @androidx.annotation.NonNull
    public String getPageName() {
        return "MESSAGE";
    }

    @Override
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, ImListFragment.class, "10")) {
            return;
        }
        // Undoes what onResume turned on: exposure visibility and notification suppression.
        super.onPause();
        scrollLogListener.setVisibleToUser(false);
        ImCommonNotifyManager.INSTANCE.setSuppressed(false);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.applyVoid(null, this, ImListFragment.class, "11")) {
            return;
        }
        // Removes every registration made in onViewCreated, plus the adapter's own EventBus
        // subscription. Clearing seenMessageSeqs lets match messages be reported again after the
        // view is recreated.
        super.onDestroyView();
        KwaiIMManager.getInstance().unregisterMessageChangeListener(messageChangeListener);
        KwaiIMManager.getInstance().unregisterConversationChangeListener(conversationChangeListener);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        exposureTracker.unregisterListeners();
        adapter.unregisterEventBus();
        seenMessageSeqs.clear();
    }

    public final void muteTeenRobotConversations() {
        if (PatchProxy.applyVoid(null, this, ImListFragment.class, "18")) {
            return;
        }
        // Matches are collected first, so removeConversation is not called while getDataList is
        // being iterated.
        List<KwaiConversation> muteConversations = new ArrayList<>();

        for (KwaiConversation dataConversation : adapter.getDataList()) {
            User user = UserInfoCache.getInstance().getUser(dataConversation.getTarget());
            if (user != null && user.isNoTeenRobotUser()) {
                muteConversations.add(dataConversation);
            }
        }

        for (KwaiConversation conversation : muteConversations) {
            // Only teenager mode mutes and removes the row; the aiBot tagging below runs in both
            // modes.
            if (ServiceLocator.INSTANCE.get(AppFeatureApi.class).isTeenagerMode()) {
                KwaiIMManager.getInstance().muteConversation(conversation, true, new TeenMuteRefreshCallback());
                adapter.removeConversation(conversation);
            }

            byte[] extraBytes = conversation.getExtra() != null ? conversation.getExtra() : new byte[0];
            String extra = new String(extraBytes);
            // An empty extra gets a new ConversationExtra with only aiBot set.
            if (extra.isEmpty()) {
                ConversationExtra conversationExtra = new ConversationExtra();
                conversationExtra.setAiBot(true);
                conversationViewModel.submitExtra(conversation.getTarget(), GsonProvider.gson.toJson(conversationExtra));
            } else {
                try {
                    ConversationExtra conversationExtra = GsonProvider.gson.fromJson(extra, ConversationExtra.class);
                    // Submits only when the flag is not already TRUE (a null flag counts as
                    // unset), so repeated user updates do not resend extras that are already
                    // tagged. Malformed JSON is skipped.
                    if (conversationExtra != null && !Boolean.TRUE.equals(conversationExtra.isAiBot())) {
                        conversationExtra.setAiBot(true);
                        conversationViewModel.submitExtra(conversation.getTarget(),
                                GsonProvider.gson.toJson(conversationExtra));
                    }
                } catch (Exception ignored) {
                    // ignore malformed extra
                }
            }
        }
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object result2 = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, ImListFragment.class, "2");
        if (result2 != PatchProxyResult.class) {
            return (View) result2;
        }
        return inflater.inflate(R.layout.fragment_im_list, container, false);
    }

    /**
     * Both are null until onViewCreated assigns them, so methods that touch them must not run
     * before that.
     */
    public RecyclerView recyclerView;
    public GlobalEmptyView emptyView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, ImListFragment.class, "3")) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        conversationViewModel = new ViewModelProvider(this).get(SocialZoneViewModel.class);
        aiFriendViewModel = new ViewModelProvider(this).get(RobotListViewModel.class);
        messageViewModel = new ViewModelProvider(this).get(ImMessageViewModel.class);
        // Uses requireActivity, so this view model outlives the fragment's view and is shared with
        // the host activity.
        activityViewModel = new ViewModelProvider(requireActivity()).get(SessionUnreadViewModel.class);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments the view model keeps its defaults, including its category id.
            conversationViewModel.readArguments(args);
        }


        recyclerView = (RecyclerView) view.findViewById(R.id.rv_conversation);
        emptyView = (GlobalEmptyView) view.findViewById(R.id.empty_view);


        setupRecyclerView();
        observeViewModels();
        // The verify URL and function-bar config are wired only when the migration flag is on and
        // the category is 0.
        if (socialMigrateToIm && conversationViewModel.getCategoryId() == 0) {
            messageViewModel.getVerifyUrl().observe(getViewLifecycleOwner(), url -> {
                updateFirstItemText(url);
            });
            SocialFunctionConfig config = SocialFunctionConfig.INSTANCE;
            config.getFunctionLiveData().observe(getViewLifecycleOwner(), functionList -> {
                onVerificationConfigChanged(functionList);
            });
            config.requestConfig(args.getBoolean("KEY_SHOW_SOCIAL_ZONE"));
        }
        // Listeners and the EventBus are registered last, after adapter and recyclerView exist,
        // since their callbacks use both.
        KwaiIMManager.getInstance().registerMessageChangeListener(messageChangeListener);
        KwaiIMManager.getInstance().registerConversationChangeListener(conversationChangeListener);
        EventBus.getDefault().register(this);
        exposureTracker.registerListeners();
    }


    /**
     * Turns an adapter position into a data index by dropping the top function row, checks up to 7
     * rows from there, and prefetches one page starting at the floored index if any row is missing
     * or stale data. For example, position 12 with top functions gives index 11; if
     * floorToPageSize(11) were 10 and getPageSize() were 20, rows 10 to 29 would be prefetched,
     * capped at the list size.
     */
    public final void prefetchUsers(int firstVisiblePosition) {
        if (PatchProxy.isSupport(ImListFragment.class)
                && PatchProxy.applyVoidOneRefs(firstVisiblePosition, this, ImListFragment.class, "16")) {
            return;
        }
        int firstVisible = firstVisiblePosition - (adapter.hasTopFunctions() ? 1 : 0);
        int count = adapter.getDataList().size();
        if (firstVisible >= count) {
            return;
        }
        // Position 0 with top functions gives -1, which is clamped to the first data row.
        if (firstVisible < 0) {
            firstVisible = 0;
        }
        int from = conversationViewModel.floorToPageSize(firstVisible);
        if (from >= count) {
            return;
        }
        int toCount = Math.min(count, firstVisible + 7);
        boolean needPrefetch = false;
        for (int i = firstVisible; i < toCount; i++) {
            KwaiConversation conversation = adapter.getDataList().get(i);
            if (conversation.getTargetType() == 4) {
                if (GroupInfoCache.getInstance()
                        .getGroupInfo(conversation.getTarget()) == null) {
                    needPrefetch = true;
                    break;
                }
            } else {
                User user = UserInfoCache.getInstance().getUser(conversation.getTarget());
                // Official users always count as needing a prefetch, as do users missing from the
                // cache or saved longer ago than User.TIMEOUT.
                if (user == null || user.isOfficial()
                        || System.currentTimeMillis() - user.saveTime > User.TIMEOUT) {
                    needPrefetch = true;
                    break;
                }
            }
        }
        if (!needPrefetch) {
            return;
        }
        // The size is read again and subList is bounded by it, so the slice stays within the
        // current data.
        int secondCount = adapter.getDataList().size();
        if (from < secondCount) {
            int prefetchEnd = Math.min(secondCount, from + conversationViewModel.getPageSize());
            adapter.prefetchConversationData(adapter.getDataList().subList(from, prefetchEnd));
        }
    }

    /**
     * Reports exposure of the stranger box, and of unread match messages once per message seq.
     */
    public final void recordExposureEvents(KwaiConversation conversation) {
        if (PatchProxy.applyVoidOneRefs(conversation, this, ImListFragment.class, "5")) {
            return;
        }
        // Exposure can fire before setupRecyclerView has created the adapter.
        if (adapter == null) {
            return;
        }
        // Group rows report nothing here.
        if (conversation.getTargetType() == 4) {
            return;
        }
        if (String.valueOf(97).equals(conversation.getTarget())) {
            KanasReporter.reportElementShow("SRTANGER_HIDENBOX");
            return;
        }
        KwaiMsg kwaiMsg = conversation.getLastMessage();
        if (conversation.getUnreadCount() > 0 && kwaiMsg instanceof SenFriendMatchMsg) {
            if (!seenMessageSeqs.contains(kwaiMsg.getSeq())) {
                seenMessageSeqs.add(kwaiMsg.getSeq());
                KanasReporter.reportElementShow("FOREST_ADVENTUR_MESSAGE");
            }
        }
    }

    /**
     * Drops AI-bot conversations from a loaded page. A conversation counts as AI-bot when its
     * extra JSON has the aiBot flag set, or when its cached user is a no-teen-robot user. If
     * AppFeatureApi is supported, unmuted ones are muted and dropped, and already muted ones are
     * dropped too. If it is not supported, they are unmuted and kept. A conversation whose extra
     * fails to parse is kept.
     */
    public final List<KwaiConversation> filterAiBotConversations(List<KwaiConversation> conversations) {
        Object proxyResult = PatchProxy.applyOneRefs(conversations, this, ImListFragment.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (List<KwaiConversation>) proxyResult;
        }
        List<KwaiConversation> filtered = new ArrayList<>();
        for (KwaiConversation conversation : conversations) {
            // A null extra becomes "". Gson returns null for empty input, so such rows count as
            // AI-bot only through the cached user check.
            byte[] extra = conversation.getExtra() != null ? conversation.getExtra() : new byte[0];
            String extraText = new String(extra);
            try {
                ConversationExtra conversationExtra = GsonProvider.gson.fromJson(extraText, ConversationExtra.class);
                User user = UserInfoCache.getInstance().getUser(conversation.getTarget());
                boolean hideAiBot = (conversationExtra != null && conversationExtra.isAiBot() != null && conversationExtra.isAiBot())
                        || (user != null && user.isNoTeenRobotUser());
                if (hideAiBot) {
                    // For example, an unmuted AI-bot row in teenager mode is muted and dropped, a
                    // muted one in teenager mode is dropped as it is, and any AI-bot row outside
                    // teenager mode is unmuted and kept.
                    if (ServiceLocator.INSTANCE.get(AppFeatureApi.class).isTeenagerMode() && !conversation.isMute()) {
                        KwaiIMManager.getInstance().muteConversation(conversation, true, new MuteRefreshCallback());
                        continue;
                    }
                    if (!ServiceLocator.INSTANCE.get(AppFeatureApi.class).isTeenagerMode()) {
                        KwaiIMManager.getInstance().muteConversation(conversation, false, new UnmuteRefreshCallback());
                        filtered.add(conversation);
                    }
                    continue;
                }
                filtered.add(conversation);
            } catch (Exception ignore) {
                // ignore malformed extra
                filtered.add(conversation);
            }
        }
        return filtered;
    }

    /**
     * Used for mutes done by filterAiBotConversations; success schedules the same debounced unread
     * refresh.
     */
    private final class MuteRefreshCallback implements KwaiCallback {
        MuteRefreshCallback() {
        }

        @Override
        public void onError(int i, String str) {
        }

        @Override
        public void onSuccess() {
            if (PatchProxy.applyVoid(null, this, MuteRefreshCallback.class, "1")) {
                return;
            }
            scheduleDebouncedRefresh();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onReplaceConversation(ReplaceConversationEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, ImListFragment.class, "34")) {
            return;
        }
        // Category 99 ignores replace events and keeps its rows unchanged.
        if (!(conversationViewModel.getCategoryId() == 99)) {
            adapter.updateConversation(event.getKwaiConversation());
        }
    }
}
