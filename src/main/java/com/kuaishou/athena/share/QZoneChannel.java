/*
 * Configures the QZone share channel with type code 1, its label and icon, and reshapes the image
 * extra into a list.
 */
package com.kuaishou.athena.share;

import android.content.Context;
import android.os.Bundle;

import com.kwai.hisense.R;

import java.util.ArrayList;

public class QZoneChannel extends QQShareChannel {

    @Override
    protected int getType() {
        return 1;
    }

    @Override
    public String getName(Context context) {
        return "QQ空间";
    }

    @Override
    protected void prepareExtras(Context context, Bundle extras) {
        // After this step "imageUrl" always holds a string list. A single stored URL becomes a
        // one-element list, and a missing key becomes an empty list.
        if (extras.containsKey("imageUrl")) {
            String url = extras.getString("imageUrl");
            extras.remove("imageUrl");
            ArrayList<String> urls = new ArrayList<>();
            urls.add(url);
            extras.putStringArrayList("imageUrl", urls);
        } else {
            extras.putStringArrayList("imageUrl", new ArrayList<>());
        }
    }

    @Override
    public int getIconRes() {
        return R.drawable.share_btn_qqzone;
    }
}
