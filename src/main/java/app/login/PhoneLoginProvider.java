/*
 * Login entry for phone sign-in that fits the BindPlatform interface without a third-party app.
 * Its credential, token, open id, tag and display name are all empty strings, and isLoggedIn
 * always returns false. Its selected flag serves as the answer to isAppInstalled.
 */
package app.login;

import android.content.Context;
import android.graphics.Color;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.velbeno.utility.callback.ActivityCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhoneLoginProvider extends BindPlatform {

    /**
     * Starts false. isSelected reads it and isAppInstalled returns it, so a new instance reports
     * not installed until setSelected(true) is called.
     */
    public boolean selected;
    public PhoneLoginProvider(@Nullable Context context) {
        super(context);
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean z) {
        this.selected = z;
    }

    @Override
    @NotNull
    public String getCredential() {
        return "";
    }

    @Override
    @NotNull
    public String getPlatformCode() {
        return "phone_convenient_2";
    }

    @Override
    @NotNull
    public String getAccessToken() {
        return "";
    }

    @Override
    @NotNull
    public String getOpenId() {
        return "";
    }

    @Override
    @NotNull
    public String getStatisticsName() {
        return "imv_phone";
    }

    @Override
    @NotNull
    public String getProviderTag() {
        return "";
    }

    @Override
    @NotNull
    public String getDisplayName() {
        return "";
    }

    @Override
    public int getIconResId() {
        // No large drawable is given; -1 is returned instead of a resource id.
        return -1;
    }

    @Override
    public int getThemeColor() {
        Object proxyResult = PatchProxy.apply(null, this, PhoneLoginProvider.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        return Color.parseColor("#3B3E4A");
    }

    @Override
    public int getSmallIconResId() {
        return R.drawable.login_ic_third_party_phone_small;
    }

    @Override
    public void startLogin(@Nullable Context context, @Nullable ActivityCallback loginCallback) {
    }

    @Override
    public boolean isAppInstalled() {
        return selected;
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public void logout() {
    }

}
