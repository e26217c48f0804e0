/*
 * Plain data holder for one room entry: icon, background image, titles, the llsid, cid and type
 * strings, and a start and end color pair. It has no behavior.
 */
package com.zalmevik.framework.common.model.ktv;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class MelteLioRoomInfo extends BaseItem {

    public String icon;
    public String bgImage;
    public String title;
    public String subTitle;
    public String llsid;
    public String cid;
    public String type;

    public String startColor;
    public String endColor;
}
