/*
 * Static helper that hands a request to ResultAgent together with the "complete" tag.
 */
package router;

import com.didi.drouter.router.ResultAgent;
import com.didi.drouter.router.e_2;

/**
 * 跳转请求的结束通知
 */
public class RouteCompleter {

  /**
   * 通知跳转完成
   *
   * @param request
   */
  public static void complete(e_2 request) {
    ResultAgent.i(request, "complete");
  }
}
