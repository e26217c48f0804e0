/*
 * Single shared, stateless toggle listener that keeps the interface's default canToggle check and
 * passes every new toggle state to WishlistSetupToolFragment.onAutoOpenChanged.
 */
package com.kwai.hisense.live.module.room.gift.wishlist.ui;

import com.kwai.sun.hisense.ui.view.ToggleButton;

public final class WishlistToggleListener implements ToggleButton.OnToggleChangeListener {
    public static final WishlistToggleListener INSTANCE = new WishlistToggleListener();

    @Override
    public boolean canToggle() {
        return ToggleButton.OnToggleChangeListener.super.canToggle();
    }

    @Override
    public final void onToggle(boolean z10) {
        WishlistSetupToolFragment.onAutoOpenChanged(z10);
    }
}
