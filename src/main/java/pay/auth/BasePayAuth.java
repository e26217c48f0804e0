/*
 * Base for payment providers that keeps the hosting activity and fetches authorization parameters.
 * Subclasses supply the PayProvider methods.
 */
package pay.auth;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gateway.pay.activity.BaseActivity;
import com.velbeno.gateway.pay.response.PayAuthParamResponse;

import io.reactivex.Observable;

import api.NsrViewConfigProvider;

import xy1.NamedValue;

public abstract class BasePayAuth implements PayProvider {
  /**
   * Public and non-final, so callers and subclasses can read or replace it after construction.
   */
  public BaseActivity activity;

  public BasePayAuth(BaseActivity activity) {
    this.activity = activity;
  }

  public Observable<NamedValue<PayAuthParamResponse>> loadAuthParams(String from, String provider, String attachInfo) {
    // Unless PatchProxy returns the PatchProxyResult.class marker, its result is cast and returned
    // in place of the shared provider's observable.
    Object result = PatchProxy.applyThreeRefs(from, provider, attachInfo, this, BasePayAuth.class, "1");
    if (result != PatchProxyResult.class) {
      return (Observable<NamedValue<PayAuthParamResponse>>) result;
    }
    return NsrViewConfigProvider.getInstance().authParams(from, provider, attachInfo);
  }

}
