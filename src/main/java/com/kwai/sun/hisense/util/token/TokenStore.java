/*
 * Keeps the signed-in user's identifiers and credential strings in one private preferences file
 * named user_token_info. The instance comes from getInstance, built once by the holder class with
 * the global application context. Then init binds the preferences and one shared editor, and each
 * setter commits through that editor right away.
 */
package com.kwai.sun.hisense.util.token;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.kwai.sun.hisense.util.AppGlobals;
import com.velbeno.preferences.PreferenceProvider;

public class TokenStore {
  private Context context;
  private SharedPreferences preferences;
  private SharedPreferences.Editor editor;

  TokenStore() {
    init(AppGlobals.getContext());
  }

  public static TokenStore getInstance() {
    return TokenStoreHolder.instance;
  }

  @SuppressLint("CommitPrefEdits")
  public void init(Context context) {
    // A null context keeps the previously stored one, so a later init call can rebind to the same
    // file.
    if (context != null) {
      this.context = context.getApplicationContext();
    }
    preferences = PreferenceProvider.getSharedPreferences(this.context, "user_token_info", Context.MODE_PRIVATE);
    editor = preferences.edit();
  }

  public String getUserId() {
    return preferences.getString("user_id", "");
  }

  public void setUserId(String userId) {
    editor.putString("user_id", userId).commit();
  }

  public String getNewUserId() {
    return preferences.getString("new_user_id", "");
  }

  public void setNewUserId(String userId) {
    editor.putString("new_user_id", userId).commit();
  }

  public String getSsecurity() {
    return preferences.getString("ssecurity", "");
  }

  public void setSsecurity(String ssecurity) {
    editor.putString("ssecurity", ssecurity).commit();
  }

  public String getSalt() {
    return preferences.getString("salt", "");
  }

  public void setSalt(String salt) {
    editor.putString("salt", salt).commit();
  }

  public String getPassToken() {
    return preferences.getString("pass_token", "");
  }

  public void setPassToken(String passToken) {
    editor.putString("pass_token", passToken).commit();
  }

  /**
   * Writes empty strings rather than removing keys, each with its own commit, so getters return
   * the same empty default either way.
   */
  public void clear() {
    setUserId("");
    setNewUserId("");
    setSsecurity("");
    setSalt("");
    setPassToken("");
  }
}
