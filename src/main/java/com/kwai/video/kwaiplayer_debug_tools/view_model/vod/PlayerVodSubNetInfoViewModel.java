/*
 * Fills the on-demand playback network debug page from a KwaiPlayerDebugInfo snapshot plus live
 * Hodor state. initComponent binds the child views from the outer view and wires the clean-cache
 * button and the speed chart helper; render then writes connection status, DNS details, total and
 * per-file cache usage, download status, P2SP state and extra retry info on each call. reset puts
 * placeholders back and hides the cache-only rows, so the next render with caching enabled shows
 * them again. The cache size limit is held in a static field shared by all instances.
 */
package com.kwai.video.kwaiplayer_debug_tools.view_model.vod;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.kwai.camerasdk.leafchart.LeafLineChart;
import com.kwai.player.debuginfo.model.AppVodQosDebugInfoNew;
import com.kwai.player.debuginfo.model.KwaiPlayerDebugInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.kwai.video.cache.AwesomeCache;
import com.kwai.video.hodor.Hodor;
import com.kwai.video.hodor.debuginfo.model.HodorDebugInfo;
import com.kwai.video.kwaiplayer_debug_tools.helper.CacheSpeedChartHelper;
import com.kwai.video.kwaiplayer_debug_tools.view_model.PlayerViewModel;

import java.util.Locale;

/**
 * When PatchProxy reports a call as handled, each method here returns before running its own body.
 */
public class PlayerVodSubNetInfoViewModel extends PlayerViewModel {

    public TextView mTvNetworkSpeedStatus;
    public TextView mTvNetworkCurrentNetStatus;
    public TextView mSectionNativeCache;
    public TextView mBtnCleanCache;
    public TextView mTvDnsInfo;
    public ProgressBar mPbTotalCacheRatio;
    public TextView mTvCacheTotalSpace;
    public TextView mTvCachingInfo;
    public ProgressBar mPbCurrentDownloadProgress;
    public TextView mTvPlayingUri;
    public TextView mTvVodP2spStatus;
    public TextView mTvRetryInfo;
    public TextView mTvDataExtraInfo;
    public TextView mTvDataExtraInfoTitle;

    public TextView mTvDownloadStatus;

    public LeafLineChart mCacheSpeedChart;
    public CacheSpeedChartHelper mCacheSpeedChartHelper;

    public TextView mTvCacheV2Info;

    /**
     * Cache limit of directory 0 in bytes, fetched lazily by render and kept once positive; while
     * it stays 0 render queries Hodor again on every call.
     */
    public static long sNativeCacheLimitBytes = 0;

    public PlayerVodSubNetInfoViewModel(Context context, View view) {
        // The base class gets the net sub-page found by id, while initComponent searches the whole
        // passed view.
        super(context, view.findViewById(R.id.kwai_player_debug_info_vod_net));
        initComponent(view);
    }

    @Override
    public int getPageType() {
        // Fixed page type; the subject-quality page returns 6.
        return 3;
    }

    public final void initComponent(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, PlayerVodSubNetInfoViewModel.class, "1")) {
            return;
        }
        mTvNetworkSpeedStatus = view.findViewById(R.id.tv_network_speed_status);
        mTvNetworkCurrentNetStatus = view.findViewById(R.id.tv_network_current_net_status);
        mSectionNativeCache = view.findViewById(R.id.tv_section_native_cache);
        mBtnCleanCache = view.findViewById(R.id.btn_clean_cache);
        mTvDnsInfo = view.findViewById(R.id.tv_val_dns_info);
        mPbTotalCacheRatio = view.findViewById(R.id.pb_total_cache_ratio);
        mTvCacheTotalSpace = view.findViewById(R.id.tv_val_cache_total_space_info);
        mTvCachingInfo = view.findViewById(R.id.tv_val_caching_info);
        mPbCurrentDownloadProgress = view.findViewById(R.id.pb_cur_dl_progress);
        mTvPlayingUri = view.findViewById(R.id.tv_val_playing_uri);
        mTvVodP2spStatus = view.findViewById(R.id.tv_val_vod_p2sp_status);
        mTvRetryInfo = view.findViewById(R.id.tv_val_retry_info);
        mTvDataExtraInfo = view.findViewById(R.id.tv_val_data_extra);
        mTvDataExtraInfoTitle = view.findViewById(R.id.tv_val_data_extra_title);
        mTvDownloadStatus = view.findViewById(R.id.tv_val_download_status);
        mCacheSpeedChart = view.findViewById(R.id.leaf_chart_cache_speed);
        mTvCacheV2Info = view.findViewById(R.id.tv_cache_v2_info);

        mBtnCleanCache.setOnClickListener(v -> {
            // The toast is shown whatever the clear call did, as no result is checked.
            AwesomeCache.clearCacheDir();
            Toast.makeText(mContext, "清除缓存成功!", Toast.LENGTH_SHORT).show();
        });

        // Needs mContext, so it must run after the super constructor has stored the context.
        mCacheSpeedChartHelper = new CacheSpeedChartHelper(
                mContext.getResources(), mCacheSpeedChart);
    }

    @Override
    public void render(KwaiPlayerDebugInfo info) {
        if (PatchProxy.applyVoidOneRefs(info, this, PlayerVodSubNetInfoViewModel.class, "2")) {
            return;
        }
        AppVodQosDebugInfoNew qosInfo = info.mAppVodQosDebugInfo;
        // Without VOD QoS data nothing on the page is touched, so the previous values or reset
        // placeholders stay.
        if (qosInfo == null) {
            return;
        }
        HodorDebugInfo networkInfo = Hodor.instance().getDebugInfo();
        mTvNetworkCurrentNetStatus.setText(networkInfo.networkCurrentNetStatus);
        // Green means connected on Wi-Fi, orange connected on another network, red not connected.
        if (networkInfo.networkIsConnected) {
            if (networkInfo.networkIsWifi) {
                mTvNetworkCurrentNetStatus.setTextColor(mContext.getResources().getColor(R.color.text_green));
            } else {
                mTvNetworkCurrentNetStatus.setTextColor(mContext.getResources().getColor(R.color.text_orange));
            }
        } else {
            mTvNetworkCurrentNetStatus.setTextColor(mContext.getResources().getColor(R.color.text_red));
        }

        mTvNetworkSpeedStatus.setText(networkInfo.networkMonitorSpeedStatus);

        boolean isHttpDns = true;
        // HTTP DNS is inferred purely from a non-empty resolver type; e.g. resolverType "r1", host
        // "h1", empty IP gives "[IsHttpDns: YES][resolverName: r1][Host: h1][IP: null]".
        if (TextUtils.isEmpty(qosInfo.resolverType)) {
            isHttpDns = false;
        }

        mTvDnsInfo.setText(String.format(Locale.US, "[IsHttpDns: %s]%s[Host: %s][IP: %s]",
                isHttpDns ? "YES" : "NO",
                isHttpDns ? String.format(Locale.US, "[resolverName: %s]", qosInfo.resolverType) : "",
                TextUtils.isEmpty(qosInfo.host) ? "null" : qosInfo.host,
                TextUtils.isEmpty(qosInfo.serverIp) ? "null" : qosInfo.serverIp));

        if (sNativeCacheLimitBytes <= 0) {
            sNativeCacheLimitBytes = Hodor.instance().getCacheBytesLimitOfDirectory(0);
        }

        long cachedBytes = Hodor.instance().getCachedBytesOfDirectory(0);

        // Percent of the limit in use, computed in long before the int cast; e.g. 50 MiB cached of
        // a 200 MiB limit gives 25, and a limit of 0 gives 0 rather than a division by zero.
        mPbTotalCacheRatio.setProgress((int) (sNativeCacheLimitBytes <= 0 ? 0 : cachedBytes * 100 / sNativeCacheLimitBytes));
        // Integer division truncates the limit to whole MiB, while the cached size keeps two
        // decimals, e.g. "5.00MB/200MB".
        mTvCacheTotalSpace.setText(String.format(Locale.US, "%.2fMB/%dMB",
                cachedBytes * 1f / (1024 * 1024),
                sNativeCacheLimitBytes / (1024 * 1024)));

        // Download progress of the current file, e.g. 3 MiB of 12 MiB gives 25; an unknown total
        // of 0 or less shows 0.
        mPbCurrentDownloadProgress.setProgress((int) (qosInfo.cacheTotalBytes <= 0 ? 0 : qosInfo.cacheDownloadedBytes * 100 / qosInfo.cacheTotalBytes));
        mTvCachingInfo.setText(String.format(Locale.US, "%4.2fMB/%4.2fMB",
                qosInfo.cacheDownloadedBytes * 1f / (1024 * 1024),
                qosInfo.cacheTotalBytes * 1f / (1024 * 1024)));

        if (qosInfo.cacheEnabled) {
            // The chart and status rows are only revealed, and the chart only redrawn, when the view
            // switches from hidden to visible. reset() hides them again, so the next render
            // repeats this step.
            if (mCacheSpeedChart.getVisibility() != View.VISIBLE) {
                mCacheSpeedChart.setVisibility(View.VISIBLE);
                mCacheSpeedChart.show();
                mTvDownloadStatus.setVisibility(View.VISIBLE);
                mTvCachingInfo.setVisibility(View.VISIBLE);
            }

            // Speed samples are only charted while data comes from the network, not while a cached
            // file is being read.
            if (!qosInfo.cacheIsReadingCachedFile) {
                mCacheSpeedChartHelper.appendSpeed(qosInfo.downloadCurrentSpeedKbps);
            }

            // An error counts as failure only when the stop reason is not 1; otherwise reading
            // from cache shows the finished colour and anything else the downloading colour.
            if (qosInfo.cacheErrorCode != 0 && qosInfo.cacheStopReason != 1) {
                mTvDownloadStatus.setTextColor(
                        mContext.getResources().getColor(R.color.debug_info_download_status_fail));
            } else if (qosInfo.cacheIsReadingCachedFile) {
                mTvDownloadStatus.setTextColor(
                        mContext.getResources().getColor(R.color.debug_info_download_status_finish));
            } else {
                mTvDownloadStatus.setTextColor(
                        mContext.getResources().getColor(R.color.debug_info_download_status_downloading));
            }
            mTvDownloadStatus.setText(qosInfo.getPrettyDownloadSpeedInfo());

            mTvCacheV2Info.setText(qosInfo.cacheV2Info);
        } else {
            // Only the section title changes here; reset sets it back to the cache-used text.
            mSectionNativeCache.setText(R.string.dd_section_cache_not_used);
        }

        mTvPlayingUri.setText(qosInfo.cacheCurrentReadingUri);

        // The extra-info rows are revealed when there is data, but reset only resets their text
        // and never hides them again.
        if (!qosInfo.dataExtraInfo.isEmpty()) {
            mTvDataExtraInfo.setText(qosInfo.dataExtraInfo);
            mTvDataExtraInfo.setVisibility(View.VISIBLE);
            mTvDataExtraInfoTitle.setVisibility(View.VISIBLE);
        }

        if (qosInfo.vodP2spEnabled) {
            mTvVodP2spStatus.setTextColor(mContext.getResources().getColor(R.color.kp_text_white));
            mTvVodP2spStatus.setText(qosInfo.vodP2spStatus);
        } else {
            mTvVodP2spStatus.setTextColor(mContext.getResources().getColor(R.color.status_disabled));
            mTvVodP2spStatus.setText("Not enabled");
        }

        // The retry row shows the combined extra text from the base class's allExtraCombineInfo().
        mTvRetryInfo.setText(allExtraCombineInfo());
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, PlayerVodSubNetInfoViewModel.class, "3")) {
            return;
        }
        mTvCacheTotalSpace.setText(R.string.default_na_value);
        mTvCachingInfo.setText(R.string.default_na_value);
        mTvPlayingUri.setText(R.string.default_na_value);
        mTvDataExtraInfo.setText(R.string.default_na_value);
        mTvRetryInfo.setText("无");
        mPbCurrentDownloadProgress.setProgress(0);

        // Hides the chart and status rows so the visibility check in render re-shows them and
        // redraws the chart.
        mSectionNativeCache.setText(R.string.dd_section_cache_used);
        mCacheSpeedChart.setVisibility(View.GONE);
        mTvDownloadStatus.setVisibility(View.GONE);
        mTvCachingInfo.setVisibility(View.GONE);
    }
}
