/*
 * Material suggestion response holding gallery images and two separate style templates.
 */
package com.kwai.hisense.features.record.service.response;

import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo;
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class MaterialSugResponse extends BaseItem {

  /**
   * Starts as an empty list rather than null.
   */
  public List<GalleryImageInfo> images = new ArrayList<>();

  //风格模版
  public VideoStyleTemplate template;

  public VideoStyleTemplate videoTemplate;
}
