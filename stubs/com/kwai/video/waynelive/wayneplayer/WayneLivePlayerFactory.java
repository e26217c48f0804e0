// Stand-in for the wayne live player SDK's factory (outside code, not served): it builds a
// LivePlayerController for the view and source and starts it, as the SDK's factory does.
package com.kwai.video.waynelive.wayneplayer;

import com.kwai.video.waynelive.LivePlayerController;
import com.kwai.video.waynelive.LivePlayerParam;
import com.kwai.video.waynelive.datasource.LiveManifestListDatasource;
import com.velbeno.drabelia.live.widget.LivePlayTextureView;

public final class WayneLivePlayerFactory {

    private WayneLivePlayerFactory() {
    }

    public static LivePlayerController createWayneLivePlayer(LivePlayTextureView view,
            LiveManifestListDatasource datasource, LivePlayerParam param) {
        LivePlayerController controller = new LivePlayerController(view, datasource, param);
        controller.startPlay();
        return controller;
    }
}
