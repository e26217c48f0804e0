package com.kwai.camerasdk.debugtools;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base holder whose setShow, render and reset do nothing. It only reports mIsShown, which nothing
 * here sets, and starts both view lists empty. DebugInfoView compares isShownDebugInfo with its
 * shared flag before calling setShow.
 */
public class DefaultViewHolder {

  public View mRootDebugInfo;

  public List<View> brcBtnArray;

  public boolean mIsShown = false;

  public DefaultViewHolder() {
    subViewModalArray = new ArrayList<>();
    brcBtnArray = new ArrayList<>();
  }

  public boolean isShownDebugInfo() {
    return mIsShown;
  }

  public void setShow(boolean shown){}

  public List<CameraViewModel> subViewModalArray;

  public void render(KwaiCameraSDKDebugInfo cameraSDKDebugInfo) {

  }

  public void reset() {

  }

}
