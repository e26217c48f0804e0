/*
 * A Gson model for a music entry shown in a popup: two music ids, the name, the singer names, a
 * product value and a cover URL, each bound to a JSON key that matches its field name.
 */
package com.zalmevik.framework.common.model.produce;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * 音乐弹窗的数据
 */

public class KsMusicPopup extends BaseItem {
        @SerializedName("ksMusicId")
        public String ksMusicId;
        @SerializedName("musicId")
        public String musicId;
        @SerializedName("musicName")
        public String musicName;
        @SerializedName("singerNames")
        public String singerNames;
        @SerializedName("product")
        public String product;
        @SerializedName("coverUrl")
        public String coverUrl;
}
