package com.kwai.hisense.live.module.room.gift.wishlist.ui;

import com.zalmevik.framework.common.ui.ui.view.ToggleButton;

import toggle.ToggleDefaults;

/**
 * Stateless shared listener that forwards each toggle to the wishlist setup fragment's static
 * handler.
 */
public final class WishlistToggleListener implements ToggleButton.OnToggleListener {
    public static final WishlistToggleListener INSTANCE = new WishlistToggleListener();

    @Override
    public boolean interceptToggle() {
        return ToggleDefaults.interceptToggle(this);
    }

    @Override
    public final void onToggle(boolean z10) {
        WishlistSetupToolFragment.onAutoOpenChanged(z10);
    }
}
