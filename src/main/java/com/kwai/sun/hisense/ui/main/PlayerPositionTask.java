/*
 * Runnable queued by postShowForProvider. After the delay it places the player's bottom at the
 * provider's reported position, going through the singleton instead of the stored manager.
 */
package com.kwai.sun.hisense.ui.main;

import com.kwai.sun.hisense.ui.base.activity.BaseActivity;

class PlayerPositionTask implements Runnable {

    final GlobalAudioPlayerManager manager;
    final BaseActivity provider;


    PlayerPositionTask(GlobalAudioPlayerManager m, BaseActivity provider) {
        this.manager = m;
        this.provider = provider;
    }

    @Override
    public void run() {
        GlobalAudioPlayerManager.getInstance().onPositionChanged(provider.getGlobalAudioBottomPosition(), true);
    }
}
