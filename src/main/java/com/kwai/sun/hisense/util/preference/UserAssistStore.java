package com.kwai.sun.hisense.util.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.kwai.sun.hisense.util.AppGlobals;
import com.velbeno.preferences.PreferenceProvider;

/**
 * 用户指引帮助类
 */
public class UserAssistStore {
    /**
     * The editor is created once in init and shared by every setter.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private Context context;

    /**
     * Runs once, on the first getInstance call, through the holder class.
     */
    private UserAssistStore() {
        this.init(AppGlobals.getContext());
    }

    public static UserAssistStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Init the SharedPreferences.
     */
    @SuppressLint("CommitPrefEdits")
    public void init(Context context) {
        // A null context keeps the previously stored one.
        if (context != null) {
            this.context = context;
        }
        // Calling init again re-reads the "user_assist_info" file and replaces the shared editor.
        // Mode 0 is private.
        this.prefs = PreferenceProvider.getSharedPreferences(this.context, "user_assist_info",
                0);
        this.editor = this.prefs.edit();
    }

    /**
     * Gets whether the newbie tips should be shown.
     */
    public boolean getShouldShowNewbieTips() {
        // Keys are the user id plus the name with no separator. For example, id "42" gives
        // "42should_show_newbie_tips", so each user has separate flags. With no stored id,
        // getUserId returns "" and all such users share the bare key.
        String userId = UserInfoStore.getInstance().getUserId();
        // Defaults to true, so tips show until they are explicitly turned off for this user.
        return prefs.getBoolean(userId + "should_show_newbie_tips", true);
    }

    /**
     * Sets whether the newbie tips should be shown.
     */
    public void setShouldShowNewbieTips(boolean shouldShowNewbieTips) {
        String userId = UserInfoStore.getInstance().getUserId();
        // commit writes synchronously on the calling thread, and its result is ignored.
        editor.putBoolean(userId + "should_show_newbie_tips", shouldShowNewbieTips)
                .commit();
    }

    /**
     * Gets whether the newbie gift dialog has been shown.
     */
    public boolean getHasShownNewbieGiftDialog() {
        String userId = UserInfoStore.getInstance().getUserId();
        return prefs.getBoolean(userId + "has_show_newbie_gift_dialog", false);
    }

    /**
     * Sets whether the newbie gift dialog has been shown.
     */
    public void setHasShownNewbieGiftDialog(boolean hasShownNewbieGiftDialog) {
        String userId = UserInfoStore.getInstance().getUserId();
        editor.putBoolean(userId + "has_show_newbie_gift_dialog", hasShownNewbieGiftDialog)
                .commit();
    }

    /**
     * Gets a user has already shown bind phone page.
     */
    public long getHasShownBindPhonePage() {
        String userId = UserInfoStore.getInstance().getUserId();
        // Stored as a long under the per-user key. Returns 0 when never set.
        return prefs.getLong(userId + "has_show_bind_phone_page", 0);
    }

    /**
     * Set the user has already shown bind phone page.
     */
    public void setHasShownBindPhonePage(long shouldShowFirstRefreshGuideDialog) {
        String userId = UserInfoStore.getInstance().getUserId();
        editor.putLong(userId + "has_show_bind_phone_page", shouldShowFirstRefreshGuideDialog)
                .commit();
    }

    /**
     * Gets whether the normal find friends guide has been shown.
     */
    public boolean getHasShownFindFriendsNormalGuide() {
        String userId = UserInfoStore.getInstance().getUserId();
        return prefs.getBoolean(userId + "has_show_find_friends_normal_guide", false);
    }

    /**
     * Sets whether the normal find friends guide has been shown.
     */
    public void setHasShownFindFriendsNormalGuide(boolean hasShownFindFriendsNormalGuide) {
        String userId = UserInfoStore.getInstance().getUserId();
        editor.putBoolean(userId + "has_show_find_friends_normal_guide", hasShownFindFriendsNormalGuide)
                .commit();
    }

    /**
     * Gets whether the user find friends guide has been shown.
     */
    public boolean getHasShownFindFriendsUserGuide() {
        String userId = UserInfoStore.getInstance().getUserId();
        return prefs.getBoolean(userId + "has_show_find_friends_user_guide", false);
    }

    /**
     * Sets whether the user find friends guide has been shown.
     */
    public void setHasShownFindFriendsUserGuide(boolean hasShownFindFriendsUserGuide) {
        String userId = UserInfoStore.getInstance().getUserId();
        editor.putBoolean(userId + "has_show_find_friends_user_guide", hasShownFindFriendsUserGuide)
                .commit();
    }

    /**
     * Gets whether the find friends tab guide has been shown.
     */
    public boolean getHasShownFindFriendsTabGuide() {
        String userId = UserInfoStore.getInstance().getUserId();
        return prefs.getBoolean(userId + "has_show_find_friends_tab_guide", false);
    }

    /**
     * Sets whether the find friends tab guide has been shown.
     */
    public void setHasShownFindFriendsTabGuide(boolean hasShownFindFriendsTabGuide) {
        String userId = UserInfoStore.getInstance().getUserId();
        editor.putBoolean(userId + "has_show_find_friends_tab_guide", hasShownFindFriendsTabGuide)
                .commit();
    }

    /**
     * 获得 pick 指引出现次数.
     */
    public int getUserShowPickGuideCount() {
        String userId = UserInfoStore.getInstance().getUserId();
        // Returns 0 when this user has never had a count stored.
        return prefs.getInt(userId + "user_show_pick_guide_count", 0);
    }

    /**
     * 记录 pick 指引出现次数
     *
     * @param value 出现次数
     */
    public void setUserShowPickGuideCount(int value) {
        String userId = UserInfoStore.getInstance().getUserId();
        editor.putInt(userId + "user_show_pick_guide_count", value)
                .commit();
    }

    /**
     * The instance is created when this class is first loaded. Class initialization makes that
     * thread-safe without locking.
     */
    private static class InstanceHolder {

        /**
         * The singleton instance.
         */
        @SuppressLint("StaticFieldLeak")
        private static final UserAssistStore INSTANCE = new UserAssistStore();

    }
}
