/*
 * Contract for an SDK wrapper: init with a completion listener, destroy, Activity pause, resume
 * and stop hooks, a name, Activity binding, and the picture and audio settings it inherits from
 * GameSettingsSink.
 */
package app.cloud;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import app.cloud.callback.ZennoRioInitCallback;

public interface ZennoRioSdk extends GameSettingsSink {


  /**
   * SDK初始化<br/>
   * 必须实现<br/>
   */
  void init(@NonNull Context ctx, @NonNull ZennoRioInitCallback listener);



  /**
   * 销毁SDK<br/>
   * 必须实现<br/>
   */
  void destroy();


  /**
   * 返回SDK名字<br/>
   * 必须实现<br/>
   */
  String getSdkName();

  /**
   * 生命周期onPause<br/>
   * 必须实现<br/>
   */
  void onPause();

  /**
   * 生命周期onResume<br/>
   * 必须实现<br/>
   */
  void onResume();

  /**
   * 生命周期onStop<br/>
   * 必须实现<br/>
   */
  void onStop();

  /**
   * 绑定Activity<br/>
   */
  void attachActivity(Activity activity);

}
