/*
 * Sign-on platform for WeChat that keeps only an authorization code under
 * wechat_authorization_code. saveAuthCode writes it, isLoggedIn and getAuthCode read it, and
 * logout removes it.
 */
package com.velbeno.plugin.sso;

import android.content.Context;
import android.content.Intent;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import app.process2.PreferenceHelper;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velbeno.plugin.activity.login.WeChatSSOActivity;
import com.velbeno.utility.callback.ActivityCallback;

public class WeChatSsoPlatform extends SsoPlatform {
  public WeChatSsoPlatform(Context context) {
    super(context);
  }
  
  public void logout() {
    PreferenceHelper.remove(context, "wechat_authorization_code");
  }
  
  /**
   * Uses request code 519 and passes the callback only when context is a BaseActivity. Otherwise
   * the activity starts with no result routed to cb.
   */
  public void login(Context context, ActivityCallback cb) {
    Intent localIntent = new Intent(context, WeChatSSOActivity.class);
    if ((context instanceof BaseActivity))
      ((BaseActivity)context).startActivityCallback(localIntent, 519, cb);
    else
      context.startActivity(localIntent);
  }
  
  public void saveAuthCode(String paramString) {
    PreferenceHelper.putString(context, "wechat_authorization_code", paramString);
  }
  
  /**
   * Any stored code counts as logged in, since no expiry is kept or checked.
   */
  public boolean isLoggedIn() {
    return PreferenceHelper.getString(context, "wechat_authorization_code", null) != null;
  }
  

  public boolean isAppInstalled() {

    IWXAPI msgApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
    
    // Needs the client installed and its supported API level at least the OpenSDK Build.SDK_INT,
    // which is not Android's Build.
    return (msgApi.isWXAppInstalled()) && (msgApi.getWXAppSupportAPI() >= Build.SDK_INT);
  }
  
  /**
   * This platform has no access token, so callers always get null.
   */
  public String getAccessToken() {
    return null;
  }
  
  public String getAuthCode() {
    return PreferenceHelper.getString(context, "wechat_authorization_code", null);
  }
  
  public String getName() {
    return "WEIXIN";
  }
  
  public int getIconResId() {
    return R.drawable.icon_share_wechat_70;
  }
  
  public String getChannelId() {
    return "imv_wechat";
  }
}
