/*
 * Declares the asynchronous steps a payment provider offers: third-party authorization and account
 * binding.
 */
package pay.auth;

import com.velbeno.gateway.pay.params.AuthThirdResult;
import com.velbeno.gateway.pay.response.BindResult;

import io.reactivex.Observable;

public interface PayProvider {

  /**
   * 获取三方授权码
   */
  Observable<AuthThirdResult> authThird(String attachInfo);

  /**
   * 绑定支付宝/微信
   */
  Observable<BindResult> bindAccount(String accountId, String provider);
}
