/*
 * Gson-mapped music entry with an id, a cid, a cover image, a title, a singer and an llsid. All of
 * these are kept as strings.
 */
package com.kwai.hisense.features.usercenter.works.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class NewGuideMusicInfo extends BaseItem {

    @SerializedName("cid")
    public String cid;

    @SerializedName("coverUrl")
    public String coverUrl;

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("singer")
    public String singer;

    @SerializedName("llsid")
    public String llsid;
}
