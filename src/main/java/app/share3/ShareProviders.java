/*
 * Builds ordered lists of share targets. getSharePlatformsByFlags uses the FLAG_FIRST and
 * FLAG_SECOND bits from ShareHelper to decide on the Kwai target and ImShareChannel, then adds
 * WeChat, Moments, QQ, QZone and Weibo when each is installed. getSharePlatforms uses a boolean
 * for Kwai and Douyin and adds only WeChat and QQ after them. Each call creates fresh target
 * objects.
 */
package app.share3;

import android.content.Context;

import com.kuaishou.athena.share.QqShareChannel;
import com.kuaishou.athena.share.QqZoneShare;
import com.kuaishou.athena.share.WeiboShare;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.util.share.ImShareChannel;

import java.util.ArrayList;
import java.util.List;

import app.share2.DouyinShareTarget;
import app.share2.KwaiSdkShareTarget;
import app.share2.MomentsShareTarget;
import app.share2.ShareTarget;
import app.share2.WechatShareTarget;

public class ShareProviders {
  /**
   * The flags are separate bits, so they combine: 1 | 2 = 3 selects both.
   */
  public static final int FLAG_FIRST  = 1 ;
  public static final int FLAG_SECOND = 1 << 1;

  public static List<ShareTarget> getSharePlatformsByFlags(Context context, int flags) {
    if (PatchProxy.isSupport(ShareProviders.class)) {Object proxyResult = PatchProxy.applyTwoRefs(context, flags, (Object) null, ShareProviders.class, "1");if (proxyResult != PatchProxyResult.class) {return (List) proxyResult;}}
    List<ShareTarget> result = new ArrayList<>();

    ShareTarget kwaiShareTarget = new KwaiSdkShareTarget();
    // The flag alone is not enough: the Kwai target is left out when isInstalled is false.
    if ((flags & FLAG_FIRST) == FLAG_FIRST && kwaiShareTarget.isInstalled()) {
      result.add(kwaiShareTarget);
    }
    // ImShareChannel is added on the flag alone, with no isInstalled check, so any call with
    // FLAG_SECOND returns a non-empty list.
    if ((flags & FLAG_SECOND) == FLAG_SECOND) {
      result.add(new ImShareChannel());
    }
    // The remaining targets depend only on isInstalled and keep this fixed order. With flags 0 and
    // nothing installed, the list is empty.
    ShareTarget wechatShareTarget = new WechatShareTarget();
    if (wechatShareTarget.isInstalled()) {
      result.add(wechatShareTarget);
    }
    ShareTarget momentsShareTarget = new MomentsShareTarget();
    if (momentsShareTarget.isInstalled()) {
      result.add(momentsShareTarget);
    }

    ShareTarget qqShareTarget = new QqShareChannel();
    if (qqShareTarget.isInstalled()) {
      result.add(qqShareTarget);
    }
    ShareTarget qqZoneShareTarget = new QqZoneShare();
    if (qqZoneShareTarget.isInstalled()) {
      result.add(qqZoneShareTarget);
    }
    ShareTarget weiboShareTarget = new WeiboShare(context);
    if (weiboShareTarget.isInstalled()) {
      result.add(weiboShareTarget);
    }



    return result;
  }

  public static List<ShareTarget> getSharePlatforms(Context context, boolean containsKwaiAndDouyin) {
    if (PatchProxy.isSupport(ShareProviders.class)) {Object proxyResult = PatchProxy.applyTwoRefs(context, containsKwaiAndDouyin, (Object) null, ShareProviders.class, "2");if (proxyResult != PatchProxyResult.class) {return (List) proxyResult;}}
    List<ShareTarget> result = new ArrayList<>();

    ShareTarget kwaiShareTarget = new KwaiSdkShareTarget();
    // Kwai and Douyin need both a true flag and an installed target. WeChat and QQ follow whatever
    // the flag is.
    if (containsKwaiAndDouyin && kwaiShareTarget.isInstalled()) {
      result.add(kwaiShareTarget);
    }
    ShareTarget douyinShareTarget = new DouyinShareTarget();
    if (containsKwaiAndDouyin && douyinShareTarget.isInstalled()) {
      result.add(douyinShareTarget);
    }
    ShareTarget wechatShareTarget = new WechatShareTarget();
    if (wechatShareTarget.isInstalled()) {
      result.add(wechatShareTarget);
    }
    ShareTarget qqShareTarget = new QqShareChannel();
    if (qqShareTarget.isInstalled()) {
      result.add(qqShareTarget);
    }

    return result;
  }
}
