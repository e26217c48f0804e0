/*
 * Process-wide holder of the auto-play switch. The eager singleton registers itself on the default
 * EventBus. It also starts ConnectivityMonitor when the app context is an Application.
 * Connectivity events posted on the bus then reach its handlers on the main thread, while callers
 * read or set the switch through getInstance.
 */
package com.kwai.sun.hisense.ui.detail.player;

import android.app.Application;

import com.kwai.sun.hisense.util.AppGlobals;
import com.velbeno.utility.ConnectivityMonitor;
import com.velbeno.utility.DisconnectedEvent;
import com.velbeno.utility.MobileConnectedEvent;
import com.velbeno.utility.WifiConnectedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoPlayController {
    /**
     * Built when the class is first loaded, so the bus registration and monitor start in the
     * constructor run once.
     */
    private static AutoPlayController instance = new AutoPlayController();
    private boolean enabled = true;

    private AutoPlayController() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (AppGlobals.getContext() instanceof Application) {
            ConnectivityMonitor.init((Application) AppGlobals.getContext());
        }
    }

    public static AutoPlayController getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MobileConnectedEvent event) {
    }

    /**
     * A Wi-Fi connection turns auto-play off; the mobile and disconnect handlers leave the switch
     * unchanged, so only setEnabled turns it back on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WifiConnectedEvent event) {
        enabled = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DisconnectedEvent event) {
    }

}
