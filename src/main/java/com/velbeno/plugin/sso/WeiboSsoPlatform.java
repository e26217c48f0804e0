/*
 * Sign-on platform for Weibo. saveCredentials stores a token, a uid and an absolute expiry under
 * weibo_* keys, and isLoggedIn and the getters read them. logout clears them after starting a
 * background revoke request. isAppInstalled accepts either a legal install reported by the Weibo
 * SDK or any of several known client packages.
 */
package com.velbeno.plugin.sso;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.kwai.async.AsyncExecutor;
import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import app.process2.PreferenceHelper;

import com.kwai.sun.hisense.util.util.ToastUtils;
import com.sina.weibo.sdk.WeiboAppManager;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.velbeno.plugin.activity.login.WeiboSSOActivity;
import com.velbeno.retrofit.utils.HttpUtil;
import com.velbeno.utility.callback.ActivityCallback;
import com.velbeno.utility.utils.PackageUtils;

public class WeiboSsoPlatform extends SsoPlatform {
  private static final String TAG = WeiboSsoPlatform.class.getName();
  
  public WeiboSsoPlatform(Context context) {
    super(context);
  }
  
  /**
   * Built on each call from the given context, with fixed key, redirect and scope values.
   */
  public static AuthInfo buildAuthInfo(Context context) {
    return new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "http://www.app-site.example", "email,friendships_groups_read,,statuses_to_me_read,follow_app_official_microblog,invitation_write");
  }
  
  public void logout() {
    // Token and uid are read before the keys are removed below, so the background revoke still has
    // them. The revoke is sent only when both are non-empty.
    final String str1 = getAccessToken();
    final String str2 = getUid();
    
    if ((!TextUtils.isEmpty(str1)) && (!TextUtils.isEmpty(str2))) {
      AsyncExecutor.execute(new Runnable() {
        public void run() {
          try {
    Log.d("@", "Weibo logout: " + HttpUtil.get("https://api.weibo.com/oauth2/revokeoauth2?access_token=" + str1));
          }
          catch (Throwable localThrowable) {
            Log.e("@", "fail to logout sina weibo", localThrowable);
          }
        }
      });
    }
    // Runs without waiting for the revoke, so the stored credentials are gone even if that request
    // fails.
    PreferenceHelper.remove(context, "weibo_uid");
    PreferenceHelper.remove(context, "weibo_token");
    PreferenceHelper.remove(context, "weibo_expires");
  }
  
  public void login(Context context, ActivityCallback cb) {
    Intent localIntent = new Intent(context, WeiboSSOActivity.class);
    if ((context instanceof BaseActivity))
      ((BaseActivity)context).startActivityCallback(localIntent, 516, cb);
    else
      context.startActivity(localIntent);
  }
  
  /**
   * paramString1 is the token, paramString2 the uid and paramString3 the lifetime in seconds. The
   * lifetime defaults to 2592000 when it does not parse.
   */
  public void saveCredentials(String paramString1, String paramString2, String paramString3) {
    long l1 = 2592000L;
    try {
      l1 = Long.parseLong(paramString3);
    }
    catch (NumberFormatException localNumberFormatException) {
      Log.e(TAG, "Illegal arguments: " + paramString3, localNumberFormatException);
    }
    
    long l2 = System.currentTimeMillis();
    l1 *= 1000L;
    

    l1 = l2 + l1;
    
    // Stores the expiry 30 minutes early: "3600" gives now + 3,600,000 − 1,800,000 = now +
    // 1,800,000 ms.
    l1 -= 1800000L;
    
    // An empty token or uid shows a failure toast and leaves any earlier stored credentials
    // untouched.
    if ((paramString1 == null) || (paramString1.length() == 0) || (paramString2 == null) || (paramString2.length() == 0))
    {
      ToastUtils.showResId(R.string.login_failed_prompt);
    }
    else
    {
      PreferenceHelper.putString(context, "weibo_uid", paramString2);
      PreferenceHelper.putString(context, "weibo_token", paramString1);
      PreferenceHelper.putLong(context, "weibo_expires", l1);
    }
  }
  
  public boolean isLoggedIn() {
    // Requires all three: a token, a uid and an expiry still in the future.
    return (PreferenceHelper.getString(context, "weibo_token", null) != null) && (PreferenceHelper.getString(context, "weibo_uid", null) != null) && (PreferenceHelper.getLong(context, "weibo_expires", 0L) > System.currentTimeMillis());
  }
  

  public boolean isAppInstalled() {

    WeiboAppManager.WeiboInfo losalmosInfo = WeiboAppManager.getInstance(context).getWeiboInfo();
    // A null WeiboInfo counts as unavailable, so the package checks below decide.
    boolean isAvailable = losalmosInfo != null ? losalmosInfo.isLegal() : false;
    
    if (!isAvailable) {
      if ((PackageUtils.isInstalled(context, "com.sina.weibo")) || (PackageUtils.isInstalled(context, "com.sina.weibotab")) || (PackageUtils.isInstalled(context, "com.sina.weibog3")) || (PackageUtils.isInstalled(context, "com.eico.weico")) || (PackageUtils.isInstalled(context, "me.imid.fuubo")) || (PackageUtils.isInstalled(context, "org.qii.weiciyuan")))
      {
        isAvailable = true;
      }
    }
    return isAvailable;
  }
  
  public String getAccessToken() {
    return PreferenceHelper.getString(context, "weibo_token", null);
  }
  
  public String getAuthCode() {
    return null;
  }
  
  public String getStoredUid() {
    return PreferenceHelper.getString(context, "weibo_uid", null);
  }
  
  /**
   * Same as getStoredUid. logout uses it to decide whether to send the revoke.
   */
  public String getUid() {
    return getStoredUid();
  }
  
  public String getName() {
    return "WEIBO";
  }
  
  public int getIconResId() {
    return R.drawable.icon_share_weibo_70;
  }
  
  public String getChannelId() {
    return "imv_sina";
  }
}
