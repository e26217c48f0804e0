/*
 * Single-method callback reporting an int result code for an originating Request.
 */
package router;

import androidx.annotation.NonNull;

import com.didi.drouter.router.Request;

/**
 * 跳转状态回调
 */
public interface RouteStatusListener {
  void onStatus(@NonNull Request originRequest, int resultCode);
}
