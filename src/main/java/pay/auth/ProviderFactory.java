/*
 * Maps a provider name to a new PayProvider bound to the given activity.
 */
package pay.auth;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gateway.pay.activity.BaseActivity;
import com.velbeno.gateway.pay.withdraw.AlipayProvider;
import com.velbeno.gateway.pay.withdraw.WechatProvider;

public final class ProviderFactory {
  public static PayProvider create(BaseActivity activity, String provider){
    // A PatchProxy result other than the marker is returned instead of building a provider.
    Object result = PatchProxy.applyTwoRefs(activity, provider, null, ProviderFactory.class, "1");
    if (result != PatchProxyResult.class) {
      return (PayProvider) result;
    }
    // Names match exactly and case-sensitively; a null provider throws NullPointerException, and
    // any other name throws IllegalArgumentException.
    switch (provider){
      case "alipay":
        return new AlipayProvider(activity);
      case "wechat":
        return new WechatProvider(activity);
      default:throw new IllegalArgumentException("no such provider");
    }
  }

}
