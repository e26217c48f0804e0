/*
 * QQ friend channel: passes share type 0 to QQShareActivity, supplies its icon and label, and
 * leaves the Bundle built by BaseQqShareChannel unchanged.
 */
package com.kuaishou.athena.share;

import android.content.Context;
import android.os.Bundle;

import com.kwai.hisense.R;

public class QqFriendShareChannel extends BaseQqShareChannel {

    @Override
    protected int getShareType() {
        return 0;
    }

    @Override
    public int getIconResId() {
        return R.drawable.share_btn_qq;
    }

    @Override
    public String getLabel(Context context) {
        return "QQ";
    }

    @Override
    protected void prepareBundle(Context context, Bundle bundle) {

    }
}
