/*
 * Response holder with two Gson-mapped lists of CommentItem, danmuInfos and userDanmus, each
 * starting empty; @Keep retains the class under code shrinking.
 */
package com.zalmevik.features.feed.main.comment.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

@Keep
public class DanmuListItem extends BaseItem {

    @SerializedName("danmuInfos")
    public List<CommentItem> danmuInfos = new ArrayList<>();
    @SerializedName("userDanmus")
    public List<CommentItem> userDanmus = new ArrayList<>();

}
