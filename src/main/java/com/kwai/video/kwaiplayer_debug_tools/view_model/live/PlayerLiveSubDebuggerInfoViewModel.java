/*
 * Fills the live-playback debug panel's text views from a KwaiPlayerDebugInfo snapshot. The
 * constructor hands PlayerViewModel the live debugger sub-view, then initComponent looks up each
 * text view in the full root view, so every field is set before render can run. render reads the
 * live QoS block and the applied player config: it formats buffer figures through
 * getPacketBufferInfo, and formats totals, first-screen time and the speed-up threshold inline.
 * Every method except getPageType first offers the call to PatchProxy and returns early when
 * PatchProxy takes it.
 */
package com.kwai.video.kwaiplayer_debug_tools.view_model.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kwai.player.debuginfo.model.AppLiveQosDebugInfoNew;
import com.kwai.player.debuginfo.model.KwaiPlayerDebugInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.video.kwaiplayer_debug_tools.view_model.PlayerViewModel;

import java.io.StringWriter;
import java.util.Locale;

public class PlayerLiveSubDebuggerInfoViewModel extends PlayerViewModel {
    // 额外信息
    public TextView mTvExtraAppInfo;
    public TextView mAvQueueStatus;
    public TextView mTotalDataStatus;
    // 首屏信息
    public TextView mTvFirstScreen;
    public TextView mTvFirstScreenDetail;
    public TextView mTvMemoryInfo;
    public TextView mTvCpuInfo;

    public TextView mTvSrInfo;

    public TextView mTvFgInfo;

    public TextView mTvSpeedupThreshold;

    public TextView mTvTaskDetails;

    public TextView mTvDataSourceType;

    public TextView mTvUpstreamType;

    public PlayerLiveSubDebuggerInfoViewModel(Context context, View rootView) {
        // super receives only the live debugger sub-view, while initComponent searches the whole
        // rootView; the text view fields stay null until initComponent returns.
        super(context, rootView.findViewById(R.id.kwai_player_debug_info_live_debugger));
        initComponent(rootView);
    }

    /**
     * Builds a two-line buffer summary, one line for audio packets and one for video packets. When
     * PatchProxy returns anything other than the PatchProxyResult.class sentinel, that value is
     * returned instead. Time fields are divided by 1000 and shown as seconds, and byte fields are
     * divided by 1000 and shown as KB. Locale.US keeps a dot as the decimal mark. Example:
     * audioBufferTimeLength 1500 and audioBufferByteLength 2048 give "a-packet : 1.50s | 2.05KB".
     */
    public final String getPacketBufferInfo(AppLiveQosDebugInfoNew appLiveQosDebugInfoNew) {
        Object applyOneRefs = PatchProxy.applyOneRefs(appLiveQosDebugInfoNew, this, PlayerLiveSubDebuggerInfoViewModel.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        StringWriter stringWriter = new StringWriter();
        // buffered audio/video packets: seconds and kilobytes

        stringWriter.append(String.format(Locale.US, "%s : %.2fs | %.2fKB\n",
                "a-packet",
                (float) appLiveQosDebugInfoNew.audioBufferTimeLength / (float) 1000.0,
                (float) appLiveQosDebugInfoNew.audioBufferByteLength / (float) 1000.0));

        // For a live manifest the video line shows three slash-separated times:
        // videoBufferTimeLength, kflvCurrentBufferMs and kflvEstimateBufferMs. For example, 2000,
        // 1800 and 2500 give "v-packet : 2.00/1.80/2.50s | ..."; other streams show only the first
        // time.
        if (appLiveQosDebugInfoNew.isLiveManifest) {
            stringWriter.append(String.format(Locale.US,
                    "%s : %.2f/%.2f/%.2fs | %.2fKB",
                    "v-packet",
                    (float) appLiveQosDebugInfoNew.videoBufferTimeLength / (float) 1000.0,
                    (float) appLiveQosDebugInfoNew.kflvCurrentBufferMs / (float) 1000.0,
                    (float) appLiveQosDebugInfoNew.kflvEstimateBufferMs / (float) 1000.0,
                    (float) appLiveQosDebugInfoNew.videoBufferByteLength / (float) 1000.0));
        } else {
            // The video line has no trailing newline, so it ends the returned string.
            stringWriter.append(String.format(Locale.US,
                    "%s : %.2fs | %.2fKB",
                    "v-packet",
                    (float) appLiveQosDebugInfoNew.videoBufferTimeLength / (float) 1000.0,
                    (float) appLiveQosDebugInfoNew.videoBufferByteLength / (float) 1000.0));
        }

        return stringWriter.toString();
    }

    @Override
    public int getPageType() {
        return 8;
    }

    @SuppressLint("SetTextI18n")
    @SuppressWarnings("ConstantConditions")
    public final void initComponent(View rootView) {
        // PatchProxy may take over the lookup entirely, in which case none of the fields below are
        // assigned.
        if (PatchProxy.applyVoidOneRefs(rootView, this, PlayerLiveSubDebuggerInfoViewModel.class, "1")) {
            return;
        }
        mTvExtraAppInfo = (TextView) rootView.findViewById(R.id.tv_val_extra_info_of_app_live);
        mAvQueueStatus = (TextView) rootView.findViewById(R.id.tv_val_av_queue_status_live);
        mTotalDataStatus = (TextView) rootView.findViewById(R.id.tv_total_data_status_live);
        mTvFirstScreen = (TextView) rootView.findViewById(R.id.tv_val_first_screen_live);
        mTvFirstScreenDetail = (TextView) rootView.findViewById(R.id.tv_val_first_screen_detail_live);
        mTvMemoryInfo = (TextView) rootView.findViewById(R.id.tv_val_memory_info_live);
        mTvCpuInfo = (TextView) rootView.findViewById(R.id.tv_val_cpu_info_live);
        mTvSrInfo = (TextView) rootView.findViewById(R.id.tv_val_sr_info_live);
        mTvFgInfo = (TextView) rootView.findViewById(R.id.tv_val_fg_info_live);
        mTvSpeedupThreshold = (TextView) rootView.findViewById(R.id.tv_val_speedup_threshold_live);
        mTvTaskDetails = (TextView) rootView.findViewById(R.id.tv_val_task_details_live);
        mTvDataSourceType  = (TextView) rootView.findViewById(R.id.tv_val_datasource_type_live);
        mTvUpstreamType  = (TextView) rootView.findViewById(R.id.tv_val_upstream_type_live);
    }

    /**
     * Skips the section when debugInfo.mAppLiveQosDebugInfoNew is null. debugInfo.mPlayerApplyConfig
     * must be non-null.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void render(KwaiPlayerDebugInfo debugInfo) {
        // If PatchProxy handles the call, nothing is rendered.
        if (PatchProxy.applyVoidOneRefs(debugInfo, this, PlayerLiveSubDebuggerInfoViewModel.class, "2")) {
            return;
        }
        AppLiveQosDebugInfoNew appLiveQosDebugInfoNew = debugInfo.mAppLiveQosDebugInfoNew;
        // A snapshot without live QoS data leaves every view showing its previous text.
        if (appLiveQosDebugInfoNew == null) {
            return;
        }

        // getPacketBufferInfo yields two lines, so this view must allow multi-line text to show
        // both audio and video figures.
        mAvQueueStatus.setText(getPacketBufferInfo(appLiveQosDebugInfoNew));
        mTvExtraAppInfo.setText(allExtraCombineInfo());
        // Integer division truncates the totals: 2999 bytes shows as 2KB, and anything under 1000
        // shows as 0KB.
        mTotalDataStatus.setText(String.format(Locale.US, "audio : %dKB | video : %dKB",
                appLiveQosDebugInfoNew.audioTotalDataSize / 1000,
                appLiveQosDebugInfoNew.videoTotalDataSize / 1000));
        mTvFirstScreen.setText(String.format(Locale.US, "%dms", appLiveQosDebugInfoNew.firstScreenTimeTotal));
        mTvFirstScreenDetail.setText(appLiveQosDebugInfoNew.firstScreenStepCostInfo);
        mTvMemoryInfo.setText(appLiveQosDebugInfoNew.memoryInfo);
        mTvCpuInfo.setText(appLiveQosDebugInfoNew.cpuInfo);
        // These two views read from mPlayerApplyConfig rather than the live QoS block, so they
        // depend on the non-null precondition stated above.
        mTvSrInfo.setText(debugInfo.mPlayerApplyConfig.playerVeSrInfo);
        mTvFgInfo.setText(debugInfo.mPlayerApplyConfig.filmGrainInfo);
        // speedupThresholdMs is printed as a whole number followed by "ms", with no scaling.
        mTvSpeedupThreshold.setText(String.format(Locale.US, "%dms", appLiveQosDebugInfoNew.speedupThresholdMs));
        mTvTaskDetails.setText(appLiveQosDebugInfoNew.taskDetails);
        mTvDataSourceType.setText(appLiveQosDebugInfoNew.dataSourceType);
        mTvUpstreamType.setText(appLiveQosDebugInfoNew.upstreamType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void reset() {
        // If PatchProxy handles the call, no view is reset.
        if (PatchProxy.applyVoid(null, this, PlayerLiveSubDebuggerInfoViewModel.class, "3")) {
            return;
        }
        // reset writes the placeholder into the extra-info view alone; the other views keep their
        // last rendered text until the next render.
        mTvExtraAppInfo.setText("无");

    }
}
