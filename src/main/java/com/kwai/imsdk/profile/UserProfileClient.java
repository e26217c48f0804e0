/*
 * Keeps per-user online statuses for one subBiz and manages the current user's login devices.
 * Statuses live in an LRU cache: getCachedStatuses reads it, fetchStatusesWithTtl fills it from
 * MessageSDKClient.pullOnlineStatus for missing or stale users, and clearStatusCache empties it.
 * getUserOnlineStatus (when updateDb is set) and refreshOnlineStatus also write a fetched status
 * into the "online_status" extra info of matching conversations, both in the database and in
 * KwaiConversationManager. The async methods run their request on KwaiSchedulers.IM and deliver to
 * the callback on KwaiSchedulers.MAIN, while fetchStatuses, fetchStatusesWithTtl and
 * refreshOnlineStatus block the calling thread.
 */
package com.kwai.imsdk.profile;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.kuaishou.im.cloud.profile.nano.ImProfile;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.AbstractClient;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiConversationDao;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.UserStatus;
import com.kwai.imsdk.internal.KwaiConversationManager;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.message.KwaiMessageManager;
import com.kwai.imsdk.internal.util.BizUnrelated;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.internal.util.Utils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import config3.ImFeatureConfig;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import log.LogUtils2;
import log.MethodTimer;

import app.im.device.LoginDeviceApi;
import app.im.device.OnlineStatusResult;

import app.util.ImStatUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class UserProfileClient extends AbstractClient implements LoginDeviceApi {

    /**
     * getInstance and getDefaultInstance obtain clients through this dispatcher; create builds a
     * fresh client for the requested subBiz, which is null for the default instance.
     */
    public static final BizDispatcher<UserProfileClient> FACTORY = new BizDispatcher<UserProfileClient>() {
        @Override
        public UserProfileClient create(String subBiz) {
            Object result = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (UserProfileClient) result;
            }
            return new UserProfileClient(subBiz);
        }
    };

    /**
     * Cache of UserStatus keyed by the user id string as passed in target lists.
     * fetchStatusesWithTtl and refreshOnlineStatus add entries, and fetchStatusesWithTtl removes
     * one when a successful pull leaves that user out. clearStatusCache drops them all, and past
     * its capacity LruCache evicts the least recently used entry.
     */
    public final LruCache<String, UserStatus> statusCache;

    public UserProfileClient(String subBiz) {
        super(subBiz);
        // Capacity is read from ImFeatureConfig once, when the client is built;
        // android.util.LruCache throws IllegalArgumentException if this size is zero or negative.
        this.statusCache = new LruCache<>(ImFeatureConfig.getInstance().getMaxUserOnlineStatusCacheSize());
    }

    /**
     * The default client is the one registered for a null subBiz.
     */
    public static UserProfileClient getDefaultInstance() {
        Object result = PatchProxy.apply(null, null, UserProfileClient.class, "1");
        if (result != PatchProxyResult.class) {
            return (UserProfileClient) result;
        }
        return getInstance((String) null);
    }

    public static UserProfileClient getInstance(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, null, UserProfileClient.class, "2");
        if (result != PatchProxyResult.class) {
            return (UserProfileClient) result;
        }
        return FACTORY.get(subBiz);
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public void clearStatusCache() {
        if (PatchProxy.applyVoid(null, this, UserProfileClient.class, "10")) {
            return;
        }
        this.statusCache.evictAll();
    }

    /**
     * Loads statuses through fetchStatuses on the IM scheduler, reusing cache entries that
     * UserStatus.isOutOfDate(-1) accepts and pulling the rest. With updateDb set, the statuses are
     * written onto matching conversations before the map reaches onSuccess on the main thread. Any
     * exception, including one from the database step, reaches onError with code -1, and a null
     * callback still runs the fetch and the database update.
     */
    @Override
    @SuppressLint({"CheckResult"})
    @BizUnrelated
    public void getUserOnlineStatus(final List<String> target, final boolean updateDb, @Nullable final KwaiValueCallback<Map<String, UserStatus>> callback) {
        if (PatchProxy.isSupport(UserProfileClient.class) && PatchProxy.applyVoidThreeRefs(target, updateDb, callback, this, UserProfileClient.class, "3")) {
            return;
        }
        Observable.fromCallable(new Callable<Map<String, UserStatus>>() {
            @Override
            public Map<String, UserStatus> call() throws Exception {
                Object result = PatchProxy.apply(null, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (Map) result;
                }
                return UserProfileClient.this.fetchStatuses(target);
            }
        }).subscribeOn(KwaiSchedulers.IM).doOnNext(new Consumer<Map<String, UserStatus>>() {
            @Override
            public void accept(Map<String, UserStatus> userStatusMap) throws Exception {
                if (PatchProxy.applyVoidOneRefs(userStatusMap, this, getClass(), "1")) {
                    return;
                }
                // Placed before observeOn, this step runs on the IM scheduler and finishes before
                // the callback is invoked; an empty map skips the database entirely.
                if (updateDb && !CollectionUtils.mapIsEmpty(userStatusMap)) {
                    // Every stored conversation whose target is in the request is loaded, whatever
                    // its category.
                    List<KwaiConversation> conversationList = KwaiIMDatabaseManager.get(UserProfileClient.this.mSubBiz).getConversationDao()
                            .queryBuilder().where(KwaiConversationDao.Properties.Target.in(target)).list();
                    // Groups updated conversations by category for KwaiConversationManager. A
                    // conversation with no status in the map gets no extra info and stays out of
                    // this map: for targets a and b with a status returned only for a, a's
                    // conversation goes under its category and b's is left out.
                    Map<Integer, List<KwaiConversation>> categoryConversationListMap = new HashMap<>(2);

                    for (KwaiConversation conversation : conversationList) {
                        if (conversation != null) {
                            List<KwaiConversation> categoryConversationList = categoryConversationListMap.get(conversation.getCategory());
                            if (categoryConversationList == null) {
                                categoryConversationList = new ArrayList<>();
                            }

                            // Lookup is by the conversation's target, so a requested id with no
                            // stored conversation is never written anywhere.
                            UserStatus status = userStatusMap.get(conversation.getTarget());
                            if (status != null) {
                                conversation.setExtraInfo("online_status", status);
                                categoryConversationList.add(conversation);
                                categoryConversationListMap.put(conversation.getCategory(), categoryConversationList);
                            }
                        }
                    }

                    // All loaded conversations are written back in one transaction, including
                    // those whose extra info was not changed, before the in-memory map is updated.
                    KwaiIMDatabaseManager.get(UserProfileClient.this.mSubBiz).getConversationDao().updateInTx(conversationList);
                    KwaiConversationManager.getInstance(UserProfileClient.this.mSubBiz).updateExtraInfoConversationMap(categoryConversationListMap);
                }
            }
        }).observeOn(KwaiSchedulers.MAIN).subscribe(new Consumer<Map<String, UserStatus>>() {
            @Override
            public void accept(Map<String, UserStatus> userStatusMap) throws Exception {
                if (PatchProxy.applyVoidOneRefs(userStatusMap, this, getClass(), "1")) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(userStatusMap);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (PatchProxy.applyVoidOneRefs(throwable, this, getClass(), "1")) {
                    return;
                }
                if (callback != null) {
                    // throwable.getMessage() can be null, so onError may receive a null message.
                    callback.onError(-1, throwable.getMessage());
                }
            }
        });
    }

    /**
     * Cache-only lookup that ignores age and makes no request. Empty ids and cache misses are
     * absent from the result, and an empty target list yields the immutable
     * Collections.emptyMap(). Each hit also counts as a recent use for LRU eviction.
     */
    public Map<String, UserStatus> getCachedStatuses(List<String> target) {
        Object result = PatchProxy.applyOneRefs(target, this, UserProfileClient.class, "4");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        if (CollectionUtils.isEmpty(target)) {
            return Collections.emptyMap();
        }
        Map<String, UserStatus> statuses = new HashMap<>(CollectionUtils.size(target));

        for (String user : target) {
            if (!TextUtils.isEmpty(user)) {
                UserStatus userStatus = this.statusCache.get(user);
                if (userStatus != null) {
                    statuses.put(user, userStatus);
                }
            }
        }

        return statuses;
    }

    /**
     * Same as fetchStatusesWithTtl with a ttl of -1; the call blocks while missing users are
     * pulled.
     */
    public Map<String, UserStatus> fetchStatuses(List<String> target) {
        Object result = PatchProxy.applyOneRefs(target, this, UserProfileClient.class, "5");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        return this.fetchStatusesWithTtl(target, -1);
    }

    /**
     * Blocking fetch: a cached status that is not out of date for ttlInSeconds is returned as is,
     * and every other non-empty id is pulled in one pullOnlineStatus request. On success the
     * pulled statuses replace the cache entries. On a non-zero status the result holds only the
     * fresh hits, and stale entries stay cached but are not returned.
     */
    public Map<String, UserStatus> fetchStatusesWithTtl(List<String> target, int ttlInSeconds) {
        if (PatchProxy.isSupport(UserProfileClient.class)) {
            Object result = PatchProxy.applyTwoRefs(target, ttlInSeconds, this, UserProfileClient.class, "6");
            if (result != PatchProxyResult.class) {
                return (Map) result;
            }
        }
        if (CollectionUtils.isEmpty(target)) {
            return Collections.emptyMap();
        }
        Map<String, UserStatus> statuses = new HashMap<>(CollectionUtils.size(target));
        // A set, so an id repeated in target is requested once; for target ["7", "7", ""] with
        // nothing cached, only "7" is pulled and the empty id is skipped.
        Set<String> tobeFetched = new HashSet<>();

        for (String user : target) {
            if (TextUtils.isEmpty(user)) {
                continue;
            }
            UserStatus userStatus = this.statusCache.get(user);
            if (userStatus != null && !userStatus.isOutOfDate(ttlInSeconds)) {
                statuses.put(user, userStatus);
            } else {
                tobeFetched.add(user);
            }
        }

        // When every user was served from the cache, no request is made.
        if (tobeFetched.isEmpty()) {
            return statuses;
        }
        OnlineStatusResult onlineStatusResult = MessageSDKClient.getInstance(this.mSubBiz).pullOnlineStatus(new ArrayList<>(tobeFetched));
        if (onlineStatusResult.getStatus() == 0) {
            // All statuses from this pull share one local timestamp, taken after the request
            // returned.
            long now = System.currentTimeMillis();
            LogUtils2.debug("updateOnlineStatus");
            Map<String, ImProfile.UserOnlineStatus> statusMap = new HashMap<>();
            if (!CollectionUtils.isEmpty(onlineStatusResult.getOnlineStatuses())) {
                for (ImProfile.UserOnlineStatus status : onlineStatusResult.getOnlineStatuses()) {
                    if (status != null && status.user != null) {
                        // Keyed by String.valueOf(uid), so a requested id matches only if it is
                        // written exactly that way; for example, if uid is the number 12345, only
                        // "12345" matches, and any other spelling of that id is evicted below.
                        statusMap.put(String.valueOf(status.user.uid), status);
                    }
                }
            }

            for (String user : new ArrayList<>(tobeFetched)) {
                // A user left out of a successful response is dropped from the cache and is
                // missing from the result, so an old status is not served later.
                if (statusMap.containsKey(user)) {
                    ImProfile.UserOnlineStatus status = statusMap.get(user);
                    if (status != null) {
                        // convertOnlineStatus folds unknown server codes to 0 before the status is
                        // cached.
                        UserStatus userStatus = new UserStatus(user, status.lastOfflineTime, now, this.convertOnlineStatus(status.status));
                        this.statusCache.put(user, userStatus);
                        statuses.put(user, userStatus);
                    }
                } else {
                    this.statusCache.remove(user);
                }
            }
        }

        return statuses;
    }

    /**
     * Success needs a valid result with a non-null response. An exception in the request reaches
     * onError with code -1.
     */
    @Override
    @SuppressLint({"CheckResult"})
    @BizUnrelated
    public void kickLoginDevice(@NonNull final String deviceId, final KwaiCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(deviceId, callback, this, UserProfileClient.class, "8")) {
            return;
        }
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Object result = PatchProxy.apply(null, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (Boolean) result;
                }
                // getPacketDataResult parses the packet as ProfileKickUserLoginDeviceResponse;
                // only the presence of the response is checked, not its content.
                ImInternalResult res = AbstractClient.getPacketDataResult(KwaiMessageManager.getInstance().kickLoginDevice(deviceId), ImProfile.ProfileKickUserLoginDeviceResponse.class);
                return Utils.validProtoResult(res) && res.getResponse() != null;
            }
        }).subscribeOn(KwaiSchedulers.IM).observeOn(KwaiSchedulers.MAIN).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean response) throws Exception {
                if (PatchProxy.applyVoidOneRefs(response, this, getClass(), "1")) {
                    return;
                }
                if (callback != null) {
                    // false covers both an invalid result and a null response, reported with the
                    // fixed message "request failed".
                    if (response) {
                        callback.onSuccess();
                    } else {
                        callback.onError(-1, "request failed");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (PatchProxy.applyVoidOneRefs(throwable, this, getClass(), "1")) {
                    return;
                }
                if (callback != null) {
                    callback.onError(-1, throwable.getMessage());
                }
            }
        });
    }

    /**
     * A failed or invalid response is reported as onSuccess with an empty list, and a thrown
     * exception reaches onError with code -1.
     */
    @Override
    @SuppressLint({"CheckResult"})
    @BizUnrelated
    public void getLoginDeviceList(final KwaiValueCallback<List<KwaiUserLoginDeviceResponse>> callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, UserProfileClient.class, "7")) {
            return;
        }
        Observable.fromCallable(new Callable<List<KwaiUserLoginDeviceResponse>>() {
            @Override
            public List<KwaiUserLoginDeviceResponse> call() throws Exception {
                Object result = PatchProxy.apply(null, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (List) result;
                }
                ImInternalResult imInternalResult = AbstractClient.getPacketDataResult(KwaiMessageManager.getInstance().getLoginDeviceList(), ImProfile.ProfileUserLoginDeviceInfoListResponse.class);
                if (Utils.validProtoResult(imInternalResult) && imInternalResult.getResponse() != null) {
                    List<KwaiUserLoginDeviceResponse> kwaiUserLoginDeviceResponseList = new ArrayList<>();
                    ImProfile.ProfileUserLoginDeviceInfoListResponse response = (ImProfile.ProfileUserLoginDeviceInfoListResponse) imInternalResult.getResponse();

                    // Each non-null device entry is copied field by field into a new
                    // KwaiUserLoginDeviceResponse in server order; null entries are skipped, so
                    // the list can be shorter than the server's array.
                    for (ImProfile.UserLoginDeviceInfo deviceInfo : response.userLoginDeviceInfo) {
                        if (deviceInfo != null) {
                            KwaiUserLoginDeviceResponse kwaiResponse = new KwaiUserLoginDeviceResponse();
                            kwaiResponse.setBizStatus(deviceInfo.bizStatus);
                            kwaiResponse.setDeviceId(deviceInfo.deviceId);
                            kwaiResponse.setDeviceName(deviceInfo.deviceName);
                            kwaiResponse.setKPF(deviceInfo.kpf);
                            kwaiResponse.setLastOnlineTime(deviceInfo.lastOnlineTime);
                            kwaiUserLoginDeviceResponseList.add(kwaiResponse);
                        }
                    }

                    return kwaiUserLoginDeviceResponseList;
                } else {
                    return Collections.emptyList();
                }
            }
        }).subscribeOn(KwaiSchedulers.IM).observeOn(KwaiSchedulers.MAIN).subscribe(new Consumer<List<KwaiUserLoginDeviceResponse>>() {
            @Override
            public void accept(List<KwaiUserLoginDeviceResponse> response) throws Exception {
                if (PatchProxy.applyVoidOneRefs(response, this, getClass(), "1")) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (PatchProxy.applyVoidOneRefs(throwable, this, getClass(), "1")) {
                    return;
                }
                if (callback != null) {
                    callback.onError(-1, throwable.getMessage());
                }
            }
        });
    }

    /**
     * Same success rule as kickLoginDevice, and exceptions also reach onError with code -1.
     * deviceId may be null and is forwarded as given.
     */
    @Override
    @SuppressLint({"CheckResult"})
    public void setCurrentDeviceBizStatus(@Nullable final String deviceId, final int bizStatus, final KwaiCallback callback) {
        if (PatchProxy.isSupport(UserProfileClient.class) && PatchProxy.applyVoidThreeRefs(deviceId, bizStatus, callback, this, UserProfileClient.class, "9")) {
            return;
        }
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Object result = PatchProxy.apply(null, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (Boolean) result;
                }
                ImInternalResult res = AbstractClient.getPacketDataResult(KwaiMessageManager.getInstance().setCurrentDeviceBizStatus(deviceId, bizStatus), ImProfile.ProfileSetDeviceBizStatusResponse.class);
                return Utils.validProtoResult(res) && res.getResponse() != null;
            }
        }).subscribeOn(KwaiSchedulers.IM).observeOn(KwaiSchedulers.MAIN).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean response) throws Exception {
                if (PatchProxy.applyVoidOneRefs(response, this, getClass(), "1")) {
                    return;
                }
                if (callback != null) {
                    if (response) {
                        callback.onSuccess();
                    } else {
                        callback.onError(-1, "request failed");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (PatchProxy.applyVoidOneRefs(throwable, this, getClass(), "1")) {
                    return;
                }
                if (callback != null) {
                    callback.onError(-1, throwable.getMessage());
                }
            }
        });
    }

    /**
     * Keeps server codes 1 and 2 and maps every other value to 0; for example, 3 or -1 become 0.
     */
    public final int convertOnlineStatus(int status) {
        if (status == 1) {
            return 1;
        } else {
            return status == 2 ? 2 : 0;
        }
    }

    /**
     * True when KwaiConversationBiz finds a conversation for target with 0 as the second argument,
     * the same lookup notifyConversationStatus uses.
     */
    public final boolean isSingleConversationExist(@NonNull String target) {
        Object result = PatchProxy.applyOneRefs(target, this, UserProfileClient.class, "15");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return KwaiConversationBiz.get(this.mSubBiz).getKwaiConversation(target, 0) != null;
    }

    /**
     * Writes userStatus into the "online_status" extra info of the conversation found for target,
     * saves it in the database, then refreshes KwaiConversationManager with a one-entry category
     * map. When no conversation is found nothing changes, not even the log.
     */
    public final void notifyConversationStatus(@NonNull String target, @NonNull UserStatus userStatus) {
        if (PatchProxy.applyVoidTwoRefs(target, userStatus, this, UserProfileClient.class, "16")) {
            return;
        }
        KwaiConversation kwaiConversation = KwaiConversationBiz.get(this.mSubBiz).getKwaiConversation(target, 0);
        if (kwaiConversation != null) {
            List<KwaiConversation> list = new ArrayList<>();
            kwaiConversation.setExtraInfo("online_status", userStatus);
            list.add(kwaiConversation);
            Map<Integer, List<KwaiConversation>> categoryConversationListMap = new HashMap<>(2);
            categoryConversationListMap.put(kwaiConversation.getCategory(), list);
            // Database first, then the in-memory map, the same order the bulk update in
            // getUserOnlineStatus uses.
            KwaiIMDatabaseManager.get(this.mSubBiz).getConversationDao().updateInTx(new KwaiConversation[]{kwaiConversation});
            KwaiConversationManager.getInstance(this.mSubBiz).updateExtraInfoConversationMap(categoryConversationListMap);
            LogUtils2.debug(String.format(Locale.US, "notifyKwaiConversationOnlineStatusChange target = %s, userStatus = %d", target, userStatus.getStatus()));
        }
    }

    /**
     * Blocking refresh of one user's status for a conversation of the given type. It stops early
     * for an empty target, for type 0 or 4 when the matching auto-refresh flag in ImFeatureConfig
     * is off, when the cache already says the user is online, and for type 4 when no conversation
     * for target exists. Otherwise it pulls the user, caches the result and passes it to
     * notifyConversationStatus; other types skip both flag checks.
     */
    public void refreshOnlineStatus(@NonNull String target, int conversationType) {
        if (PatchProxy.isSupport(UserProfileClient.class) && PatchProxy.applyVoidTwoRefs(target, conversationType, this, UserProfileClient.class, "14")) {
            return;
        }
        ImStatUtils.getElapsedRealtime();
        MethodTimer timer = new MethodTimer("KwaiUserDisposer#updateConversationOnlineStatus");
        LogUtils2.info(timer.toStartString() + " sender: " + target + " targetType: " + conversationType);
        // An empty target is only logged; the other branches are not reached.
        if (TextUtils.isEmpty(target)) {
            LogUtils2.error(timer.toStepString("target is empty"));
        } else if (conversationType == 0 && !ImFeatureConfig.getInstance().isChatOnlineStateAutoRefresh(this.mSubBiz)) {
            return;
        } else if (conversationType == 4 && !ImFeatureConfig.getInstance().isGroupMemberOnlineStatusAutoRefresh(this.mSubBiz)) {
            return;
        } else {
            UserStatus userStatus = this.statusCache.get(target);
            // Only a cached online status avoids the request; a cached offline status or a cache
            // miss is pulled again on every call.
            if (userStatus != null && userStatus.isUserOnline()) {
                LogUtils2.debug(timer.toStepString("user is online"));
            } else if (conversationType == 4 && !this.isSingleConversationExist(target)) {
                LogUtils2.debug(timer.toStepString("singleChat not exist"));
            } else {
                LogUtils2.debug(timer.toStepString("pullOnlineStatus sender = " + target));
                OnlineStatusResult onlineStatusResult = MessageSDKClient.getInstance(this.mSubBiz).pullOnlineStatus(Collections.singletonList(target));
                // A failed pull or an empty list leaves the cache and conversation untouched.
                if (onlineStatusResult.getStatus() != 0) {
                    LogUtils2.error(timer.toStepString("pullOnlineStatus failed"));
                    return;
                }

                if (CollectionUtils.isEmpty(onlineStatusResult.getOnlineStatuses())) {
                    LogUtils2.debug(timer.toStepString("response is empty"));
                    return;
                }

                // Only the first entry is used, and it must carry target's uid: asking for "42"
                // and getting uid 43 back is rejected without caching.
                ImProfile.UserOnlineStatus onlineStatus = (ImProfile.UserOnlineStatus) onlineStatusResult.getOnlineStatuses().get(0);
                if (onlineStatus == null || onlineStatus.user == null || !String.valueOf(onlineStatus.user.uid).equals(target)) {
                    LogUtils2.error(timer.toStepString("userOnlineStatus response is illegal"));
                    return;
                }

                userStatus = new UserStatus(target, onlineStatus.lastOfflineTime, System.currentTimeMillis(), this.convertOnlineStatus(onlineStatus.status));
                // The new status replaces any cached one, including a stale offline entry, before
                // the conversation is updated.
                this.statusCache.put(target, userStatus);
                this.notifyConversationStatus(target, userStatus);
                LogUtils2.info(timer.toEndString());
            }
        }
    }
}
