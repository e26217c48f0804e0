package app.navigation;

import androidx.fragment.app.FragmentActivity;

/**
 * Page jumps go through a route-format url started from the given activity.
 */
public interface Navigator {

  /**
   * 页面跳转
   *
   * @param activity activity
   * @param url 包含路由格式的跳转Uri
   */
  void navigate(FragmentActivity activity, String url);

}
