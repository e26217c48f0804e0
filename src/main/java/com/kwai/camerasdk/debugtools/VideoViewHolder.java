/*
 * Holds the four tab view models of the video debug panel and switches between them. initSubView
 * builds the basic, performance, pipeline and encode models in a fixed order. initTabButtons adds
 * the tab buttons in the same order, so index i of brcBtnArray and subViewModalArray refer to the
 * same page. Choosing a tab selects its button, resets and hides the other pages, and stores the
 * page type in the static sViewStatus. render uses sViewStatus to forward each debug snapshot only
 * to the model of that page.
 */
package com.kwai.camerasdk.debugtools;

import android.content.Context;
import android.view.View;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

public class VideoViewHolder extends DefaultViewHolder {

  /**
   * This field is static, so the last chosen tab carries over to a holder built later. It starts
   * on the basic page.
   */
  public static CameraViewModel.PageType sViewStatus = CameraViewModel.PageType.BASIC_PARAMETERS;

  public VideoViewHolder(Context context, View currentView) {
    initSubView(context, currentView);
    initTabButtons(currentView);
  }

  @Override
  public boolean isShownDebugInfo() {
    return mIsShown;
  }

  public final void initSubView(Context context, View rootView) {
    if (PatchProxy.applyVoidTwoRefs(context, rootView, this, VideoViewHolder.class, "1")) {
      return;
    }
    SubBasicCameraViewModel subBasicViewModal = new SubBasicCameraViewModel(context, rootView);
    SubPerformanceCameraViewModel subPerformanceViewModal =
        new SubPerformanceCameraViewModel(context, rootView);
    SubPipelineCameraViewModel subPipelineCameraViewModal =
        new SubPipelineCameraViewModel(context, rootView);
    SubEncodeCameraVewModel subEncodeCameraVewModal = new SubEncodeCameraVewModel(context, rootView);
    subViewModalArray.add(subBasicViewModal);
    subViewModalArray.add(subPerformanceViewModal);
    subViewModalArray.add(subPipelineCameraViewModal);
    subViewModalArray.add(subEncodeCameraVewModal);
  }

  public final void initTabButtons(View rootView) {
    if (PatchProxy.applyVoidOneRefs(rootView, this, VideoViewHolder.class, "2")) {
      return;
    }
    mRootDebugInfo = rootView.findViewById(R.id.kwai_camera_debug_info_root);
    View basicbutton = rootView.findViewById(R.id.tab_btn_basic);
    View performancebutton = rootView.findViewById(R.id.tab_btn_performance);
    View pipelinebutton = rootView.findViewById(R.id.tab_btn_pipeline);
    View encodebutton = rootView.findViewById(R.id.tab_btn_encode);
    brcBtnArray.add(basicbutton);
    brcBtnArray.add(performancebutton);
    brcBtnArray.add(pipelinebutton);
    brcBtnArray.add(encodebutton);
    for (int i = 0; i < brcBtnArray.size(); i++) {
      // The lambda captures a copy of i because it can only capture an effectively final local.
      final int id = i;
      View button = brcBtnArray.get(i);
      button.setOnClickListener((view) -> {
        updateStatusToDebugInfoView(subViewModalArray.get(id).getPageType());
      });
    }
    // The remembered tab is applied at once, so its page is shown and the others are hidden right
    // after construction.
    updateStatusToDebugInfoView(sViewStatus);
  }

  public void updateStatusToDebugInfoView(CameraViewModel.PageType type) {
    if (PatchProxy.applyVoidOneRefs(type, this, VideoViewHolder.class, "3")) {
      return;
    }
    for (int i = 0; i < brcBtnArray.size(); i++) {
      View button = brcBtnArray.get(i);
      CameraViewModel c = subViewModalArray.get(i);
      boolean checked = type == c.getPageType();
      button.setSelected(checked);
      // Pages that lose selection are reset before being hidden, so they do not keep stale values.
      if (!checked ) {
        c.reset();
      }
      c.setShow(checked);
    }
    sViewStatus = type;
  }

  @Override
  public void render(KwaiCameraSDKDebugInfo kwaiCameraSDKDebugInfo) {
    if (PatchProxy.applyVoidOneRefs(kwaiCameraSDKDebugInfo, this, VideoViewHolder.class, "5")) {
      return;
    }
    for (CameraViewModel c : subViewModalArray) {
      if (c.getPageType() == sViewStatus) {
        c.render(kwaiCameraSDKDebugInfo);
      }
    }
  }

  @Override
  public void reset() {
    if (PatchProxy.applyVoid(null, this, VideoViewHolder.class, "6")) {
      return;
    }
    for (CameraViewModel c : subViewModalArray) {
      c.reset();
    }
  }

  @Override
  public void setShow(boolean show) {
    if (PatchProxy.isSupport(VideoViewHolder.class) && PatchProxy.applyVoidOneRefs(show, this,
        VideoViewHolder.class, "4")) {
      return;
    }
    // mIsShown is what isShownDebugInfo reports. This relies on initTabButtons having set
    // mRootDebugInfo, and GONE removes the panel from layout while it is hidden.
    mIsShown = show;
    mRootDebugInfo.setVisibility(show ? View.VISIBLE : View.GONE);
  }
}
