/*
 * Keeps the current push data in one static field, so every caller sees the same value until
 * setPushData replaces it. hasGroup and isSpecialStyle read that field and answer false when it is
 * null, and isEnabled always returns false.
 */
package app.push4;

import com.zalmevik.features.social.im.service.atlas.model.PushData;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PushDataHolder {
    @NotNull
    public static final PushDataHolder instance = new PushDataHolder();

    @Nullable
    public static PushData currentPushData;

    public final boolean hasGroup() {
        // Any result other than PatchProxyResult.class from the patch hook is returned in place of
        // the body's answer.
        Object apply = PatchProxy.apply(null, this, PushDataHolder.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        PushData pushData = currentPushData;
        CharSequence groupName = pushData == null ? null : pushData.group;
        // True only when data exists and its group has at least one character.
        return !(groupName == null || groupName.length() == 0);
    }

    public final boolean isSpecialStyle() {
        PushData pushData = currentPushData;
        // Only a style value of exactly 1 gives true.
        return pushData != null && pushData.style == 1;
    }

    public final void setPushData(@Nullable PushData pushData) {
        currentPushData = pushData;
    }

    public final boolean isEnabled() {
        return false;
    }
}
