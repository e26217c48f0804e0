/*
 * Qzone channel with share type 1; it sends the image URL as a string list.
 */
package com.kuaishou.athena.share;

import android.content.Context;
import android.os.Bundle;

import com.kwai.hisense.R;

import java.util.ArrayList;

public class QzoneShareChannel extends BaseQqShareChannel {

    @Override
    protected int getShareType() {
        return 1;
    }

    @Override
    public int getIconResId() {
        return R.drawable.share_btn_qqzone;
    }

    @Override
    public String getLabel(Context context) {
        return "QQ空间";
    }

    @Override
    protected void prepareBundle(Context context, Bundle bundle) {
        // The base class stores "imageUrl" as a single string, which is replaced by a list under
        // the same key, so "a.jpg" becomes ["a.jpg"]. Without that key an empty list is stored,
        // including when only "imageLocalUrl" was set.
        if (bundle.containsKey("imageUrl")) {
            String imageUrl = bundle.getString("imageUrl");
            bundle.remove("imageUrl");
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(imageUrl);
            bundle.putStringArrayList("imageUrl", imageUrls);
        } else {
            bundle.putStringArrayList("imageUrl", new ArrayList<>());
        }
    }
}
