/*
 * Base type for share destinations. Subclasses supply the id, label, icon, install check and share
 * action, and they all use the iconRes override field declared here.
 */
package app.share2;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.kuaishou.athena.share.ShareInfo;

public abstract class ShareTarget {

    /**
     * Set at construction from the class name and hashCode, giving for example
     * "DouyinShareTarget@" followed by the hash.
     */
    public String identity = getClass().getSimpleName() + "@" + hashCode();

    @DrawableRes
    public int iconRes;

    {
        // -1 marks "no override". Each shown getIconRes falls back to a bundled drawable when it
        // sees this value.
        iconRes = -1;
    }

    /**
     * 分享平台id
     */
    public abstract String getPlatformId();

    /**
     * 平台名称，比如微信、朋友圈、QQ、抖音
     */
    public abstract String getLabel(Context context);

    public String getChannel() {
        // An empty string is the default for targets that do not override the channel.
        return "";
    }

    @DrawableRes
    public abstract int getIconRes();


    public abstract boolean isInstalled();

    public abstract void setIconRes(@DrawableRes int iconRes);

    public abstract void share(Context context, ShareInfo shareInfo);

}
