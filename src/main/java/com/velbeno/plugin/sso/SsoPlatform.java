/*
 * Base for the sign-on providers. Each subclass keeps its credentials in preferences through the
 * context set here and answers login, logout, install and identity queries.
 */
package com.velbeno.plugin.sso;

import android.content.Context;

import com.kwai.sun.hisense.HisenseApplication;
import com.velbeno.utility.callback.ActivityCallback;

public abstract class SsoPlatform
{
  protected Context context;
  
  /**
   * Stores the application context, so a passed Activity is not retained. A null context falls
   * back to HisenseApplication.getAppContext().
   */
  public SsoPlatform(Context context)
  {
    if (context != null) {
      this.context = context.getApplicationContext();
    }
    else {
      this.context = HisenseApplication.getAppContext();
    }
  }
  
  public abstract void logout();
  
  public abstract void login(Context paramContext, ActivityCallback paramCallback);
  
  public abstract boolean isLoggedIn();
  
  public abstract boolean isAppInstalled();
  
  /**
   * Providers that authorise by code rather than token return null here, and the token-based ones
   * return null from getAuthCode.
   */
  public abstract String getAccessToken();
  
  public abstract String getAuthCode();
  
  public abstract String getName();
  
  public abstract int getIconResId();
  
  public abstract String getChannelId();
}
