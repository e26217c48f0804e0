/*
 * Sends a fixed set of client cookies with each request instead of storing server cookies. They
 * cover device id, app, locale, system and app versions, network type, model, channel and a global
 * id. The user id, imv.api_st value and pass token are added while ImInitHelper holds a non-empty
 * user id. Values are read per request, so a change in login state reaches the next request
 * without rebuilding the client.
 */
package com.valtalix.im.message.account.login;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.kwai.common.android.NetworkUtil;
import com.kwai.common.android.SystemUtils;
import com.kwai.component.serviceloader.ComponentServiceLoader;
import com.kwai.module.component.common.utils.DeviceIdUtil;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.module.component.service.interfaces.IChannelService;
import com.kwai.modules.network.NetworkParamUtils;
import com.valtalix.im.message.ImInitHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CommonParamsCookieJar implements CookieJar {

  private String channel = "";
  private Context context;

  /**
   * The channel is looked up once; if no channel service is found it stays empty for the jar's
   * lifetime.
   */
  public CommonParamsCookieJar(Context context) {
    this.context = context;
    IChannelService channelService =
        ComponentServiceLoader.getService(IChannelService.class, "get_channel");
    if (null != channelService) {
      channel = channelService.getChannel(context);
    }
  }

  /**
   * Cookies set by responses are dropped, so only the values built in loadForRequest are sent.
   */
  @Override
  public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
  }

  @Override
  public List<Cookie> loadForRequest(HttpUrl url) {
    String domain = url.g();
    // Sized for the nine cookies of a request without a user; a request with a user adds three,
    // giving twelve.
    List<Cookie> cookies = new ArrayList<>(9);
    cookies.add(createCookie("did",
        "ANDROID_" + DeviceIdUtil.getDeviceId(context),
        domain));
    cookies.add(createCookie("app", "app_id_placeholder", domain));
    cookies.add(createCookie("language", getLocaleTag(), domain));
    // The free-form system version, app version and model strings go through encodeValue; the
    // other values are used as returned.
    cookies.add(createCookie("sys", NetworkParamUtils.encodeValue(SystemUtils.getSystemVersion()), domain));
    cookies.add(createCookie("appver", NetworkParamUtils.encodeValue(SystemUtils.getAppVersion(context)), domain));
    cookies.add(createCookie("net", NetworkUtil.getNetworkType(ImInitHelper.getInstance().getContext()), domain));
    cookies.add(createCookie("mod", NetworkParamUtils.encodeValue(Build.MODEL), domain));
    cookies.add(createCookie("c", channel, domain));

    // A null or empty user id skips all three session cookies.
    if (!TextUtils.isEmpty(ImInitHelper.getInstance().getUserId())) {
      cookies.add(createCookie("userId",
          ImInitHelper.getInstance().getUserId(), domain));

      cookies.add(createCookie("imv.api_st",
          ImInitHelper.getInstance().getSalt(), domain));

      cookies.add(createCookie("passToken",
          ImInitHelper.getInstance().getPassToken(), domain));
    }

    cookies.add(createCookie("globalid", GlobalData.GLOBAL_ID, domain));
    return cookies;
  }

  private Cookie createCookie(String name, String value, String domain) {
    return new Cookie.Builder().a(name).b(value).c(domain).build();
  }

  /**
   * Joins the language with the lowercased country, so en and US give en-us; with no country only
   * the language, such as fr, is returned.
   */
  public static String getLocaleTag() {
    String language = Locale.getDefault().getLanguage();
    String country = Locale.getDefault().getCountry();
    if (!TextUtils.isEmpty(country)) {
      language += "-" + country.toLowerCase();
    }

    return language;
  }
}
