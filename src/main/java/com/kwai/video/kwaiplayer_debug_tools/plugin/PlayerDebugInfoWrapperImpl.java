/*
 * Exposes a single KwaiPlayerDebugInfoView, built in the constructor from the application context,
 * through the PlayerDebugInfoWrapperApi interface. Each interface method passes its arguments
 * straight to that view. Before forwarding, each method first offers the call to PatchProxy, and
 * skips the forward when PatchProxy reports that it handled the call. getPlayerView hands out the
 * same view instance that the other methods act on.
 */
package com.kwai.video.kwaiplayer_debug_tools.plugin;

import android.view.View;

import androidx.annotation.Keep;

import com.kwai.player.debuginfo.KwaiPlayerDebugInfoProvider;
import com.kwai.player.debuginfo.OnPluginReportListener;
import com.kwai.player.debuginfo.PlayerDebugInfoWrapperApi;
import com.kwai.robust.PatchProxy;
import app.util8.AppContextHolder;
import com.kwai.video.kwaiplayer_debug_tools.KwaiPlayerDebugInfoView;

@Keep
public class PlayerDebugInfoWrapperImpl implements PlayerDebugInfoWrapperApi {
    public final String PLAYER_DEBUG_INFO_PLUGIN_TAG = "PlayerDebugInfoView";

    public KwaiPlayerDebugInfoView mKwaiPlayerDebugInfoView = null;

    public PlayerDebugInfoWrapperImpl() {
        // The view is created once per wrapper, so every later call from this object reaches this
        // one instance, and so does the view returned by getPlayerView.
        mKwaiPlayerDebugInfoView = new KwaiPlayerDebugInfoView(AppContextHolder.getApplicationContext());
    }

    @Override
    public View getPlayerView() {
        return mKwaiPlayerDebugInfoView;
    }

    @Override
    public void replaceExtraInfo(String info, String key, int pageType) {
        // Only this method checks isSupport before applyVoidThreeRefs; when both are true, the
        // view is never told about the new extra info.
        if (PatchProxy.isSupport(PlayerDebugInfoWrapperImpl.class) && PatchProxy.applyVoidThreeRefs(info, key, pageType, this, PlayerDebugInfoWrapperImpl.class, "1")) {
            return;
        }

        mKwaiPlayerDebugInfoView.replaceExtraInfo(info, key, pageType);
    }

    @Override
    public void startMonitor(KwaiPlayerDebugInfoProvider provider) {
        // A true result means PatchProxy took the call, so the view does not start monitoring this
        // provider.
        if (PatchProxy.applyVoidOneRefs(provider, this, PlayerDebugInfoWrapperImpl.class, "2")) {
            return;
        }

        mKwaiPlayerDebugInfoView.startMonitor(provider);
    }

    @Override
    public void stopMonitor() {
        if (PatchProxy.applyVoid(null, this, PlayerDebugInfoWrapperImpl.class, "3")) {
            return;
        }

        mKwaiPlayerDebugInfoView.stopMonitor();
    }

    @Override
    public void setReportListener(OnPluginReportListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, PlayerDebugInfoWrapperImpl.class, "4")) {
            return;
        }

        mKwaiPlayerDebugInfoView.setReportListener(listener);
    }
}
