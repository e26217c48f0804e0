/*
 * Plain list item for the screening list, with no SerializedName, so Gson maps each field by its
 * own name.
 */
package com.kwai.hisense.live.module.room.playmode.screening.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class KtvScreeningListInfoModel extends BaseItem {
    public String icon;

    public String title;

    public int status;

    public String photoId;

    public String albumId;

    // 播放状态
    public int playStatus = 0;

    // 排序状态
    public int listStatus = 0;
}
