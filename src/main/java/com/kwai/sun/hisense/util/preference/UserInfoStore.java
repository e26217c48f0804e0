package com.kwai.sun.hisense.util.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kwai.async.Async;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.ui.im.event.UserUpdateEvent;
import com.kwai.sun.hisense.ui.im.model.User;
import com.kwai.sun.hisense.ui.mine.model.ImUserInfoList;
import com.kwai.sun.hisense.ui.mine.model.ProfileResponse;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.gson.GsonHolder;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.util.GsonUtils;
import com.zalmevik.framework.common.tools.barrage.component.diskcache.DiskCacheManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.velbeno.preferences.PreferenceProvider;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Deals with persistent user state like the user id and the current user's profile/info, and a
 * cache of users' info recently fetched from the server.
 */
public class UserInfoStore {
  private SharedPreferences prefs;
  /**
   * The editor is created once in init and shared by all writes.
   */
  private SharedPreferences.Editor editor;

  /**
   * Lazily read from "new_user_id" and then kept in memory.
   */
  private String userId;
  private ProfileResponse profile;
  private Context context;

  /**
   * A cache of recently fetched users keyed by user id, which are also persisted locally.
   */
  private ConcurrentHashMap<String, User> userCache = new ConcurrentHashMap<>();

  /**
   * Ids with a request in flight. Add and remove synchronize on this set, and fetchUsers skips ids
   * already in it.
   */
  private HashSet<String> pendingIds = new HashSet<>();

  private UserInfoStore() {
    this.init(AppGlobals.getContext());
  }

  public static UserInfoStore getInstance() {
    return UserInfoStore.InstanceHolder.INSTANCE;
  }

  /**
   * Init the SharedPreferences.
   */
  @SuppressLint("CommitPrefEdits")
  public void init(Context context) {
    if (context != null) {
      // Only the application context is kept, so the singleton holds no activity.
      this.context = context.getApplicationContext();
    }
    this.prefs = PreferenceProvider.getSharedPreferences(this.context, "user_info",
        0);
    this.editor = this.prefs.edit();
  }

  public String getUserId() {
    if (userId == null) {
      // Defaults to "", so once read this never returns null.
      userId = prefs.getString("new_user_id", "");
    }

    return userId;
  }

  public void setUserId(String userId) {
    // Acts only on a real change. The cached profile belongs to the old user and is dropped. The
    // crash report id is read back through getUserId, so setting null reports "".
    if (!TextUtils.equals(userId, this.userId)) {
      this.profile = null;
      this.userId = userId;
      editor
          .putString("new_user_id", userId)
          .commit();

      CrashReport.setUserId(GlobalData.app(), UserInfoStore.getInstance().getUserId());
    }
  }

  public String getAvatarUrl() {
    if (getProfile() != null) {
      return getProfile().getAuthorInfo()
          .getHeadUrl();
    } else {
      return null;
    }
  }

  /**
   * Lazily parsed from "<userId>new_user_info". Stays null when nothing is stored, so getProfile
   * reads the prefs again on every call until a profile is found.
   */
  public ProfileResponse getProfile() {
    if (this.profile == null) {
      String profileJson = loadProfileJson();
      if (!TextUtils.isEmpty(profileJson)) {
        this.profile = GsonUtils.getGson().fromJson(profileJson, ProfileResponse.class);
      }
    }
    return this.profile;
  }

  public String loadProfileJson() {
    return prefs.getString(getUserId() + "new_user_info", "");
  }

  /**
   * Keyed by the profile's author id rather than getUserId. loadProfileJson only finds it when the
   * two ids match.
   */
  public void saveProfile(ProfileResponse profile) {
    this.profile = profile;
    editor
        .putString(profile.getAuthorInfo().getId() + "new_user_info", profile.toJson())
        .commit();
  }

  /**
   * Also replaces the in-memory profile, even when userId is not the current user.
   */
  public void saveProfileForUser(String userId, ProfileResponse profile) {
    this.profile = profile;
    editor
        .putString(userId + "new_user_info", profile.toJson())
        .commit();
  }

  /**
   * Whether a user id is stored.
   */
  public boolean hasUserId() {
    return !TextUtils.isEmpty(getUserId());
  }

  /**
   * Whether userId is the stored (current) user's id; an empty id is never the current user.
   */
  public boolean isSelf(String userId) {
    return !TextUtils.isEmpty(userId) && TextUtils.equals(userId, getUserId());
  }

  /**
   * A user is logged in when a user id is stored.
   */
  public boolean isLoggedIn() {
    return hasUserId();
  }

  /**
   * Return user's info from either the memory cache or local db.
   *
   * @param userId    The user id.
   * @param forceSync Whether to fetch user info from the server immediately (will be returned in
   *                  background).
   * @return Might be null if the user wasn't cached.
   */
  public User getUser(String userId, boolean forceSync) {
    // Checks memory first, then local db. loadUser also fills the memory cache on a hit.
    User cachedUser = userCache.get(userId);
    if (cachedUser == null) {
      cachedUser = loadUser(userId);
    }

    // Fetch updates in background.
    if (forceSync) {
      // A mutable list is needed because fetchUsers removes entries through its iterator.
      List<String> userIds = new ArrayList<>();
      userIds.add(userId);
      fetchUsers(userIds);
    }

    return cachedUser;
  }

  /**
   * Puts the user into the memory cache and persists it in background.
   */
  public void cacheUser(User user) {
    userCache.put(user.userId, user);

    // Visible in memory at once. The db write happens later on the cache thread pool.
    Async.getCacheThreadPoolExecutor().execute(() -> persistUser(user));
  }

  /**
   * Persist user to db.
   */
  private void persistUser(User user) {
    DiskCacheManager.getInstance(null)
        .writeString(userInfoKey(user.userId), GsonHolder.GSON.toJson(user));
  }

  /**
   * Fetch user data.
   *
   * @param userIds List of user ids.
   */
  public void fetchUsers(List<String> userIds) {
    // The caller's list is modified in place. An immutable or fixed-size list throws
    // UnsupportedOperationException on the removal.
    if (userIds == null) {
      return;
    }
    // Remove empty ids and ids already being fetched. The rest are marked pending under the same
    // lock before the request, so overlapping calls skip them.
    synchronized (pendingIds) {
      Iterator<String> iter = userIds.iterator();
      while (iter.hasNext()) {
        String uid = iter.next();
        if (TextUtils.isEmpty(uid) || pendingIds.contains(uid)) {
          iter.remove();
        }
      }
      pendingIds.addAll(userIds);
    }

    if (userIds.isEmpty()) {
      return;
    }

    HashMap<String, Object> params = new HashMap<>();
    params.put("userIds", userIds);
    ApiClient.getInstance().apiService.getImUserInfoList(params)
        .subscribeOn(Schedulers.io())
        .subscribe(userInfoList -> onUsersFetched(userIds, userInfoList),
            throwable -> onFetchFailed(userIds, throwable));
  }

  private void onUsersFetched(List<String> requestedIds,
      ImUserInfoList userInfoList) throws Exception {
    if (userInfoList.getUserInfoList() != null) {

      List<User> dataUpdateRequestList = new ArrayList<>();
      List<User> userUpdateList = new ArrayList<>();
      for (User user : userInfoList.getUserInfoList()) {
        // New users are persisted and announced. Changed users are only persisted. Equal users
        // cause no work.
        if (userCache.containsKey(user.userId) == false) {
          dataUpdateRequestList.add(user);
          userUpdateList.add(user);
          userCache.put(user.userId, user);
        } else if (userCache.get(user.userId).equals(user) == false) {
          dataUpdateRequestList.add(user);
          userCache.put(user.userId, user);
        }

        persistUsers(dataUpdateRequestList);
        EventBus.getDefault().post(new UserUpdateEvent(userUpdateList));
      }
    }

    // Pending ids are released even when the response has no list.
    synchronized (pendingIds) {
      pendingIds.removeAll(requestedIds);
    }
  }

  /**
   * Releasing the ids lets a later call retry them.
   */
  private void onFetchFailed(List<String> requestedIds,
      Throwable throwable) throws Exception {
    synchronized (pendingIds) {
      pendingIds.removeAll(requestedIds);
    }
  }

  /**
   * Persist user data to db.
   */
  private void persistUsers(List<User> users) {
    if (users == null) {
      return;
    }

    for (User user : users) {
      DiskCacheManager.getInstance(null)
          .writeString(userInfoKey(user.userId), GsonHolder.GSON.toJson(user));
    }
  }

  /**
   * Retrieve user data from db.
   *
   * @param userId The user id.
   * @return The User instance, might be null if not found.
   */
  private User loadUser(String userId) {
    String userInfoJson = DiskCacheManager.getInstance(null)
        .readString(userInfoKey(userId));
    // Stored data wins. The official fallbacks apply only when nothing is stored, and they are
    // never put into the cache.
    if (!TextUtils.isEmpty(userInfoJson)) {
      User user = GsonHolder.GSON.fromJson(userInfoJson, User.class);
      userCache.put(user.userId, user);
      return user;
    }

    // Official user?
    if (userId.equals("666")) {
      return User.OFFICIAL_USER;
    }
    if (userId.equals(User.OFFICIAL_CHAT_USER.userId)) {
      return User.OFFICIAL_CHAT_USER;
    }

    return null;
  }

  private String userInfoKey(String userId) {
    // For example, "42" becomes "42_user_info".
    return userId + "_user_info";
  }

  public int getMaxUserCount() {
    return 1000;
  }

  private static class InstanceHolder {
    /**
     * The singleton instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static final UserInfoStore INSTANCE = new UserInfoStore();
  }

}
