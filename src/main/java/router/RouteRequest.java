/*
 * Request object built on BundleBuilder, so its arguments travel in a Bundle and chained puts
 * return RouteRequest. It also carries a ResultAgent, target class, request code, for-result flag,
 * and optional Fragment and View fields.
 */
package router;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.didi.drouter.router.ResultAgent;
import com.didi.drouter.router.e_2;
import com.didi.drouter.router.f_2;

import java.util.Collection;

public class RouteRequest extends BundleBuilder<RouteRequest> {
  public ResultAgent resultAgent;
  public Class<?> targetClass;
  public int requestCode;
  public boolean forResult;
  public Fragment fragment;
  public View view;

  /**
   * 创建跳转请求
   *
   * @param request  源跳转
   * @param requests 关联跳转的列表
   * @param code     当前请求返回的requestCode
   * @param details  回调
   */
  public RouteRequest(@NonNull e_2 request,
                      @NonNull Collection<e_2> requests,
                      int code, f_2 details) {
    // The agent receives this object before requestCode is assigned, so anything it reads from it
    // during construction sees requestCode as 0.
    this.resultAgent = new ResultAgent(request, requests, this, details);
    requestCode = code;
  }

  public Fragment getFragment() {
    return fragment;
  }
}
