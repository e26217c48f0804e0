/*
 * Builds the list of sign-on platforms whose isAppInstalled check passes, in the fixed order
 * WeChat, QQ, Weibo. An empty list means none passed.
 */
package com.velbeno.plugin.sso;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SsoPlatformFactory {
  public static List<SsoPlatform> getAvailablePlatforms(Context context) {
    List<SsoPlatform> available = new ArrayList();
    SsoPlatform so = new WeChatSsoPlatform(context);
    if (so.isAppInstalled()) {
      available.add(so);
    }
    so = new QqSsoPlatform(context);
    if (so.isAppInstalled()) {
      available.add(so);
    }
    so = new WeiboSsoPlatform(context);
    if (so.isAppInstalled()) {
      available.add(so);
    }
    return available;
  }
}
