/*
 * Gson model wrapping the PK group list and the index of the highlighted group, which stays -1
 * when the JSON omits it.
 */
package com.kwai.hisense.live.module.room.playmode.intimate.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class KtvIntimatePkGroupsStatus extends BaseItem {
    /**
     * Group list in server order; selectingGroupIdx indexes into it.
     */
    @SerializedName("group")
    public List<KtvIntimatePkGroupsItem> groupList;


    //哪个slide被选中了高亮
    @SerializedName("selectingGroupIdx")
    public  int selectingGroupIdx = -1;

}
