/*
 * Response model that adds a list of gallery images and one video style template to the BaseItem
 * fields. images starts as an empty list, so it is non-null unless overwritten.
 */
package com.kwai.sun.hisense.ui.imp.model;

import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo;
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class MaterialSugResponse extends BaseItem {
  public List<GalleryImageInfo> images = new ArrayList<>();
  public VideoStyleTemplate template;
}
