/*
 * Keeps five account strings (user id, new user id, ssecurity, salt and pass token) in the private
 * SharedPreferences file user_token_info through one process-wide instance. The constructor calls
 * init with the holder's application context, which opens the file and caches a single editor that
 * every setter reuses and commits synchronously. Getters read straight from the preferences and
 * return an empty string for a key never written. clearAll blanks all five values and then asks
 * the UserProfileProvider service to clear its state. Every method first offers the call to
 * PatchProxy and, when that returns anything other than the PatchProxyResult.class marker, returns
 * or skips with that result instead of running its body.
 */
package account.token;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.bridge6.UserProfileProvider;
import service.ServiceLocator;
import app.util2.PreferencesFactory;
import app.util6.AppContextHolder;

/**
 * 用户账号Token管理工具
 */
public class UserTokenManager {

  private static final String USER_TOKEN_SP_FILENAME = "user_token_info";

  private static final String KEY_USER_ID = "user_id";
  private static final String KEY_PASS_TOKEN = "pass_token";
  private static final String KEY_SSECURITY_ID = "ssecurity";
  private static final String KEY_NEW_USER_ID = "new_user_id";
  private static final String KEY_SALT = "salt";

  public static class SingletonHolder {

    /**
     * Created when SingletonHolder is first initialized, so the preferences file is opened on the
     * first getInstance or get call rather than when UserTokenManager itself is loaded.
     */
    @SuppressLint("StaticFieldLeak")
    public static final UserTokenManager INSTANCE = new UserTokenManager();

    public static UserTokenManager get() {
      return INSTANCE;
    }
  }

  public static UserTokenManager getInstance() {
    Object result = PatchProxy.apply(null, null, UserTokenManager.class, "1");
    if (result != PatchProxyResult.class) {
      return (UserTokenManager) result;
    }
    return SingletonHolder.get();
  }

  /**
   * Holds the application context derived from the one passed to init; a null argument leaves the
   * previous value in place.
   */
  public Context context;
  public SharedPreferences prefs;
  /**
   * One editor shared by all setters; each putString is followed by commit, so a value is written
   * before the setter returns.
   */
  public SharedPreferences.Editor editor;

  public UserTokenManager() {
    this.init(AppContextHolder.getContext());
  }

  @SuppressLint("CommitPrefEdits")
  public void init(Context context) {
    if (PatchProxy.applyVoidOneRefs(context, this, UserTokenManager.class, "2")) {
      return;
    }
    if (context != null) {
      this.context = context.getApplicationContext();
    }
    this.prefs = PreferencesFactory.openPreferences(this.context, USER_TOKEN_SP_FILENAME, Context.MODE_PRIVATE);
    this.editor = this.prefs.edit();
  }

  public void clearAll() {
    if (PatchProxy.applyVoid(null, this, UserTokenManager.class, "14")) {
      return;
    }
    // Values are overwritten with empty strings rather than removed, which getters cannot tell
    // apart from never-set keys since their default is also empty.
    this.setUserId("");
    this.setNewUserId("");
    this.setSsecurity("");
    this.setSalt("");
    this.setPassToken("");

    // Runs only after all five commits, so profile state is cleared after the tokens are blanked.
    ServiceLocator.INSTANCE.get(UserProfileProvider.class).clearState();
  }

  public void setUserId(String userId) {
    if (PatchProxy.applyVoidOneRefs(userId, this, UserTokenManager.class, "4")) {
      return;
    }
    this.editor.putString(KEY_USER_ID, userId).commit();
  }

  public String getUserId() {
    Object result = PatchProxy.apply(null, this, UserTokenManager.class, "3");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return this.prefs.getString(KEY_USER_ID, "");
  }

  public void setNewUserId(String newUserId) {
    if (PatchProxy.applyVoidOneRefs(newUserId, this, UserTokenManager.class, "6")) {
      return;
    }
    this.editor.putString(KEY_NEW_USER_ID, newUserId).commit();
  }

  public String getNewUserId() {
    Object result = PatchProxy.apply(null, this, UserTokenManager.class, "5");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return this.prefs.getString(KEY_NEW_USER_ID, "");
  }

  public void setSsecurity(String ssecurity) {
    if (PatchProxy.applyVoidOneRefs(ssecurity, this, UserTokenManager.class, "8")) {
      return;
    }
    this.editor.putString(KEY_SSECURITY_ID, ssecurity).commit();
  }

  public String getSsecurity() {
    Object result = PatchProxy.apply(null, this, UserTokenManager.class, "7");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return this.prefs.getString(KEY_SSECURITY_ID, "");
  }

  public void setSalt(String salt) {
    if (PatchProxy.applyVoidOneRefs(salt, this, UserTokenManager.class, "10")) {
      return;
    }
    this.editor.putString(KEY_SALT, salt).commit();
  }

  public String getSalt() {
    Object result = PatchProxy.apply(null, this, UserTokenManager.class, "9");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return this.prefs.getString(KEY_SALT, "");
  }

  public void setPassToken(String passToken) {
    if (PatchProxy.applyVoidOneRefs(passToken, this, UserTokenManager.class, "12")) {
      return;
    }
    this.editor.putString(KEY_PASS_TOKEN, passToken).commit();
  }

  public String getPassToken() {
    Object result = PatchProxy.apply(null, this, UserTokenManager.class, "11");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return this.prefs.getString(KEY_PASS_TOKEN, "");
  }
}
