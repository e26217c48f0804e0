/*
 * Shows the live stream's adaptive-info text in its own section, reported as page type 9. The
 * constructor passes the section's container to the base class, so setShow toggles only that
 * section. It then looks up the text view, which render fills from the snapshot and reset sets to
 * "--".
 */
package com.kwai.video.kwaiplayer_debug_tools.view_model.live;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kwai.player.debuginfo.model.KwaiPlayerDebugInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.kwai.video.kwaiplayer_debug_tools.view_model.PlayerViewModel;

public class PlayerLiveSubAdaptiveInfoViewModel extends PlayerViewModel {
    public TextView mTvLiveAdaptiveInfo;

    public PlayerLiveSubAdaptiveInfoViewModel(Context context, View rootView) {
        // The base root is the adaptive section inside the given view; the text view below is
        // searched in the whole given view.
        super(context, rootView.findViewById(R.id.kwai_player_debug_info_live_adaptive));

        initComponent(rootView);
    }

    public final void initComponent(View rootView) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, PlayerLiveSubAdaptiveInfoViewModel.class, "1")) {
            return ;
        }

        mTvLiveAdaptiveInfo = rootView.findViewById(R.id.tv_val_live_adaptive_info);
    }


    @Override
    public int getPageType() {
        return 9;
    }

    @Override
    public void render(KwaiPlayerDebugInfo snapshotInfo) {
        if (PatchProxy.applyVoidOneRefs(snapshotInfo, this, PlayerLiveSubAdaptiveInfoViewModel.class, "2")) {
            return ;
        }

        // Without live QoS data the method returns early, so the previous text stays on screen.
        if (snapshotInfo.mAppLiveQosDebugInfoNew == null) {
            return ;
        }

        StringBuilder info = new StringBuilder();
        String adaptiveInfo = snapshotInfo.mAppLiveQosDebugInfoNew.adaptiveInfo;
        // A null adaptiveInfo shows as empty text, not as "null".
        if (adaptiveInfo != null) {
            info.append(adaptiveInfo);
        }

        mTvLiveAdaptiveInfo.setText(info.toString());
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, PlayerLiveSubAdaptiveInfoViewModel.class, "3")) {
            return ;
        }

        // Only the text is reset here; the inherited extra-info map is left as is.
        mTvLiveAdaptiveInfo.setText("--");
    }
}
