/*
 * Builds the VOD debug panel. Six sub view models and six tab buttons are created in matching
 * order, so button i selects model i. A tab click, and the constructor itself, calls
 * updateStatusToDebugInfoView with a page type, which marks the matching button selected and shows
 * only that model. render and reset go to every model, while setExtraInfo sends data to one model
 * by subtracting pageTypeEnumStartPos from the page type. The static sVodSubViewStatus keeps the
 * last selected page type across instances, so a newly built holder reopens the same tab.
 */
package com.kwai.video.kwaiplayer_debug_tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.player.debuginfo.IDebugView;
import com.kwai.player.debuginfo.model.KwaiPlayerDebugInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.kwai.video.kwaiplayer_debug_tools.view_model.PlayerViewModel;
import com.kwai.video.kwaiplayer_debug_tools.view_model.vod.PlayerVodSubAdaptiveInfoViewModel;
import com.kwai.video.kwaiplayer_debug_tools.view_model.vod.PlayerVodSubBasicInfoViewModel;
import com.kwai.video.kwaiplayer_debug_tools.view_model.vod.PlayerVodSubConfigInfoViewModel;
import com.kwai.video.kwaiplayer_debug_tools.view_model.vod.PlayerVodSubDebuggerInfoViewModel;
import com.kwai.video.kwaiplayer_debug_tools.view_model.vod.PlayerVodSubNetInfoViewModel;
import com.kwai.video.kwaiplayer_debug_tools.view_model.vod.PlayerVodSubSubjectQualityViewModel;

public class VodViewHolder extends DefaultViewHolder {
  /**
   * Shared by all instances and starts at 1. Each tab switch overwrites it, and the next holder's
   * initTabButtons reads it back to choose the initial tab.
   */
  public static int sVodSubViewStatus = 1;

  public VodViewHolder(Context context, View view, AttributeSet attrs) {
    // Page types of the sub models are offset by this value from their list index, which
    // setExtraInfo relies on: page type 3 maps to index 2.
    pageTypeEnumStartPos = 1;
    /* viewModal part */
    initSubView(context, view);
    // Has to run after initSubView, because it binds listeners that read subViewModalArray and
    // immediately selects a tab from it.
    initTabButtons(view);
  }

  public final void initSubView(Context context, View viewContainer) {
    if(PatchProxy.applyVoidTwoRefs(context,viewContainer,this,VodViewHolder.class,"1")){
      return;
    }
    // The add order here fixes each model's index, and it has to match the button order in
    // initTabButtons.
    subViewModalArray
        .add(new PlayerVodSubBasicInfoViewModel(context, viewContainer));
    subViewModalArray
        .add(new PlayerVodSubDebuggerInfoViewModel(context, viewContainer));
    subViewModalArray
        .add(new PlayerVodSubNetInfoViewModel(context, viewContainer));
    subViewModalArray
        .add(new PlayerVodSubConfigInfoViewModel(context, viewContainer));
    subViewModalArray
        .add(new PlayerVodSubAdaptiveInfoViewModel(context, viewContainer));
    subViewModalArray
        .add(new PlayerVodSubSubjectQualityViewModel(context,
                (ViewGroup) viewContainer));
  }

  public final void initTabButtons(View viewContainer) {
    if(PatchProxy.applyVoidOneRefs(viewContainer,this, VodViewHolder.class,"2")){
      return;
    }
    // Kept for setShow, which toggles this root's visibility, so setShow depends on this line
    // having run.
    mRootDebugInfo = viewContainer.findViewById(R.id.kwai_player_debug_info_vod_root);

    brcBtnArray.add(viewContainer.findViewById(R.id.tab_btn_basic));
    brcBtnArray.add(viewContainer.findViewById(R.id.tab_btn_debugger));
    brcBtnArray.add(viewContainer.findViewById(R.id.tab_btn_net));
    brcBtnArray.add(viewContainer.findViewById(R.id.tab_btn_config_detail));
    brcBtnArray.add(viewContainer.findViewById(R.id.tab_btn_vod_adaptive));
    brcBtnArray.add(viewContainer.findViewById(R.id.tab_btn_vod_subject));
    // bind event
    for(int i = 0; i < brcBtnArray.size(); i++){
      // A per-iteration copy of i for the lambda. On click, the page type comes from the model at
      // the same index as the button.
      final int index = i;
      brcBtnArray.get(i).setOnClickListener(
              (View view) -> {
                updateStatusToDebugInfoView(
                        subViewModalArray.get(index).getPageType()
                );
              }
      );

    }
    // Restores the last selected tab, or page type 1 the first time.
    updateStatusToDebugInfoView(sVodSubViewStatus);
  }

  @Override
  public boolean isShownDebugInfo() {
    return mIsShown;
  }

  @Override
  public void render(KwaiPlayerDebugInfo debugInfo) {
    if(PatchProxy.applyVoidOneRefs(debugInfo,this,VodViewHolder.class,"6")){
      return;
    }

    // Every model renders, not only the visible one.
    for (PlayerViewModel viewModel : subViewModalArray) {
      viewModel.render(debugInfo);
    }
  }

  @Override public void reset() {
    if(PatchProxy.applyVoid(null,this,VodViewHolder.class,"7")){
      return;
    }

    for (PlayerViewModel viewModel : subViewModalArray) {
      viewModel.reset();
    }
  }


  @Override  public void setExtraInfo(String key, String value, @IDebugView.PlayerPageType int pageType) {
    if(PatchProxy.isSupport(VodViewHolder.class)&& PatchProxy.applyVoidThreeRefs(key,value, pageType,this,VodViewHolder.class,"5")){
      return;
    }

    // Only page types that isSubPageTypeLegal accepts reach the list lookup. Any other page type
    // is ignored.
    if (isSubPageTypeLegal(pageType)) {
      subViewModalArray.get(pageType - pageTypeEnumStartPos)
          .setExtraInfo(key, value);
    }
  }

  @Override public void setShow(boolean shown) {
    if(PatchProxy.isSupport(VodViewHolder.class)&& PatchProxy.applyVoidOneRefs(shown,this,VodViewHolder.class,"3")){
      return;
    }

    mIsShown = shown;
    // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
    mRootDebugInfo.setVisibility(shown ? View.VISIBLE: View.GONE);
  }

  public void updateStatusToDebugInfoView(int index) {
    if(PatchProxy.isSupport(VodViewHolder.class)&& PatchProxy.applyVoidOneRefs(index,this,VodViewHolder.class,"4")){
      return;
    }

    for(int i = 0; i < brcBtnArray.size(); i++){
      // The loop runs over the button count and reads the model at the same index, so there must
      // be at least as many models as buttons.
      PlayerViewModel model = subViewModalArray.get(i);
      boolean isShown = (index == model.getPageType());
      brcBtnArray.get(i).setSelected(isShown);
      model.setShow(isShown);
    }
    // Saved even when no model has this page type. In that case every tab ends up deselected and
    // hidden.
    sVodSubViewStatus = index;
  }
}
