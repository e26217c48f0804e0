/*
 * Decides whether the gift avatar feature applies to a gift. The remote switch under
 * GIFT_AVATAR_KEY must be on, and the count must reach MIN_GIFT_COUNT. Callers share the single
 * INSTANCE created in the static initializer.
 */
package gift.avatar;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

import app.switchconfig.SwitchConfigSource;
import app.switchconfig.SwitchConfigManagerImpl;

public final class GiftAvatarConfig {
    @NotNull
    public static final GiftAvatarConfig INSTANCE;
    @NotNull
    public static final String GIFT_AVATAR_KEY = "IMVSendGiftAvater";
    public static final int MIN_GIFT_COUNT = 50;

    /**
     * With the switch on, a count of 49 gives false and 50 gives true. With the switch off or
     * unset (its default is false), the count is never checked.
     */
    public final boolean isGiftAvatarEnabled(int giftCount) {
        if (PatchProxy.isSupport(GiftAvatarConfig.class)) {
            // A non-sentinel value from PatchProxy replaces the whole switch-and-count decision.
            Object applyResult = PatchProxy.applyOneRefs(giftCount, this, GiftAvatarConfig.class, "1");
            if (applyResult != PatchProxyResult.class) {
                return (Boolean) applyResult;
            }
        }
        SwitchConfigSource switchConfigSource = SwitchConfigManagerImpl.getInstance();

        boolean featureSwitch = switchConfigSource.getBoolean(GIFT_AVATAR_KEY, false);
        if (!featureSwitch) {

            return false;
        }

        return giftCount >= MIN_GIFT_COUNT;
    }

    static {

        GiftAvatarConfig instance = new GiftAvatarConfig();
        INSTANCE = instance;
    }
}
