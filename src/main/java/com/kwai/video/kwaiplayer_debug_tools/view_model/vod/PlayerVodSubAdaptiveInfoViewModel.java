/*
 * Shows the VOD adaptive-bitrate text on a debug page, optionally followed by a CAPE section built
 * from extra JSON. setExtraInfo parses the JSON and stores the formatted section in capeInfo.
 * render appends that stored text to the adaptive info on every call, and reset clears both the
 * view and capeInfo. The CAPE section therefore appears only after setExtraInfo has succeeded at
 * least once since the last reset.
 */
package com.kwai.video.kwaiplayer_debug_tools.view_model.vod;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kwai.player.debuginfo.model.KwaiPlayerDebugInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.kwai.video.kwaiplayer_debug_tools.view_model.PlayerViewModel;
import com.kwai.video.kwaiplayer_debug_tools.view_model.copy.StringKeyValueAdapterV2;

import java.util.Locale;
import java.util.Map;

public class PlayerVodSubAdaptiveInfoViewModel extends PlayerViewModel {

    public TextView mTvVodAdaptiveInfo;

    public PlayerVodSubAdaptiveInfoViewModel(Context context, View mainView) {
        super(context, mainView.findViewById(R.id.kwai_player_debug_info_vod_adaptive));
        initComponent(mainView);
    }

    public final void initComponent(View mainView) {
        if (PatchProxy.applyVoidOneRefs(mainView, this, PlayerVodSubAdaptiveInfoViewModel.class, "1")) {
            return;
        }
        mTvVodAdaptiveInfo = mainView.findViewById(R.id.tv_val_vod_adaptive_info);
    }

    @Override
    public void render(KwaiPlayerDebugInfo info) {
        if (PatchProxy.applyVoidOneRefs(info, this, PlayerVodSubAdaptiveInfoViewModel.class, "2")) {
            return;
        }
        // Without VOD QoS data the view keeps whatever text it had, such as "--" after reset.
        if (info.mAppVodQosDebugInfo == null) {
            return;
        }
        StringBuilder adaptiveStatusBuilder = new StringBuilder();
        adaptiveStatusBuilder.append(info.mAppVodQosDebugInfo.vodAdaptiveInfo);
        if (capeInfo != null) {
            adaptiveStatusBuilder.append(capeInfo);
        }
        mTvVodAdaptiveInfo.setText(adaptiveStatusBuilder.toString());
    }

    @Override
    public void setExtraInfo(String jsonInfo, String tag) {
        if (PatchProxy.applyVoidTwoRefs(jsonInfo, tag, this, PlayerVodSubAdaptiveInfoViewModel.class, "4")) {
            return;
        }
        try {
            Gson gson = new Gson();
            // Gson turns the JSON into nested maps with numbers as Double; the generic type here
            // is only asserted by the cast, never checked.
            Map<String, Map<String, Map<String, Object>>> map = gson.fromJson(jsonInfo, Map.class);
            // The section sits under quality then capeKey. A missing "quality" object throws a
            // NullPointerException that the catch below swallows, leaving capeInfo unchanged.
            Map<String, Object> _1080pCAPE = map.get("quality").get(capeKey);
            if (_1080pCAPE == null) {
                return;
            }
            StringKeyValueAdapterV2 adapter = new StringKeyValueAdapterV2(mContext, _1080pCAPE);
            String title = "1080P CAPE";
            if (_1080pCAPE.containsKey("title")) {
                title = (String)_1080pCAPE.get("title");
            }
            // With no "title" key this yields "\n===1080P CAPE===" followed by the adapter's
            // lines, so the section starts on its own line under the adaptive text.
            capeInfo = String.format(Locale.US, "\n===%s===", title) + adapter.getAllShowInfo();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, PlayerVodSubAdaptiveInfoViewModel.class, "3")) {
            return;
        }
        mTvVodAdaptiveInfo.setText("--");
        capeInfo = null;
    }

    @Override
    public int getPageType() {
        return 5;
    }

    /**
     * Null means render appends nothing; set only by setExtraInfo and cleared by reset.
     */
    public String capeInfo;
    public final String capeKey = "1080pCAPE";
}
