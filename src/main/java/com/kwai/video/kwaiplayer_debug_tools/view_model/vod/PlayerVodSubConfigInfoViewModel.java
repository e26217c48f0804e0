/*
 * Shows the applied player configuration as one block of text on the VOD config page. render
 * copies mPlayerApplyConfig.getPrettySingleText() into a single view on every call. reset does
 * nothing, so the last rendered text stays until the next render replaces it.
 */
package com.kwai.video.kwaiplayer_debug_tools.view_model.vod;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kwai.player.debuginfo.model.KwaiPlayerDebugInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.kwai.video.kwaiplayer_debug_tools.view_model.PlayerViewModel;

public class PlayerVodSubConfigInfoViewModel extends PlayerViewModel {

    public TextView mTvPlayerConfigs;

    public PlayerVodSubConfigInfoViewModel(Context context, View mainView) {
        super(context, mainView.findViewById(R.id.kwai_player_debug_info_vod_config_detail));
        initComponent(mainView);
    }

    public final void initComponent(View mainView) {
        if (PatchProxy.applyVoidOneRefs(mainView, this, PlayerVodSubConfigInfoViewModel.class, "1")) {
            return;
        }
        mTvPlayerConfigs = mainView.findViewById(R.id.tv_val_player_configs);
    }

    @Override
    public void render(KwaiPlayerDebugInfo info) {
        if (PatchProxy.applyVoidOneRefs(info, this, PlayerVodSubConfigInfoViewModel.class, "2")) {
            return;
        }
        // This page does not read mAppVodQosDebugInfo, so it fills the view even when VOD QoS data
        // is absent.
        mTvPlayerConfigs.setText(info.mPlayerApplyConfig.getPrettySingleText());
    }

    @Override
    public int getPageType() {
        return 4;
    }

    @Override
    public void reset() {

    }
}
