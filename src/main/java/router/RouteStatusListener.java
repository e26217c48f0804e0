package router;

import androidx.annotation.NonNull;

import com.didi.drouter.router.e_2;

/**
 * 跳转状态回调
 */
public interface RouteStatusListener {
  /**
   * Reports an int result code for the original request.
   */
  void onStatus(@NonNull e_2 originRequest, int resultCode);
}
