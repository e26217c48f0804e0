/*
 * Base class for one section of the debug page, bound to a root view. setShow switches that view
 * between VISIBLE and GONE. Subclasses must report their PageType and may override render and
 * reset, which do nothing here.
 */
package com.kwai.camerasdk.debugtools;

import android.content.Context;
import android.view.View;

import com.kwai.robust.PatchProxy;

/**
 * 调试信息页面的视图模型基类：
 * 通过 render 渲染调试数据，通过 reset 重置状态
 */

public abstract class CameraViewModel {
  public View mViewModelRootView;

  public Context mContext;

  public static final String TAG = "CameraViewModel";

  public CameraViewModel(Context context, View viewModelRootView) {
    this.mContext = context;
    this.mViewModelRootView = viewModelRootView;
  }

  public void setShow(boolean shown) {
    if (PatchProxy.isSupport(CameraViewModel.class) && PatchProxy.applyVoidOneRefs(shown, this, CameraViewModel.class, "1")) {
      return;
    }
    // GONE, unlike INVISIBLE, also removes the section from layout.
    mViewModelRootView.setVisibility(shown ? View.VISIBLE : View.GONE);
  }

  public abstract PageType getPageType();

  public void render(KwaiCameraSDKDebugInfo cameraSDKDebugInfo) {

  }

  public void reset() {

  }

  public enum PageType {
    BASIC_PARAMETERS,
    PERFORMANCE,
    PIPIELINE,
    ENCODE

  }
}
