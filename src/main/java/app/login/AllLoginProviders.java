/*
 * Builds the list of third-party login providers whose apps are detected on the device, in a fixed
 * order: the Kwai provider, QQ, the Douyin provider, WeChat, then Weibo. Each provider is created
 * afresh on every call, mostly as an anonymous subclass that only swaps in a different small icon.
 * A provider is kept only when its isAppInstalled check passes, so the list is empty when nothing
 * is found.
 */
package app.login;

import android.content.Context;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.List;

public class AllLoginProviders {

    public static List<BindPlatform> getAllLoginProviders(Context context) {
        // Any PatchProxy result other than the PatchProxyResult.class sentinel replaces the whole
        // method; only the sentinel lets the list be built here.
        Object applyOneRefs = PatchProxy.applyOneRefs(context, null, AllLoginProviders.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (List)applyOneRefs;
        }
        List<BindPlatform> arrayList = new ArrayList<>();

        BindPlatform bindPlatformKwai = new KwaiLoginProvider(context) {
            @Override
            public int getSmallIconResId() {
                return R.drawable.login_ic_third_party_kwai_small;
            }
        };
        if (bindPlatformKwai.isAppInstalled()) {
            arrayList.add(bindPlatformKwai);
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
        // No override here, so this entry keeps its superclass's small icon.
        BindPlatform bindPlatformDouyin = new DouyinLogin(context) {
        };

        if (bindPlatformDouyin.isAppInstalled()) {
            arrayList.add(bindPlatformDouyin);
        }
        BindPlatform bindPlatformWeixin = new WeChatLoginProvider(context) {
            @Override
            public int getSmallIconResId() {
                return R.drawable.login_ic_third_party_wechat_small;
            }
        };
        if (bindPlatformWeixin.isAppInstalled()) {
            arrayList.add(bindPlatformWeixin);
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
}
