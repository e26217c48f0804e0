/*
 * Keeps a cookie string derived from the current URL of the inherited URL source, and recomputes
 * it when onUrlChanged runs.
 */
package app.params;

import com.kwai.robust.PatchProxy;
import com.kwai.yoda.kernel.cookie.YodaCookie;

import ktv.media.BaseUrlSource;

import org.jetbrains.annotations.Nullable;

public class CookieHolder extends BaseUrlSource {

    @Nullable
    public String cookie;

    @Override
    public void onUrlChanged() {
        // A true result from the patch hook skips the recompute and keeps the previous cookie.
        if (PatchProxy.applyVoid((Object[]) null, this, CookieHolder.class, "1")) {
            return;
        }
        this.cookie = YodaCookie.f.k(getUrl());
    }

    @Nullable
    public String getCookie() {
        return this.cookie;
    }
}
