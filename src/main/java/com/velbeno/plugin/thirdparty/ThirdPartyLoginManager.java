/*
 * Builds the sign-in choices to show: one instance per provider, kept only when isAvailable is
 * true, in the fixed order WeChat, QQ, Weibo.
 */
package com.velbeno.plugin.thirdparty;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartyLoginManager {
    public static List<ThirdPartyLogin> createAvailableLogins(Context context) {
        List<ThirdPartyLogin> logins = new ArrayList();
        WeChatLogin wechat = new WeChatLogin(context);
        if (wechat.isAvailable()) {
            logins.add(wechat);
        }

        QqLogin qq = new QqLogin(context);
        if (qq.isAvailable()) {
            logins.add(qq);
        }

        WeiboLogin weibo = new WeiboLogin(context);
        if (weibo.isAvailable()) {
            logins.add(weibo);
        }

        // The list is empty when no provider is available.
        return logins;
    }
}
