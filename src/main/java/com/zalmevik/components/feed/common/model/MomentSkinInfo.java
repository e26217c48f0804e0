/*
 * Plain data for a skin: an id, a background image and a tail image.
 */
package com.zalmevik.components.feed.common.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class MomentSkinInfo extends BaseItem{

    /**
     *皮肤ID
     */
    public String skinId;

    /**
     * 背景图片
     */
    public String background;

    /**
     * 挂件图片
     */
    public String tailImage;

}
