/*
 * Holds an IconInfo image, a companion id and an int type read from JSON under the keys named in
 * @SerializedName.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class UserRelationLabelInfo extends BaseItem {
    @SerializedName("image") public IconInfo image; //图片
    @SerializedName("companionId") public String companionId;
    @SerializedName("type") public int type; //挂件类型
}
