/*
 * Fills the VOD debugger page with diagnostic strings from the QoS snapshot: test and player tags,
 * A/V queue, memory, CPU, first-screen timings, DCC status and file-size match. The constructor
 * binds the page root and calls initComponent once to bind the child views. render copies the
 * strings straight across, formatting only the first-screen time. reset blanks just the queue,
 * DCC, file-size and first-screen views.
 */
package com.kwai.video.kwaiplayer_debug_tools.view_model.vod;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kwai.player.debuginfo.model.AppVodQosDebugInfoNew;
import com.kwai.player.debuginfo.model.KwaiPlayerDebugInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.kwai.video.kwaiplayer_debug_tools.view_model.PlayerViewModel;

import java.util.Locale;

public class PlayerVodSubDebuggerInfoViewModel extends PlayerViewModel {

    public TextView mTvAutoTestTags;
    public TextView mTvPlayerTags;

    public TextView mAVQueueStatus;
    public TextView mTvMemoryInfo;
    public TextView mTvCpuInfo;

    // dcc
    public TextView mTvDccStatus;
    public TextView mTvFirstScreen;
    public TextView mTvFirstScreenDetail;

    // fileSizeMath
    public TextView mTvFileSizeMatchInfo;


    /**
     * The page root is looked up under mainView for the base class, while initComponent searches
     * the whole mainView for the child views.
     */
    public PlayerVodSubDebuggerInfoViewModel(Context context, View mainView) {
        super(context, mainView.findViewById(R.id.kwai_player_debug_info_vod_debugger));
        initComponent(mainView);
    }

    public final void initComponent(View mainView) {
        if (PatchProxy.applyVoidOneRefs(mainView, this, PlayerVodSubDebuggerInfoViewModel.class, "1")) {
            return;
        }
        mTvAutoTestTags = mainView.findViewById(R.id.tv_val_auto_test_tags);
        mTvPlayerTags = mainView.findViewById(R.id.tv_val_player_tags);
        mAVQueueStatus = mainView.findViewById(R.id.tv_val_av_queue_status);
        mTvDccStatus = mainView.findViewById(R.id.tv_val_dcc_status);
        mTvFileSizeMatchInfo = mainView.findViewById(R.id.tv_val_file_size_match_info);
        mTvFirstScreen = mainView.findViewById(R.id.tv_val_first_screen);
        mTvFirstScreenDetail = mainView.findViewById(R.id.tv_val_first_screen_detail);
        mTvMemoryInfo = mainView.findViewById(R.id.tv_val_memory_info);
        mTvCpuInfo = mainView.findViewById(R.id.tv_val_cpu_info);
    }

    @Override
    public void render(KwaiPlayerDebugInfo info) {
        // When the PatchProxy call returns true, the method ends before any view is touched.
        if (PatchProxy.applyVoidOneRefs(info, this, PlayerVodSubDebuggerInfoViewModel.class, "2")) {
            return;
        }

        // mAppVodQosDebugInfo may be null (e.g. live or before QoS is collected). Every line below reads from it.
        AppVodQosDebugInfoNew qos = info.mAppVodQosDebugInfo;
        if (qos == null) {
            return;
        }
        mTvAutoTestTags.setText(qos.autoTestTags);
        // customStringV2 is preferred; the older customString is used only when V2 is null, so an
        // empty V2 string still wins.
        mTvPlayerTags.setText(qos.customStringV2 == null ? qos.customString : qos.customStringV2);
        mAVQueueStatus.setText(qos.avQueueStatus);
        mTvMemoryInfo.setText(qos.memoryInfo);
        mTvCpuInfo.setText(qos.cpuInfo);
        // This is the same first-screen cost the basic page shows, printed as whole milliseconds,
        // so 350 becomes "350ms".
        mTvFirstScreen.setText(String.format(Locale.US, "%dms", qos.firstScreenWithoutAppCost));
        mTvFirstScreenDetail.setText(qos.firstScreenStepCostInfo);
        mTvDccStatus.setText(qos.dccStatus);
        mTvFileSizeMatchInfo.setText(qos.fileSizeMatchInfo);
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, PlayerVodSubDebuggerInfoViewModel.class, "3")) {
            return;
        }
        // The tag, memory and CPU views are not reset here and keep their last text until render
        // runs again with QoS data.
        mAVQueueStatus.setText(R.string.default_na_value);
        mTvDccStatus.setText(R.string.default_na_value);
        mTvFileSizeMatchInfo.setText(R.string.default_na_value);
        mTvFirstScreen.setText(R.string.default_na_value);
        mTvFirstScreenDetail.setText(R.string.default_na_value);
    }


    @Override
    public int getPageType() {
        // Fixed page type, distinct from the 1, 4 and 5 used by the other VOD pages shown.
        return 2;
    }
}
