package com.kwai.hisense.live.module.room.gift.send.ui

// Reloads the gift tabs only while the fragment is still attached.
class DelayedRefresh(val fragment: LiveGiftShopFragment) : Runnable {
    override fun run() {
        // A detached fragment has no context or activity, so the reload is skipped.
        if (fragment.context != null && fragment.activity != null) {
            fragment.viewModel.loadGiftTabs()
        }
    }
}
