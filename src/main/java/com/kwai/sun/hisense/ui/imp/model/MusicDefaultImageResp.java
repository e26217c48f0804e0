/*
 * Holds one GalleryInfo, named gallery, in a BaseItem response model.
 */
package com.kwai.sun.hisense.ui.imp.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.sun.hisense.ui.photo.model.GalleryInfo;

public class MusicDefaultImageResp extends BaseItem {
    public GalleryInfo gallery;
}
