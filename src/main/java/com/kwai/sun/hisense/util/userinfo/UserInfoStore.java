/*
 * Stores the current user id and per-user info strings in a private preferences file named
 * user_info. The instance is created once through the holder class, init binds the preferences and
 * a shared editor, and setters commit immediately.
 */
package com.kwai.sun.hisense.util.userinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kwai.sun.hisense.util.AppGlobals;
import com.velbeno.preferences.PreferenceProvider;

public class UserInfoStore {
  private Context context;
  private SharedPreferences preferences;
  private SharedPreferences.Editor editor;

  UserInfoStore() {
    init(AppGlobals.getContext());
  }

  public static UserInfoStore getInstance() {
    return UserInfoStoreHolder.instance;
  }

  @SuppressLint("CommitPrefEdits")
  public void init(Context context) {
    if (context != null) {
      this.context = context.getApplicationContext();
    }
    preferences = PreferenceProvider.getSharedPreferences(this.context, "user_info", Context.MODE_PRIVATE);
    editor = preferences.edit();
  }

  @Deprecated
  public String getLegacyUserInfo(String userId) {
    return preferences.getString(userId + "_user_info", "");
  }

  public String getNewUserId() {
    return preferences.getString("new_user_id", "");
  }

  public void setNewUserId(String userId) {
    editor.putString("new_user_id", userId).commit();
  }

  /**
   * Keys join the id with no separator, so id 42 reads 42new_user_info, distinct from the legacy
   * key 42_user_info.
   */
  public String getNewUserInfo(String userId) {
    return preferences.getString(userId + "new_user_info", "");
  }

  public void setNewUserInfo(String userId, String userInfo) {
    editor.putString(userId + "new_user_info", userInfo).commit();
  }

  /**
   * True only when a non-empty new_user_id is stored; the empty default means logged out.
   */
  public boolean isLoggedIn() {
    return !TextUtils.isEmpty(getNewUserId());
  }
}
