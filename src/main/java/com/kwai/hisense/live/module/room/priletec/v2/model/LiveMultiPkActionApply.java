/*
 * Holds one pending multi-PK action request: its id, an action type code, the applying user, a
 * remaining wait and the uids that agreed.
 */
package com.kwai.hisense.live.module.room.priletec.v2.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class LiveMultiPkActionApply extends BaseItem {
    @SerializedName("applyId")
    public String applyId;
    @SerializedName("actionType")
    public int actionType;
    @SerializedName("applyUid")
    public String applyUid;
    @SerializedName("waitRemainMs")
    public long waitRemainMs;
    /**
     * The Java name agreeUid differs from the JSON key "agreeUids". It starts as an empty
     * ArrayList, so it is non-null unless something overwrites it.
     */
    @SerializedName("agreeUids")
    public List<String> agreeUid = new ArrayList<>();
    /**
     * pkId and sessionId have no annotation, so they map to the keys "pkId" and "sessionId".
     */
    public String pkId;
    public String sessionId;
}
