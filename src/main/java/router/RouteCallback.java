/*
 * Single-method callback receiving an originating request and a RouteRequest, both non-null.
 */
package router;

import androidx.annotation.NonNull;

import com.didi.drouter.router.e_2;

/**
 * 跳转结果回调
 */
public interface RouteCallback {
  void onRoute(@NonNull e_2 originRequest, @NonNull RouteRequest request);
}
