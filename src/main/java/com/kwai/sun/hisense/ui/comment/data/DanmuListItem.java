/*
 * Parses a barrage list response into two lists of CommentItem: all barrages under danmuInfos and
 * the user's own under userDanmus. @Keep stops code shrinking from removing the class.
 */
package com.kwai.sun.hisense.ui.comment.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

@Keep
public class DanmuListItem extends BaseItem {

    //弹幕
    @SerializedName("danmuInfos")
    public List<CommentItem> danmuInfos = new ArrayList<>();

    //用户弹幕
    @SerializedName("userDanmus")
    public List<CommentItem> userDanmus = new ArrayList<>();

}
