/*
 * Returns the WeChat, QQ and Weibo providers whose apps are detected, in that order, as plain
 * instances with their default small icons. Each call creates new providers, and when nothing is
 * found the list is empty.
 */
package app.login;

import android.content.Context;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class InstalledLoginProviders {
    public static List<BindPlatform> getAvailableProviders(Context context) {
        // Any PatchProxy result other than the PatchProxyResult.class sentinel is returned in
        // place of the list.
        Object applyOneRefs = PatchProxy.applyOneRefs(context, null, InstalledLoginProviders.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (List)applyOneRefs;
        }
        List<BindPlatform> arrayList = new ArrayList<>();
        BindPlatform bindPlatformWeixin = new WeChatLoginProvider(context);
        if (bindPlatformWeixin.isAppInstalled()) {
            arrayList.add(bindPlatformWeixin);
        }
        BindPlatform bindPlatformQQ = new QqLoginProvider(context);
        if (bindPlatformQQ.isAppInstalled()) {
            arrayList.add(bindPlatformQQ);
        }
        BindPlatform bindPlatformSina = new WeiboLoginProvider(context);
        if (bindPlatformSina.isAppInstalled()) {
            arrayList.add(bindPlatformSina);
        }
        return arrayList;
    }
}
