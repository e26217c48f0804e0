/*
 * Singleton store for per-user UI flags, counters and a saved music clip, backed by the
 * user_assist_info SharedPreferences file. Most keys prefix the current AccountHolder user id to a
 * fixed suffix, so each account has its own values and switching accounts changes which entries
 * are read. Every setter writes through one shared Editor created in initPrefs and commits
 * synchronously before returning.
 */
package user.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import app.account.AccountHolder;
import app.util2.PreferencesFactory;
import app.util6.AppContextHolder;
import app.util6.JsonUtils;

import com.zalmevik.component.ui.record.util.ClipMap;

/**
 * Preferences for user assist flags, mostly keyed by the current user.
 */
public class UserAssistPrefs {
  public static final String KEY_SHOWN_TASK_ENTRANCE = "SP_SHOWN_TASK_ENTRANCE";
  public static final String KEY_LAST_SIGN_TS = "SP_LAST_SIGN_TS";
  public static final String KEY_SIGN_INFO = "SP_SIGN_INFO";
  public static final String KEY_LAST_SIGN_SHOW_TS = "SP_LAST_SIGN_SHOW_TS";
  public Context context;
  public SharedPreferences prefs;
  /**
   * Created by initPrefs and reused by every setter. Each setter commits at once, so no edit stays
   * pending between calls.
   */
  public SharedPreferences.Editor editor;

  /**
   * Holder is initialized on first access, so the instance is built, and the prefs file opened,
   * the first time getInstance runs.
   */
  public static class Holder {
    @SuppressLint("StaticFieldLeak")
    public static final UserAssistPrefs instance = new UserAssistPrefs();

    public static UserAssistPrefs getInstance() {
      return instance;
    }
  }

  public static UserAssistPrefs getInstance() {
    return Holder.getInstance();
  }

  /**
   * The context comes from AppContextHolder. initPrefs only replaces this.context with a non-null
   * argument.
   */
  private UserAssistPrefs() {
    this.context = AppContextHolder.getContext();
    initPrefs(context);
  }

  @SuppressLint("CommitPrefEdits")
  public void initPrefs(Context context) {
    if (context != null) {
      this.context = context;
    }
    prefs = PreferencesFactory.openPreferences(this.context, "user_assist_info",
        Context.MODE_PRIVATE);
    editor = prefs.edit();
  }

  public void setHasShowBindPhonePage(long time) {
    // Key example: user id 123 gives 123has_show_bind_phone_page, with no separator, unlike the
    // _sync_to_kwai keys. A null user id is concatenated as the text null, so all such calls share
    // one set of keys.
    String userId2 = AccountHolder.getUserId();
    editor.putLong(userId2 + "has_show_bind_phone_page", time).commit();
  }

  public long getHasShowBindPhonePage() {
    String userId2 = AccountHolder.getUserId();
    // Returns 0 when nothing was stored for this user, which callers cannot tell apart from a
    // stored 0.
    return prefs.getLong(userId2 + "has_show_bind_phone_page", 0);
  }

  public void setHasShowBindPhonePageCount(long count) {
    String userId2 = AccountHolder.getUserId();
    editor.putLong(userId2 + "has_show_bind_phone_page_count", count).commit();
  }

  public long getHasShowBindPhonePageCount() {
    String userId2 = AccountHolder.getUserId();
    return prefs.getLong(userId2 + "has_show_bind_phone_page_count", 0);
  }

  public void setUserShowPickGuideCount(int count) {
    String userId2 = AccountHolder.getUserId();
    editor.putInt(userId2 + "user_show_pick_guide_count", count).commit();
  }

  public int getUserShowPickGuideCount() {
    String userId2 = AccountHolder.getUserId();
    return prefs.getInt(userId2 + "user_show_pick_guide_count", 0);
  }

  public void setLastShowKwaiPermissionDialog(long count) {
    String userId2 = AccountHolder.getUserId();
    editor.putLong(userId2 + "last_show_kwai_permission_dialog", count).commit();
  }

  public long getLastShowKwaiPermissionDialog() {
    String userId2 = AccountHolder.getUserId();
    return prefs.getLong(userId2 + "last_show_kwai_permission_dialog", 0);
  }

  public void setCountShowKwaiPermissionDialog(long count) {
    String userId2 = AccountHolder.getUserId();
    editor.putLong(userId2 + "count_show_kwai_permission_dialog", count).commit();
  }

  public long getCountShowKwaiPermissionDialog() {
    String userId2 = AccountHolder.getUserId();
    return prefs.getLong(userId2 + "count_show_kwai_permission_dialog", 0);
  }

  public void setShouldShowContactPermissionDialog(boolean isShow) {
    String userId2 = AccountHolder.getUserId();
    editor.putBoolean(userId2 + "should_show_contact_permission_dialog", isShow)
        .commit();
  }

  public boolean shouldShowContactPermissionDialog() {
    String userId2 = AccountHolder.getUserId();
    return prefs.getBoolean(userId2 + "should_show_contact_permission_dialog", false);
  }

  public void setLastShowKtvFloatPos(int pos) {
    // Not prefixed with the user id, so this position is shared by every account on the device.
    editor.putInt("last_show_ktv_float_pos", pos).commit();
  }

  public int getLastShowKtvFloatPos() {
    return prefs.getInt("last_show_ktv_float_pos", 0);
  }

  /**
   * 设置取图Tab是否播放动画
   */
  public void setShouldShowBarrageLibraryPickAnim(boolean should) {
    String userId2 = AccountHolder.getUserId();
    editor.putBoolean(userId2 + "should_show_barrage_library_pick_anim", should)
        .commit();
  }

  /**
   * 获取取图Tab是否播放动画
   */
  public boolean shouldShowBarrageLibraryPickAnim() {
    String userId2 = AccountHolder.getUserId();
    return prefs.getBoolean(userId2 + "should_show_barrage_library_pick_anim", false);
  }

  /**
   * 设置是否已弹出青少年模型弹窗
   */
  public void setShouldShowTeenagerModeDialog(boolean shouldShowTeenagerModeDialog) {
    String userId = AccountHolder.getUserId();
    editor
        .putBoolean(userId + "should_show_teenager_mode_dialog",
            shouldShowTeenagerModeDialog)
        .commit();
  }

  /**
   * 获取是否已弹出青少年模型弹窗
   */
  public boolean shouldShowTeenagerModeDialog() {
    String userId = AccountHolder.getUserId();
    return prefs.getBoolean(userId + "should_show_teenager_mode_dialog", false);
  }

  /**
   * 保存上次裁切的音频片段
   *
   * @param clipMap 片段
   */
  public void setMusicClipRange(ClipMap clipMap) {
    String userId2 = AccountHolder.getUserId();
    // Stored as Gson JSON under the per-user key; getMusicClipRange parses it back with the same
    // Gson.
    editor.putString(userId2 + "music_clip_range", JsonUtils.getGson().toJson(clipMap)).commit();
  }

  /**
   * 获取上次裁切的音频片段
   *
   * @return 上次裁切的音频片段
   */
  public ClipMap getMusicClipRange() {
    String userId2 = AccountHolder.getUserId();
    // Starts as a new empty ClipMap, so a missing key, an empty stored string or a parse failure
    // all return this default.
    ClipMap clipMap = new ClipMap();
    String clipRange = prefs.getString(userId2 + "music_clip_range", "");
    if (!clipRange.isEmpty()) {
      try {
        clipMap = JsonUtils.getGson().fromJson(clipRange, ClipMap.class);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return clipMap;
  }

  public boolean isSyncToKwaiEnabled() {
    String userId2 = AccountHolder.getUserId();
    // Defaults to true, so an unset key counts as enabled.
    return prefs.getBoolean(userId2 + "_sync_to_kwai", true);
  }


  public void setSyncToKwai(boolean enabled) {
    String userId2 = AccountHolder.getUserId();
    editor.putBoolean(userId2 + "_sync_to_kwai", enabled).commit();
  }

  public boolean isSyncToKwaiAnimEnabled() {
    String userId2 = AccountHolder.getUserId();
    // Starts true for each user. resetSyncToKwaiAnim is the only writer here and only stores
    // false.
    return prefs.getBoolean(userId2 + "_sync_to_kwai_anim", true);
  }

  public void resetSyncToKwaiAnim() {
    String userId2 = AccountHolder.getUserId();
    editor.putBoolean(userId2 + "_sync_to_kwai_anim", false).commit();
  }

  /**
   * Same key as {@link #isSyncToKwaiEnabled()}, but defaults to false when unset.
   */
  public boolean isSyncToKwaiOptedIn() {
    String userId2 = AccountHolder.getUserId();
    // Example: a user who never called setSyncToKwai gets true from isSyncToKwaiEnabled and false
    // here. After setSyncToKwai(false), both return false.
    return prefs.getBoolean(userId2 + "_sync_to_kwai", false);
  }
}
