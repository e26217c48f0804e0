/*
 * Offers two lists of third-party login providers built from app detection: WeChat, QQ and Weibo,
 * or the same with a phone entry added. Each call creates new providers as anonymous subclasses
 * that override only the small icon. A provider is added only when its isAppInstalled check
 * passes. Both methods instead return PatchProxy's value when it is anything but the
 * PatchProxyResult.class sentinel.
 */
package app.login;

import android.content.Context;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.List;

public class LoginProviderFactory {

    /**
     * The order is WeChat, QQ, Weibo among those installed; the list is empty when none is found.
     */
    public static List<BindPlatform> getLoginProviders(Context context) {
        Object applyOneRefs = PatchProxy.applyOneRefs(context, null, LoginProviderFactory.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (List)applyOneRefs;
        }
        List<BindPlatform> arrayList = new ArrayList<>();
        BindPlatform bindPlatformWeixin = new WeChatLoginProvider(context) {
            @Override
            public int getSmallIconResId() {
                return R.drawable.login_ic_third_party_wechat_small;
            }
        };
        if (bindPlatformWeixin.isAppInstalled()) {
            arrayList.add(bindPlatformWeixin);
        }
        BindPlatform bindPlatformQQ = new QqLoginProvider(context) {
            @Override
            public int getSmallIconResId() {
                return R.drawable.login_ic_third_party_qq;
            }
        };

        if (bindPlatformQQ.isAppInstalled()) {
            arrayList.add(bindPlatformQQ);
        }
        BindPlatform bindPlatformSina = new WeiboLoginProvider(context) {
            @Override
            public int getSmallIconResId() {
                return R.drawable.login_ic_third_party_sina;
            }
        };
        if (bindPlatformSina.isAppInstalled()) {
            arrayList.add(bindPlatformSina);
        }
        return arrayList;
    }

    public static List<BindPlatform> getLoginProvidersWithPhone(Context context) {
        Object applyOneRefs = PatchProxy.applyOneRefs(context, null, LoginProviderFactory.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (List)applyOneRefs;
        }
        List<BindPlatform> arrayList = new ArrayList<>();
        BindPlatform bindPlatformWeixin = new WeChatLoginProvider(context) {
            @Override
            public int getSmallIconResId() {
                return R.drawable.login_ic_third_party_wechat_small;
            }
        };
        if (bindPlatformWeixin.isAppInstalled()) {
            arrayList.add(bindPlatformWeixin);
        }
        BindPlatform bindPlatformQQ = new QqLoginProvider(context) {
            @Override
            public int getSmallIconResId() {
                return R.drawable.login_ic_third_party_qq;
            }
        };

        if (bindPlatformQQ.isAppInstalled()) {
            arrayList.add(bindPlatformQQ);
        }

        // The phone entry skips the install check and is always added, after WeChat and QQ and
        // before Weibo. A check would drop it, since PhoneLoginProvider.isAppInstalled returns its
        // selected flag, which is false on a new instance. Example: with only WeChat installed the
        // result is [WeChat, phone]; with nothing installed it is [phone].
        PhoneLoginProvider bindPlatformPhone = new PhoneLoginProvider(context);
        arrayList.add(bindPlatformPhone);

        BindPlatform bindPlatformSina = new WeiboLoginProvider(context) {
            @Override
            public int getSmallIconResId() {
                return R.drawable.login_ic_third_party_sina;
            }
        };
        if (bindPlatformSina.isAppInstalled()) {
            arrayList.add(bindPlatformSina);
        }
        return arrayList;
    }
}
