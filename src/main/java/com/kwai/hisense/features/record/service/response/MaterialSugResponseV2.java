/*
 * Second form of the suggestion response. It keeps images and videos in separate lists, plus
 * picture, video and solmelix template lists.
 */
package com.kwai.hisense.features.record.service.response;

import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo;
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class MaterialSugResponseV2 extends BaseItem {

  public List<GalleryImageInfo> images = new ArrayList<>();
  /**
   * Both media lists start empty, while the three template lists stay null until assigned.
   */
  public List<GalleryImageInfo> videos = new ArrayList<>();

  //风格模版
  public List<VideoStyleTemplate> pictureTemplates;
  public List<VideoStyleTemplate> videoTemplates;
  public List<VideoStyleTemplate> solmelixTemplates;
}
