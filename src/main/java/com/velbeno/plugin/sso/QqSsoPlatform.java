/*
 * Sign-on platform for QQ. login opens QQSSOActivity, buildLoginIntent builds the request to the
 * QQ agent activity, and saveCredentials stores a token, an openid and an absolute expiry under
 * tencent_* keys. isLoggedIn, getAccessToken and logout read or clear those same keys, and
 * isAppInstalled rests on the installed QQ version.
 */
package com.velbeno.plugin.sso;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import app.process2.PreferenceHelper;

import com.velbeno.plugin.activity.login.QQSSOActivity;
import com.velbeno.utility.Log;
import com.velbeno.utility.callback.ActivityCallback;

public class QqSsoPlatform extends SsoPlatform {
  public QqSsoPlatform(Context context) {
    super(context);
  }
  
  private String scope = "";
  
  /**
   * Requires version 4.1 or later. "5.0" passes on the major part alone and "4.1.2" passes, while
   * "4.0" fails. "4" also fails, because reading VName[1] throws and is caught. A missing package
   * gives false.
   */
  public static boolean isQqSupported(Context context) {
    boolean flag = false;
    try {
      PackageManager packageManager = context.getPackageManager();
      PackageInfo packageInfo = null;
      try {
        packageInfo = packageManager.getPackageInfo("com.tencent.mobileqq", 0);
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
      String s;
      if ((packageInfo != null) && (!TextUtils.isEmpty(s = packageInfo.versionName))) {
        try {
          String[] VName = s.split("\\.");
          if (((Integer.parseInt(VName[0]) > 4) || ((Integer.parseInt(VName[0]) == 4) && (Integer.parseInt(VName[1]) >= 1)))) {
            flag = true;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return flag;
  }
  
  /**
   * Returns the fixed permission list while scope is empty, which is its initial value.
   */
  private String getScope() {
    if (TextUtils.isEmpty(scope))
      return "get_simple_userinfo,get_info,get_user_profile,add_share,add_topic,list_album,upload_pic,add_album,add_t,add_pic_t,get_idollist";
    return "";
  }
  
  /**
   * paramInt goes back to the agent as key_request_code. The scope is set both on the intent and
   * inside key_params.
   */
  public Intent buildLoginIntent(int paramInt) {
    Intent localIntent = new Intent();
    localIntent.putExtra("scope", getScope());
    localIntent.setClassName("com.tencent.mobileqq", "com.tencent.open.agent.AgentActivity");
    Bundle localBundle = new Bundle();
    localBundle.putString("scope", getScope());
    localBundle.putString("client_id", "YOUR_QQ_APP_ID");

    localBundle.putString("pf", "openmobile_android");

    localBundle.putString("need_pay", "1");
    localIntent.putExtra("key_request_code", paramInt);
    localIntent.putExtra("key_action", "action_login");
    localIntent.putExtra("key_params", localBundle);
    return localIntent;
  }
  
  public void logout() {
    PreferenceHelper.remove(context, "tencent_token");
    PreferenceHelper.remove(context, "tencent_openid");
    PreferenceHelper.remove(context, "tencent_expires");
  }
  
  public void login(Context context, ActivityCallback cb) {
    Intent localIntent = new Intent(context, QQSSOActivity.class);
    // Uses request code 517 and passes the callback only for a BaseActivity. Other contexts start
    // the activity without it, so no result reaches cb.
    if ((context instanceof BaseActivity))
      ((BaseActivity)context).startActivityCallback(localIntent, 517, cb);
    else
      context.startActivity(localIntent);
  }
  
  public void saveCredentials(String paramString1, String paramString2, String paramString3) {
    // The expiry arrives in seconds. 2592000 (30 days) is used when paramString3 does not parse,
    // and that includes null.
    long l1 = 2592000L;
    try {
      l1 = Long.parseLong(paramString3);
    }
    catch (NumberFormatException localNumberFormatException) {
      Log.e("@", "Illegal arguments: " + paramString3, localNumberFormatException);
    }
    
    long l2 = System.currentTimeMillis();
    l1 *= 1000L;
    

    l1 = l2 + l1;
    
    // Stores the expiry 30 minutes early: "7200" gives now + 7,200,000 − 1,800,000 = now +
    // 5,400,000 ms.
    l1 -= 1800000L;
    
    PreferenceHelper.putString(context, "tencent_token", paramString1);
    PreferenceHelper.putString(context, "tencent_openid", paramString2);
    PreferenceHelper.putLong(context, "tencent_expires", l1);
  }
  

  public boolean isLoggedIn() {
    
    // Needs a token and an unexpired time. hasToken below checks only for the token.
    return (PreferenceHelper.getString(context, "tencent_token", null) != null) && (PreferenceHelper.getLong(context, "tencent_expires", 0L) > System.currentTimeMillis());
  }
  
  public boolean isAppInstalled() {
    return isQqSupported(context);
  }
  
  public String getAccessToken() {
    return PreferenceHelper.getString(context, "tencent_token", null);
  }
  
  public String getAuthCode() {
    return null;
  }
  
  public boolean hasToken() {
    return getAccessToken() != null;
  }
  
  public String getName() {
    return "QQ";
  }
  
  public int getIconResId() {
    return R.drawable.icon_share_qq_70;
  }
  
  public String getChannelId() {
    return "imv_qq";
  }
}
