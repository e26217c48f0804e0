/*
 * Gson model for one page of CynoZo feed items, together with the cursors and llsid returned with
 * it; isHasMore reads nextCursor to decide whether another page exists.
 */
package com.kwai.hisense.features.cynozo.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

public class CynoZoFeedInfoList extends IModel {

    @SerializedName("feedInfos")
    public ArrayList<CynoZoFeedInfo> feedInfoList;

    @SerializedName("nextCursor")
    public String nextCursor = "";

    @SerializedName("preCursor")
    public String preCursor = "";

    @SerializedName("llsid")
    public String llsid;


    public boolean isHasMore() {
        Object o = PatchProxy.apply(null, this, CynoZoFeedInfoList.class, "1");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // False when nextCursor is null, empty or "-1"; e.g. "20" gives true, and the default ""
        // gives false.
        return !"-1".equals(nextCursor) && !TextUtils.isEmpty(nextCursor);
    }

}
