/*
 * Plain data holder for one bottle entry: a text summary, image, skin, optional audio clip, link
 * and icon strings, a numeric type and an in-use flag. UserBottleListModel holds lists of these.
 */
package com.zalmevik.features.feed.main.common.model;

import com.zalmevik.framework.common.model.feed.BottleSkinInfo;
import com.zalmevik.framework.common.model.image.ImageModel;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class BottleDetailModel extends BaseItem {
    public String summary;
    public ImageModel imageInfo;
    public BottleSkinInfo bottleSkin;
    public AudioInfo audioInfo;
    public String editKrnLink;
    public String bottleTypeIcon;
    public String publishVersion;
    public int bottleType;
    public boolean inUse;
}
