package app.gift5;

import androidx.fragment.app.FragmentActivity;

import com.kwai.hisense.live.component.room.IxreNixManager;
import com.kwai.robust.PatchProxy;

import app.userinfo2.UserInfoProvider;
import service.ServiceLocator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExchangeGiftLauncher {

    @NotNull
    public static final ExchangeGiftLauncher INSTANCE = new ExchangeGiftLauncher();

    public final void openExchangeGiftPage(@Nullable FragmentActivity fragmentActivity) {
        // If PatchProxy reports the call as handled, the method returns without running its own
        // body, as every method in these files does.
        if (PatchProxy.applyVoidOneRefs(fragmentActivity, this, ExchangeGiftLauncher.class, "1")) {
            return;
        }
        // With no activity there is nothing to start the route from, so the page is simply not
        // opened.
        if (fragmentActivity == null) {
            return;
        }
        String suffix = "imv://kds/bottom_sheet?bundleId=" + "IMVExchangeGift" + "&componentName=" + "ExchangeGiftMainPage" + "&roomId=" + IxreNixManager.Companion.getInstance().getRoomId() + "&currentUserId=" + UserInfoProvider.INSTANCE.getUserId();
        ServiceLocator.INSTANCE.route("hisense://app/link")
                .putInt("router_start_activity_flags", 268435456)
                .putString("router_request_build_uri", suffix)
                .start(fragmentActivity);
    }
}
