/*
 * Keeps the signed-in user's id and ProfileResponse in memory and in the user_info preferences,
 * and answers feature and role questions from that profile. fetchUserProfile requests the profile
 * on the io scheduler, and handleProfileResponse hands it to saveProfile. saveProfile stores it
 * under the author id plus new_user_info and updates several app preference flags, after which the
 * identity check is shown. Readers go through getProfile, which parses the stored JSON for
 * getUserId() when nothing is in memory. setUserId drops the in-memory profile when the id
 * changes, so the next read loads that user's copy. One instance is shared through the holder
 * class.
 */
package app.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.zalmevik.feature.apis.usercenter.event.UserIntimateRelationHintEvent;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.model.userinfo.PhotoWall;
import com.zalmevik.framework.common.model.userinfo.TeenagerModeInfo;
import com.zalmevik.framework.common.model.userinfo.UserCover;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.kwai.hisense.features.usercenter.data.UserCenterApiService;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.analytics.KanasReporter;
import app.bridge6.AppFeatureApi;
import app.bridge6.UserProfileProvider;
import app.prefs2.AppPreferences;
import service.ServiceLocator;
import app.util2.PreferencesFactory;
import app.util6.AppContextHolder;
import app.util6.CollectionUtils2;
import app.util6.JsonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于对用户个人信息做缓存，可以通过 getInstance() 做访问
 */
public class UserProfileCache {

    /**
     * Stored as the application context, so the shared instance does not keep an activity alive.
     */
    public Context context;

    public SharedPreferences prefs;

    /**
     * A single editor created in initPrefs and reused for every write below; commit writes
     * synchronously on the calling thread.
     */
    public SharedPreferences.Editor prefsEditor;

    /**
     * Null means not read yet; getUserId fills it from new_user_id, and setUserId replaces it.
     */
    public String userId;
    /**
     * In-memory profile; null tells getProfile to try the stored JSON. saveProfile,
     * saveProfileForUser and setUserId change it.
     */
    public ProfileResponse profile;

    public UserProfileCache() {
        // Opens the preferences at construction, so prefs and prefsEditor are ready before the
        // other methods run.
        initPrefs(AppContextHolder.getContext());
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, which the JVM
     * does once and thread-safely.
     */
    public static class InstanceHolder {

        @SuppressLint("StaticFieldLeak")
        public static final UserProfileCache INSTANCE = new UserProfileCache();

        public static UserProfileCache get() {
            return INSTANCE;
        }
    }

    public static UserProfileCache getInstance() {
        Object ret = PatchProxy.apply(null, null, UserProfileCache.class, "1");
        if (ret != PatchProxyResult.class) {
            return (UserProfileCache)ret;
        }

        return InstanceHolder.get();
    }

    /**
     * Runs as the fetch's success callback. Expects a non-null response with author info, because
     * both saveProfile and the identifyCheckCmd lookup dereference them; the profile is saved
     * before the identity check is shown.
     */
    public static void handleProfileResponse(ProfileResponse profileResponse) throws Exception {
        getInstance().saveProfile(profileResponse);
        ServiceLocator.INSTANCE.get(AppFeatureApi.class).showIdentityCheck(profileResponse.getAuthorInfo().identifyCheckCmd, HisenseActivityManager.INSTANCE.getCurrentActivity());
    }

    @SuppressLint("CommitPrefEdits")
    public final void initPrefs(Context context) {
        // When PatchProxy reports true the body is skipped; the other void methods follow the same
        // rule.
        if (PatchProxy.applyVoidOneRefs(context, this, UserProfileCache.class, "2")) {
            return;
        }

        // With a null argument the field keeps its previous value, which is null on the first
        // call.
        if (context != null) {
            this.context = context.getApplicationContext();
        }

        this.prefs = PreferencesFactory.openPreferences(this.context, "user_info", 0);
        this.prefsEditor = this.prefs.edit();
    }

    /**
     * 保存用户ID
     *
     * @param userId userId
     */
    public void setUserId(String userId) {
        if (PatchProxy.applyVoidOneRefs(userId, this, UserProfileCache.class, "6")) {
            return;
        }

        // TextUtils.equals treats two nulls as equal, so repeating the same id writes nothing. On
        // a change the in-memory profile is dropped so getProfile reloads from the new id's key;
        // for example, switching to id b later reads b + new_user_info.
        if (!TextUtils.equals(userId, this.userId)) {
            this.profile = null;
            this.userId = userId;

            // Persisted so getUserId can restore the id after a restart.
            prefsEditor.putString("new_user_id", userId).commit();
        }

    }

    /**
     * 保存当前用户的 Profile 信息
     *
     * @param profile profile
     */
    public void saveProfile(ProfileResponse profile) {
        if (PatchProxy.applyVoidOneRefs(profile, this, UserProfileCache.class, "17")) {
            return;
        }

        this.profile = profile;

        // The key is the author id plus "new_user_info". getCachedProfileJson reads getUserId()
        // plus the same suffix, so a saved profile reloads only when the two ids match.
        prefsEditor.putString(profile.getAuthorInfo().getId() + "new_user_info", profile.toJson()).commit();
        // Makes HIDE_WEALTH_ICON follow the profile's hideWealth. The value is flipped only when
        // the two differ, so a stored false with a server true ends as true.
        boolean hideWealthIcon = AppPreferences.getInstance().getBoolean("HIDE_WEALTH_ICON", false);
        if (this.profile != null && this.profile.getAuthorInfo() != null && this.profile.getAuthorInfo().hideWealth != hideWealthIcon) {
            AppPreferences.getInstance().putBoolean("HIDE_WEALTH_ICON", !hideWealthIcon);
        }
        
        // The relation hint event is posted only while the provider reports a refresh, the user
        // has companions and the hint flag is unset; this class never sets that flag.
        if (ServiceLocator.INSTANCE.get(UserProfileProvider.class).isRefreshing()) {
            if (profile.getAuthorInfo().companionCnt > 0
                    && !AppPreferences.getInstance().getBoolean("USER_INTIMATE_RELATION_HINT", false)) {
                EventBus.getDefault().post(new UserIntimateRelationHintEvent());
            }
        }

        {
            AuthorInfo authorInfo = profile.getAuthorInfo();
            if (authorInfo != null) {
                // Each check counter is reset to 0 once its field is filled: gender 1 or 2, a
                // non-empty city, or a non-empty tag list. Missing fields leave the counters
                // untouched.
                if (authorInfo.getGender() == 1 ||
                        authorInfo.getGender() == 2) {
                    AppPreferences.getInstance().putInt("PROFILE_INFO_GENDER_CHECK_COUNT", 0);
                }
                if (authorInfo.locationInfo != null) {
                    if (!TextUtils.isEmpty(authorInfo.locationInfo.getCity())) {
                        AppPreferences.getInstance().putInt("PROFILE_INFO_LOCATION_CHECK_COUNT", 0);
                    }
                }
                if (!CollectionUtils2.isListEmpty(authorInfo.userTags)) {
                    AppPreferences.getInstance().putInt("PROFILE_INFO_TAG_CHECK_COUNT", 0);
                }
            }
        }
    }

    /**
     * 保存用户的 Profile 信息
     *
     * @param profile profile
     */
    public void saveProfileForUser(String userId, ProfileResponse profile) {
        if (PatchProxy.applyVoidTwoRefs(userId, profile, this, UserProfileCache.class, "18")) {
            return;
        }

        // Unlike saveProfile, this keys storage by the given userId and touches neither userId nor
        // any preference flag. It still replaces the in-memory profile, even for another user.
        this.profile = profile;
        prefsEditor.putString(userId + "new_user_info", profile.toJson()).commit();
    }

    /**
     * 是否开启 showChirperWorld 配置
     */
    public boolean isShowChirperWorld() {
        Object ret = PatchProxy.apply(null, this, UserProfileCache.class, "32");
        if (ret != PatchProxyResult.class) {
            return (boolean)ret;
        }

        // Several A/B flag getters below share this shape: a null profile, author info or A/B
        // config gives false, otherwise the flag is read with default false.
        ProfileResponse profileResponse = getProfile();
        if (profileResponse != null
                && profileResponse.getAuthorInfo() != null
                && profileResponse.getAuthorInfo().getAbConfig() != null) {
            return profileResponse.getAuthorInfo().getAbValue("showChirperWorld", Boolean.FALSE).booleanValue();
        }
        return false;
    }

    /**
     * 保存相册数据
     *
     * @param photoWall 相册
     */
    public void setPhotoWall(PhotoWall photoWall) {
        if (PatchProxy.applyVoidOneRefs(photoWall, this, UserProfileCache.class, "9")) {
            return;
        }

        // Changes only the in-memory profile and writes nothing to preferences, so the change is
        // lost when setUserId drops the profile or the process restarts.
        if (getProfile() != null) {
            getProfile().mPhotoWall = photoWall;
        }
    }

    @SuppressLint("CheckResult")
    public void fetchUserProfile() {
        if (PatchProxy.applyVoid(null, this, UserProfileCache.class, "36")) {
            return;
        }

        // Subscribes on the io scheduler with no observeOn, so handleProfileResponse and its
        // preference commits run off the main thread.
        UserCenterApiService.Companion.getApiService().getUserProfile("0", 0).subscribeOn(Schedulers.io())
                .subscribe(UserProfileCache::handleProfileResponse, UserProfileCache::onFetchError);
    }

    /**
     * Swallows failures. Passing an error consumer keeps RxJava from treating the error as
     * unhandled, and the cached profile stays as it was.
     */
    public static void onFetchError(Throwable e) throws Exception {
        // 拉取失败时忽略
    }

    public boolean isRoomTabNameEnabled() {
        Object ret = PatchProxy.apply(null, this, UserProfileCache.class, "26");
        if (ret != PatchProxyResult.class) {
            return (boolean)ret;
        }

        ProfileResponse profileResponse = getProfile();
        if (profileResponse != null
                && profileResponse.getAuthorInfo() != null
                && profileResponse.getAuthorInfo().getAbConfig() != null) {
            return profileResponse.getAuthorInfo().getAbValue("useRoomTabName", Boolean.FALSE).booleanValue();
        }
        return false;
    }

    public boolean isBindInviteCodeEnabled() {
        Object ret = PatchProxy.apply(null, this, UserProfileCache.class, "31");
        if (ret != PatchProxyResult.class) {
            return (boolean)ret;
        }

        ProfileResponse profileResponse = getProfile();
        if (profileResponse != null
                && profileResponse.getAuthorInfo() != null
                && profileResponse.getAuthorInfo().getAbConfig() != null) {
            boolean abValue = profileResponse.getAuthorInfo().getAbValue("enableBindInviteCode", Boolean.FALSE).booleanValue();
            return abValue;
        }

        return false;
    }

    public boolean isRoomDisabled() {
        Object ret = PatchProxy.apply(null, this, UserProfileCache.class, "30");
        if (ret != PatchProxyResult.class) {
            return (boolean)ret;
        }

        ProfileResponse profileResponse = getProfile();
        if (profileResponse != null
                && profileResponse.getAuthorInfo() != null
                && profileResponse.getAuthorInfo().getAbConfig() != null) {
            return profileResponse.getAuthorInfo().getAbValue("disableRoom", Boolean.FALSE).booleanValue();
        }
        return false;
    }

    public boolean isGoMusicFeedEnabled() {
        Object ret = PatchProxy.apply(null, this, UserProfileCache.class, "25");
        if (ret != PatchProxyResult.class) {
            return (boolean)ret;
        }

        ProfileResponse profileResponse = getProfile();
        if (profileResponse != null && profileResponse.getAuthorInfo() != null && profileResponse.getAuthorInfo().getAbConfig() != null) {
            return profileResponse.getAuthorInfo().getAbValue("enableGoMusicFeed", Boolean.FALSE).booleanValue();
        }
        return false;
    }

    public boolean isDanmuBroadcastEnabled() {
        Object ret = PatchProxy.apply(null, this, UserProfileCache.class, "22");
        if (ret != PatchProxyResult.class) {
            return (boolean)ret;
        }

        ProfileResponse profileResponse = getProfile();
        // Reads a plain profile field rather than the A/B config, so only the profile and its
        // author info need to be present.
        return profileResponse != null && profileResponse.getAuthorInfo() != null && profileResponse.getAuthorInfo().enableDanmuBroadcast;
    }

    public boolean isTuneScoreAdvanced() {
        Object ret = PatchProxy.apply(null, this, UserProfileCache.class, "24");
        if (ret != PatchProxyResult.class) {
            return (boolean)ret;
        }

        ProfileResponse profileResponse = getProfile();
        if (profileResponse == null
                || profileResponse.getAuthorInfo() == null
                || profileResponse.getAuthorInfo().getAbConfig() == null) {
            return false;
        }
        // Example: tuneScoreType 1 gives false, 2 or higher gives true, and a missing key falls
        // back to 0 and gives false.
        return profileResponse
                .getAuthorInfo()
                .getAbIntValue("tuneScoreType", 0) >= 2;
    }

    public boolean isDualColRoomFeedEnabled() {
        Object ret = PatchProxy.apply(null, this, UserProfileCache.class, "27");
        if (ret != PatchProxyResult.class) {
            return (boolean)ret;
        }

        ProfileResponse profileResponse = getProfile();
        if (profileResponse != null
                && profileResponse.getAuthorInfo() != null
                && profileResponse.getAuthorInfo().getAbConfig() != null) {
            return profileResponse.getAuthorInfo().getAbValue("dualColRoomFeed", Boolean.FALSE).booleanValue();
        }
        return false;
    }

    /**
     * 获取用户ID
     */
    public String getUserId() {
        Object ret = PatchProxy.apply(null, this, UserProfileCache.class, "5");
        if (ret != PatchProxyResult.class) {
            return (String)ret;
        }

        // Preferences are read only while the field is null; a missing stored id becomes the empty
        // string, not null, so later calls skip the read until setUserId.
        if (userId == null) {
            userId = prefs.getString("new_user_id", "");
        }
        return userId;
    }

    /**
     * @return 是否有用户ID
     */
    public boolean hasUserId() {
        Object ret = PatchProxy.apply(null, this, UserProfileCache.class, "19");
        if (ret != PatchProxyResult.class) {
            return (boolean)ret;
        }

        // False for both a null and an empty id.
        return !TextUtils.isEmpty(getUserId());
    }

    /**
     * 本地缓存的 profile 对应的 json 数据
     */
    public String getCachedProfileJson() {
        Object ret = PatchProxy.apply(null, this, UserProfileCache.class, "16");
        if (ret != PatchProxyResult.class) {
            return (String)ret;
        }

        return prefs.getString(getUserId() + "new_user_info", "");
    }

    /**
     * 如果用户信息没有更新，则会一直缓存着上一次的信息
     *
     * @return 保存的最新的 Profile 数据
     */
    public ProfileResponse getProfile() {
        Object ret = PatchProxy.apply(null, this, UserProfileCache.class, "10");
        if (ret != PatchProxyResult.class) {
            return (ProfileResponse)ret;
        }

        // Lazy load: the stored JSON for the current id is parsed only when nothing is in memory.
        if (profile == null) {
            String profileJson = getCachedProfileJson();
            if (!TextUtils.isEmpty(profileJson)) {
                try {
                    profile = JsonUtils.getGson().fromJson(profileJson, ProfileResponse.class);
                } catch (Exception ignored) {
                    Map<String, String> params = new HashMap<>();
                    params.put("errorInfo", profileJson);
                    KanasReporter.reportCustomStatWithMap("profile_create_error", params, true);
                }
            }
        }

        return this.profile;
    }


    public TeenagerModeInfo getTeenagerModeInfo() {
        Object ret = PatchProxy.apply(null, this, UserProfileCache.class, "35");
        if (ret != PatchProxyResult.class) {
            return (TeenagerModeInfo)ret;
        }

        ProfileResponse profileResponse = getProfile();
        if (profileResponse != null && profileResponse.getAuthorInfo() != null) {
            return profileResponse.getAuthorInfo().teenagerModeInfo;
        }

        return null;
    }

    public ArrayList<UserCover> getPhotoWallImages() {
        Object ret = PatchProxy.apply(null, this, UserProfileCache.class, "8");
        if (ret != PatchProxyResult.class) {
            return (ArrayList)ret;
        }

        // Null, not an empty list, when there is no profile or no photo wall.
        if (getProfile() != null && getProfile().mPhotoWall != null) {
            return getProfile().mPhotoWall.getImages();
        }
        return null;
    }

    public String getHeadUrl3() {
        Object ret = PatchProxy.apply(null, this, UserProfileCache.class, "7");
        if (ret != PatchProxyResult.class) {
            return (String)ret;
        }

        // Only the profile is checked for null; its author info is assumed present.
        if (getProfile() != null) {
            return getProfile().getAuthorInfo().getHeadUrl();
        }
        return null;
    }

    public <T> T getAbValue2(String key, T defaultValue) {
        Object ret = PatchProxy.applyTwoRefs(key, defaultValue, this, UserProfileCache.class, "33");
        if (ret != PatchProxyResult.class) {
            return (T)ret;
        }

        ProfileResponse profileResponse = getProfile();
        // Unlike the fixed flag getters, this does not require a non-null A/B config; that case is
        // left to the author info's getAbValue.
        if (profileResponse != null && profileResponse.getAuthorInfo() != null) {
            return profileResponse.getAuthorInfo().getAbValue(key, defaultValue);
        }
        return defaultValue;
    }

    public int getAbIntValue2(String key, int defaultValue) {
        if (PatchProxy.isSupport(UserProfileCache.class)) {
            Object ret = PatchProxy.applyTwoRefs(key, defaultValue, this, UserProfileCache.class, "34");
            if (ret != PatchProxyResult.class) {
                return ((Number)ret).intValue();
            }
        }

        ProfileResponse profileResponse = getProfile();
        if (profileResponse != null && profileResponse.getAuthorInfo() != null) {
            // Same as getAbValue2 for ints: without a profile or author info, defaultValue is
            // returned.
            return profileResponse.getAuthorInfo().getAbIntValue(key, defaultValue);
        }
        return defaultValue;
    }

    public String getDrabeFenBandId() {
        Object ret = PatchProxy.apply(null, this, UserProfileCache.class, "15");
        if (ret != PatchProxyResult.class) {
            return (String)ret;
        }

        ProfileResponse profileResponse = getProfile();
        if (profileResponse != null
                && profileResponse.getAuthorInfo() != null
                && profileResponse.getAuthorInfo().getDrabeFenInfo() != null) {
            return profileResponse.getAuthorInfo().getDrabeFenInfo().bandId;
        }
        // Gives an empty string rather than null when the band info is missing.
        return "";
    }

    public boolean isViceCaptain() {
        Object ret = PatchProxy.apply(null, this, UserProfileCache.class, "14");
        if (ret != PatchProxyResult.class) {
            return (boolean)ret;
        }

        ProfileResponse profileResponse = getProfile();
        // The role checks below walk the same chain and give false if any link, selfInfo included,
        // is null.
        if (profileResponse != null
                && profileResponse.getAuthorInfo() != null
                && profileResponse.getAuthorInfo().getDrabeFenInfo() != null
                && profileResponse.getAuthorInfo().getDrabeFenInfo().selfInfo != null) {
            return profileResponse.getAuthorInfo().getDrabeFenInfo().selfInfo.viceCaptain;
        }
        return false;
    }

    public boolean isCaptain() {
        Object ret = PatchProxy.apply(null, this, UserProfileCache.class, "11");
        if (ret != PatchProxyResult.class) {
            return (boolean)ret;
        }

        ProfileResponse profileResponse = getProfile();
        if (profileResponse != null
                && profileResponse.getAuthorInfo() != null
                && profileResponse.getAuthorInfo().getDrabeFenInfo() != null
                && profileResponse.getAuthorInfo().getDrabeFenInfo().selfInfo != null) {
            return profileResponse.getAuthorInfo().getDrabeFenInfo().selfInfo.captain;
        }
        return false;
    }

    public boolean isMember() {
        Object ret = PatchProxy.apply(null, this, UserProfileCache.class, "12");
        if (ret != PatchProxyResult.class) {
            return (boolean)ret;
        }

        ProfileResponse profileResponse = getProfile();
        if (profileResponse != null
                && profileResponse.getAuthorInfo() != null
                && profileResponse.getAuthorInfo().getDrabeFenInfo() != null
                && profileResponse.getAuthorInfo().getDrabeFenInfo().selfInfo != null) {
            return profileResponse.getAuthorInfo().getDrabeFenInfo().selfInfo.member;
        }
        return false;
    }

    public boolean isPaidVip() {
        Object ret = PatchProxy.apply(null, this, UserProfileCache.class, "28");
        if (ret != PatchProxyResult.class) {
            return (boolean)ret;
        }

        ProfileResponse profileResponse = getProfile();
        if (profileResponse != null && profileResponse.getAuthorInfo() != null) {
            return profileResponse.getAuthorInfo().paidVip;
        }

        return false;
    }

    public boolean hasBindSocialType() {
        Object ret = PatchProxy.apply(null, this, UserProfileCache.class, "21");
        if (ret != PatchProxyResult.class) {
            return (boolean)ret;
        }

        // Reads the field directly instead of calling getProfile, so this returns false until
        // something loads the profile, even when stored JSON exists. Otherwise it checks whether
        // the bound types contain 4.
        if (this.profile != null && this.profile.getAuthorInfo() != null) {
            return this.profile.getAuthorInfo().bindSocialTypes.contains(4);
        }
        return false;
    }
}
