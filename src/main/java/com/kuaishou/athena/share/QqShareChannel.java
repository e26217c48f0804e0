/*
 * A QQ-friend share channel. It reports fixed ids and labels, adds nothing to the bundle, and asks
 * for TYPE_QQ, so QQShareActivity always calls shareToQQ.
 */
package com.kuaishou.athena.share;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.DrawableRes;

import com.kwai.sun.hisense.R;

public class QqShareChannel extends ShareChannel {

    @Override
    public String getPlatformId() {
        return "QQ";
    }

    @Override
    public String getLabel(Context context) {
        return "QQ";
    }

    // A custom icon set through setIconRes wins over the default QQ icon.
    @Override
    public int getIconRes() {
        return iconRes != -1 ? iconRes : R.drawable.icon_share_button_qq;
    }

    @Override
    public String getChannel() {
        return "qq";
    }

    @Override
    public void prepareBundle(Context context, Bundle bundle) {
    }

    /**
     * This value travels as the "type" extra that QQShareActivity uses to choose shareToQQ.
     */
    @Override
    public int getShareType() {
        return QQShareActivity.QQShareType.TYPE_QQ;
    }

    @Override
    public void setIconRes(@DrawableRes int res) {
        this.iconRes = res;
    }
}
