/*
 * Builds request headers for customer-service calls. It starts from the base provider's header map
 * and adds the auth cookies, the business name and the product name. The business name is
 * normalised once in the constructor through BizDispatcher.getStringOrMain and then reused for
 * every call.
 */
package im.evaluate;

import androidx.annotation.NonNull;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.util.AuthUtils;
import com.kwai.middleware.azeroth.a_2;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;

import network.HeaderProvider;

public class CustomerServiceHeaders extends HeaderProvider {

  public static final String PRODUCT_HEADER = "kpn";
  public static final String SUB_BIZ_HEADER = "subBiz";
  public static final String COOKIE_HEADER = "Cookie";

  public final String bizName;

  public CustomerServiceHeaders(String bizName) {
    this.bizName = BizDispatcher.getStringOrMain(bizName);
  }

  @Override
  @NonNull
  public Map<String, String> getHeaders() {
    Object patch_result = PatchProxy.apply(null, this, CustomerServiceHeaders.class, "1");
    if (patch_result != PatchProxyResult.class) {
      return (Map<String, String>) patch_result;
    }
    // The superclass map is changed in place and returned, so it must accept put.
    Map<String, String> headers = super.getHeaders();
    String cookie = headers.get(COOKIE_HEADER);
    // The auth cookies are appended to any cookie the superclass already set; emptyIfNull keeps a
    // missing cookie from becoming the text null in the concatenation.
    headers.put(COOKIE_HEADER, TextUtils.emptyIfNull(cookie) + AuthUtils.getCookies());
    headers.put(SUB_BIZ_HEADER, TextUtils.emptyIfNull(bizName));
    headers.put(PRODUCT_HEADER, TextUtils.emptyIfNull(a_2.d().e().getProductName()));
    return headers;
  }
}
