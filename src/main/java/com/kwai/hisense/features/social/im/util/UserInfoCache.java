/*
 * Keeps user profiles for the IM screens in a process-wide memory map, backs them with disk
 * entries scoped to the signed-in account, and refreshes them from the IM server in batches. Reads
 * check the map first, then findUserLocal, which maps fixed ids to constants or loads disk JSON
 * into the map. fetchUsers marks ids as pending under the pendingIds lock and queries the server.
 * The success path replaces cached users, posts UserUpdateEvent and writes them to disk before
 * clearing those marks. FollowEvent deliveries from EventBus update a cached user's follow status
 * in place and persist it.
 */
package com.kwai.hisense.features.social.im.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zalmevik.feature.api.social.im.model.ImUserInfoList;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.model.userinfo.User;
import com.zalmevik.framework.common.tools.barrage.component.diskcache.DiskCacheManager;
import com.kwai.hisense.features.social.im.event.UserUpdateEvent;
import com.kwai.async.Async;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.bridge6.UserProfileProvider;
import app.chat.tracking.ImApiClient;
import app.util6.JsonUtils;
import service.ServiceLocator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoCache {
    /**
     * Users keyed by userId, filled by storeUser, onLoadSuccess and disk hits in findUserLocal;
     * entries are removed only by clear.
     */
    public final ConcurrentHashMap<String, User> userCache = new ConcurrentHashMap<>();
    // ids with a request in flight
    public final HashSet<String> pendingIds = new HashSet<>();

    /**
     * A method that starts with a PatchProxy call returns that call's result instead of running
     * its body whenever the result is anything other than PatchProxyResult.class; otherwise this
     * returns the holder's single instance.
     */
    public static UserInfoCache getInstance() {
        Object result = PatchProxy.apply(null, null, UserInfoCache.class, "1");
        if (result != PatchProxyResult.class) {
            return (UserInfoCache) result;
        }
        return InstanceHolder.get();
    }

    /**
     * The instance is built when InstanceHolder is first initialized, and building it registers it
     * with EventBus.
     */
    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final UserInfoCache instance = new UserInfoCache();

        public static UserInfoCache get() {
            return instance;
        }
    }

    /**
     * Every instance, including any made through this public constructor outside the holder,
     * subscribes itself to the default EventBus, and nothing here unregisters it.
     */
    public UserInfoCache() {
        registerEventBus();
    }

    public final void registerEventBus() {
        if (PatchProxy.applyVoid(null, this, UserInfoCache.class, "2")) {
            return;
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Returns null for an empty id; otherwise returns the map entry, or the findUserLocal result,
     * which may come from disk or be null. It never starts a network request.
     */
    @Nullable
    public User getUser(String userId) {
        Object result = PatchProxy.applyOneRefs(userId, this, UserInfoCache.class, "3");
        if (result != PatchProxyResult.class) {
            return (User) result;
        }
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        User user = userCache.get(userId);
        if (user == null) {
            user = findUserLocal(userId);
        }
        return user;
    }

    /**
     * Returns what is known right now. It also starts an asynchronous fetch when needLoadNewData
     * is true, nothing is found, or followStatus is -1, and that result arrives later through
     * UserUpdateEvent. For example, a cached user with followStatus -1 is returned as is and is
     * also refetched.
     */
    @Nullable
    public User getUserAndRefresh(String userId, boolean needLoadNewData) {
        if (PatchProxy.isSupport(UserInfoCache.class)) {
            Object result = PatchProxy.applyTwoRefs(userId, needLoadNewData, this, UserInfoCache.class, "4");
            if (result != PatchProxyResult.class) {
                return (User) result;
            }
        }
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        User user = userCache.get(userId);
        if (user == null) {
            user = findUserLocal(userId);
        }
        if (needLoadNewData || user == null || user.followStatus == -1) {
            // A fresh mutable list is needed because fetchUsers removes filtered ids from the list
            // it is given through the iterator.
            List<String> ids = new ArrayList<>();
            ids.add(userId);
            fetchUsers(ids);
        }
        return user;
    }

    public void putUser(User user) {
        if (PatchProxy.applyVoidOneRefs(user, this, UserInfoCache.class, "5")) {
            return;
        }
        storeUser(user, false);
    }

    /**
     * Puts the user in the map and, unless cacheOnly is true, writes it to disk on the cache
     * thread pool. A null user is ignored; userId must be non-null because ConcurrentHashMap
     * rejects null keys.
     */
    public void storeUser(User user, boolean cacheOnly) {
        if (PatchProxy.isSupport(UserInfoCache.class) && PatchProxy.applyVoidTwoRefs(user, cacheOnly, this, UserInfoCache.class, "6")) {
            return;
        }
        if (user == null) {
            return;
        }
        userCache.put(user.userId, user);
        if (cacheOnly) {
            return;
        }
        Async.getCacheThreadPoolExecutor().execute(() -> {
            persistUser(user);
        });
    }

    private void persistUser(User user) {
        // Writes the user exactly as it stands; unlike saveUsers, this does not stamp saveTime.
        DiskCacheManager.getInstance(null).writeString(buildDiskKey(user.userId), JsonUtils.INSTANCE.toJson(user));
    }

    /**
     * ids must be a mutable list, because blank ids and ids already pending are removed from the
     * caller's own list. For example, ["a", "", "a"] with nothing pending becomes ["a"]: the empty
     * id is dropped, and the second "a" is dropped because the first one has just been marked. The
     * remaining ids go out as the "userIds" field of the request body.
     */
    @SuppressLint("CheckResult")
    public void fetchUsers(List<String> ids) {
        if (PatchProxy.applyVoidOneRefs(ids, this, UserInfoCache.class, "7")) {
            return;
        }
        if (ids == null) {
            return;
        }
        // pendingIds is a plain HashSet, so reads and writes hold its lock. Ids are checked and
        // marked under one lock before the request starts, so overlapping calls skip them.
        synchronized (this.pendingIds) {
            for (Iterator<String> it = ids.iterator(); it.hasNext(); ) {
                String userId = it.next();
                // True when the id is empty or is already pending.
                if (((!TextUtils.isEmpty(userId) && !this.pendingIds.contains(userId)) ? false : true)) {
                    it.remove();
                } else {
                    this.pendingIds.add(userId);
                }
            }
        }
        // Nothing is left to request and nothing was marked, so there are no marks to clear.
        if (ids.isEmpty()) {
            return;
        }
        Map<String, List<String>> body = new HashMap<>();
        body.put("userIds", ids);
        // Both callbacks capture this same filtered list, so the ids marked above are the ones
        // released when the call ends.
        ImApiClient.getInstance().api.queryImUsers(body).subscribeOn(Schedulers.io()).subscribe(
                (ImUserInfoList res) -> onLoadSuccess(ids, res),
                (e) -> onLoadError(ids, e));
    }

    /**
     * Releasing the marks on failure lets a later fetchUsers call request these ids again.
     */
    private void onLoadError(List<String> ids, Throwable e) throws Exception {
        synchronized (this.pendingIds) {
            for (String userId : ids) {
                this.pendingIds.remove(userId);
            }
        }
    }

    /**
     * Each returned user replaces its map entry and is added to updatedUsers; users not cached
     * before are also added to savable. updatedUsers is posted and then saved with a fresh
     * saveTime. After that, savable is posted as its own event, so a newly seen user is carried in
     * both events. A null user list skips straight to releasing the marks.
     */
    private void onLoadSuccess(List<String> ids, ImUserInfoList res) throws Exception {
        List<User> updatedUsers;
        if (res.getUserInfoList() != null) {
            updatedUsers = new ArrayList<>();
            List<User> savable = new ArrayList<>();
            for (User u : res.getUserInfoList()) {
                if (!this.userCache.containsKey(u.userId)) {
                    updatedUsers.add(u);
                    savable.add(u);
                    this.userCache.put(u.userId, u);
                } else {
                    User cachedUser = this.userCache.get(u.userId);
                    if (cachedUser != null) {
                        updatedUsers.add(u);
                        this.userCache.put(u.userId, u);
                    }
                }
            }
            if (!updatedUsers.isEmpty()) {
                EventBus.getDefault().post(new UserUpdateEvent(updatedUsers));
                saveUsers(updatedUsers);
            }
            if (!savable.isEmpty()) {
                EventBus.getDefault().post(new UserUpdateEvent(savable));
            }
        }
        // This runs after the map updates, so an id stays pending until its result is stored.
        synchronized (this.pendingIds) {
            for (String id : ids) {
                this.pendingIds.remove(id);
            }
        }
    }

    /**
     * Stamps every user with the same current time, changing the passed objects, then writes each
     * one to disk on the calling thread. A null list does nothing.
     */
    public final void saveUsers(List<User> updatedUsers) {
        if (PatchProxy.applyVoidOneRefs(updatedUsers, this, UserInfoCache.class, "9")) {
            return;
        }
        if (updatedUsers != null) {
            long now = System.currentTimeMillis();
            for (User u : updatedUsers) {
                u.saveTime = now;
                DiskCacheManager.getInstance(null).writeString(buildDiskKey(u.userId), JsonUtils.INSTANCE.toJson(u));
            }
        }
    }

    /**
     * Only the memory map is emptied; disk entries remain, so later reads reload them through
     * findUserLocal.
     */
    public void clear() {
        if (PatchProxy.applyVoid(null, this, UserInfoCache.class, "12")) {
            return;
        }
        this.userCache.clear();
    }

    /**
     * Runs on the main thread. Only a user already in the map is touched: its followStatus is
     * changed in place, so every holder of that object sees the change, and it is written to disk.
     * No UserUpdateEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveFollow(FollowEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, UserInfoCache.class, "8")) {
            return;
        }
        User cachedUser = this.userCache.get(event.mTargetUserId);
        if (cachedUser != null) {
            cachedUser.followStatus = event.followStatus;
            List<User> updatedUsers = new ArrayList<>();
            updatedUsers.add(cachedUser);
            saveUsers(updatedUsers);
        }
    }

    /**
     * userId must be non-null. The fixed ids return constants without touching disk. Other ids
     * read the account-scoped disk entry and, on a successful parse, cache it in the map. A parse
     * failure prints the stack trace and returns null without trying the fallbacks below. "666"
     * and the official chat id are checked only after disk, so a stored entry for them takes
     * precedence.
     */
    public final User findUserLocal(String userId) {
        Object result = PatchProxy.applyOneRefs(userId, this, UserInfoCache.class, "10");
        if (result != PatchProxyResult.class) {
            return (User) result;
        }
        // fixed ids of the aggregated conversation entries
        if (userId.equals(String.valueOf(100))) {
            return User.AGGREGATE;
        }
        if (userId.equals(String.valueOf(99))) {
            return User.AGGREGATE_HISTORY;
        }
        if (userId.equals(String.valueOf(97))) {
            return User.AGGREGATE_STRANGER;
        }
        if (userId.equals(String.valueOf(98))) {
            return User.AGGREGATE_PAL;
        }
        String string = DiskCacheManager.getInstance(null).readString(buildDiskKey(userId));
        if (!TextUtils.isEmpty(string)) {
            User user = null;
            try {
                user = JsonUtils.INSTANCE.fromJson(string, User.class);
                userCache.put(user.userId, user);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return user;
        }
        if (userId.equals("666")) {
            return User.OFFICIAL_USER;
        }
        if (userId.equals(User.OFFICIAL_CHAT_USER.userId)) {
            return User.OFFICIAL_CHAT_USER;
        }
        return null;
    }

    /**
     * Prefixes the key with the signed-in account id, so keys differ per account; for example,
     * current id "42" and user "7" give "42_7_user_info".
     */
    public final String buildDiskKey(String userId) {
        Object result = PatchProxy.applyOneRefs(userId, this, UserInfoCache.class, "11");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId() + "_" + userId + "_user_info";
    }
}
