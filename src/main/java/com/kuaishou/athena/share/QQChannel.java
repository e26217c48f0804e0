/*
 * Configures the QQ share channel with type code 0, a fixed label and icon, and no changes to the
 * extras bundle before sharing.
 */
package com.kuaishou.athena.share;

import android.content.Context;
import android.os.Bundle;

import com.kwai.hisense.R;

public class QQChannel extends QQShareChannel {

    @Override
    protected int getType() {
        return 0;
    }

    @Override
    public String getName(Context context) {
        return "QQ";
    }

    @Override
    public int getIconRes() {
        return R.drawable.share_btn_qq;
    }

    @Override
    protected void prepareExtras(Context context, Bundle extras) {
    }
}
