/*
 * Supplies the QQ Zone share channel's icon, channel and platform ids, share type and label.
 * prepareBundle leaves "imageUrl" holding a string list in every case.
 */
package com.kuaishou.athena.share;

import android.content.Context;
import android.os.Bundle;

import com.kwai.sun.hisense.R;

import java.util.ArrayList;

public class QqZoneShare extends ShareChannel {

    @Override
    public int getIconRes() {
        // An iconRes of -1 means no override was set, so the built-in drawable is used; any other
        // value, including 0, is returned unchanged.
        return iconRes != -1 ? iconRes : R.drawable.icon_share_button_qqzone;
    }

    @Override
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public void prepareBundle(Context context, Bundle bundle) {
        if (bundle.containsKey("imageUrl")) {
            //qq空间的图片分享参数 imageUrl 转为 array
            String value = bundle.getString("imageUrl");
            // The key is removed and then re-added as a one-element list, because a single string
            // has to become an array; a non-string value reads as null, so the list would hold
            // null.
            bundle.remove("imageUrl");
            ArrayList<String> urls = new ArrayList<>();
            urls.add(value);
            bundle.putStringArrayList("imageUrl", urls);
        } else {
            //没有 imageUrl 时设置空 array 作为默认值
            bundle.putStringArrayList("imageUrl", new ArrayList<>());
        }
    }

    @Override
    public String getChannel() {
        return "qq_zone";
    }

    @Override
    public String getPlatformId() {
        return "QQZONE";
    }

    @Override
    public int getShareType() {
        return 1;
    }

    @Override
    public String getLabel(Context context) {
        return "QQ空间";
    }
}
