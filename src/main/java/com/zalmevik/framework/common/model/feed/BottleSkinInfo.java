package com.zalmevik.framework.common.model.feed;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * The skin of a bottle (a pal pager card): its gradient colours, frame colour and the images drawn
 * at its top and bottom. Colours are "#RRGGBB" strings; an absent image is null or empty.
 */
public class BottleSkinInfo extends BaseItem {
    public String startColor;
    public String endColor;
    public String frameColor;
    public String topImage;
    public String bottomImage;
}
