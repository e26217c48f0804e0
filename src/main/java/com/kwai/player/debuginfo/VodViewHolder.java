/*
 * Shows on-demand playback debug data from a KwaiPlayerDebugInfo snapshot in a panel of bound
 * views. The constructor binds the views and disables the two detail sections. show() calls
 * reset(), which puts placeholders in every text field and builds a fresh CacheSpeedChartHelper,
 * and then makes the root visible. render() then overwrites the fields on each snapshot, and
 * updateStatusToDebugInfoView picks which section is visible. reset() must run before
 * setReportIntervalMs or a render that reaches the speed chart, because the chart helper exists
 * only after it. The native cache limit is a static value that all instances share.
 */
package com.kwai.player.debuginfo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beiing.leafchart.LeafLineChart;
import com.kwai.cache.AwesomeCache;
import com.kwai.cache.CacheSessionListener.Util;
import com.kwai.player.debuginfo.model.AppVodQosDebugInfoNew;
import com.kwai.player.debuginfo.model.KwaiPlayerDebugInfo;

import java.util.Locale;

import tv.danmaku.ijk.media.player.R;
import tv.danmaku.ijk.media.player.R2;

class VodViewHolder extends DefaultViewHolder {

    private static final String TAG = "VodViewHolder";

    @BindView(R2.id.leaf_chart_cache_speed) LeafLineChart mCacheSpeedChart;
    /**
     * Not bound by ButterKnife; it is created only in reset(), so it stays null until show() or
     * reset() has run.
     */
    CacheSpeedChartHelper mCacheSpeedChartHelper;
    @BindView(R2.id.kwai_player_debug_info_vod_runtime) View mDebugInfoVodRuntime;
    @BindView(R2.id.layout_root_debug_info_vod_static_detail) View mDebugInfoVodStaticDetail;
    @BindView(R2.id.tv_val_media_type) TextView mMediaType;
    @BindView(R2.id.tv_val_player_status) TextView mTvPlayerStatus;
    @BindView(R2.id.tv_val_meta_video_codec) TextView mTvVideoCodec;
    @BindView(R2.id.tv_val_meta_audio_codec) TextView mTvAudioCodec;
    @BindView(R2.id.tv_val_meta_dimen_fps_kps) TextView mTvDimenFpsKps;
    @BindView(R2.id.tv_val_host_ip) TextView mTvHostIp;
    @BindView(R2.id.tv_val_uri) TextView mTvUri;
    @BindView(R2.id.tv_val_playing_uri) TextView mTvPlayingUri;
    @BindView(R2.id.tv_val_meta_comment) TextView mTvMetaComment;
    @BindView(R2.id.tv_val_caching_info) TextView mTvCachingInfo;
    @BindView(R2.id.tv_val_cache_total_space_info) TextView mTvCacheTotalSpace;
    @BindView(R2.id.tv_val_preload) TextView mTvPreLoad;
    @BindView(R2.id.pb_total_cache_ratio) ProgressBar mPbTotalCacheRatio;
    @BindView(R2.id.pb_play_progress) ProgressBar mPbPlayProgress;
    @BindView(R2.id.pb_cur_dl_progress) ProgressBar mPbCurrentDownloadProgress;
    @BindView(R2.id.kwai_player_debug_info_vod_root) View mRootDebugInfo;
    @BindView(R2.id.tv_val_position_duration) TextView mTvPosiotionDuration;
    @BindView(R2.id.tv_val_prepare) TextView mTvPrepare;
    @BindView(R2.id.tv_val_first_render) TextView mTvFirstRender;
    @BindView(R2.id.tv_val_video_packet_info) TextView mVideoPacketInfo;
    @BindView(R2.id.tv_val_audio_packet_info) TextView mAudioPacketInfo;
    @BindView(R2.id.tv_val_download_status) TextView mTvDownloadStatus;
    @BindView(R2.id.tv_section_native_cache) TextView mSectionNativeCache;

    private final Context mContext;
    /**
     * Binary units; byte counts are divided by these for display.
     */
    private static final int MB = 1024 * 1024;
    private static final int KB = 1024;
    /**
     * Static, so one value is shared by every instance; it is 0 until render() gets a positive
     * limit, which is then kept.
     */
    private static long sNativeCacheLimitBytes;

    /**
     * Binding has to happen before initViews, which reads the bound section views.
     */
    public VodViewHolder(Context context, View rootView, AttributeSet attrs) {
        mContext = context;
        ButterKnife.bind(this, rootView);
        initViews();
    }

    /**
     * Disabling does not change visibility; updateStatusToDebugInfoView controls which section
     * shows.
     */
    private void initViews() {
        mDebugInfoVodStaticDetail.setEnabled(false);
        mDebugInfoVodRuntime.setEnabled(false);
    }

    @Override
    void show() {
        reset();
        mRootDebugInfo.setVisibility(View.VISIBLE);
    }

    @Override
    void hide() {
        mRootDebugInfo.setVisibility(View.GONE);
    }

    @Override
    public void reset() {
        mMediaType.setText(R.string.default_na_value);
        mTvHostIp.setText(R.string.default_na_value);
        mTvPreLoad.setText(R.string.default_na_value);
        mTvDimenFpsKps.setText(R.string.default_na_value);
        mTvVideoCodec.setText(R.string.default_na_value);
        mTvAudioCodec.setText(R.string.default_na_value);
        mTvPrepare.setText(R.string.default_na_value);
        mTvFirstRender.setText(R.string.default_na_value);
        mTvPlayerStatus.setText(R.string.default_na_value);
        mTvPosiotionDuration.setText(R.string.default_na_value);
        mVideoPacketInfo.setText(R.string.default_na_value);
        mAudioPacketInfo.setText(R.string.default_na_value);
        mTvCacheTotalSpace.setText(R.string.default_na_value);
        mTvCachingInfo.setText(R.string.default_na_value);
        mTvPlayingUri.setText(R.string.default_na_value);
        mTvUri.setText(R.string.default_na_value);
        mTvMetaComment.setText(R.string.default_na_value);

        mPbPlayProgress.setProgress(0);
        mPbCurrentDownloadProgress.setProgress(0);

        mSectionNativeCache.setText(R.string.section_cache_used);
        mCacheSpeedChartHelper = new CacheSpeedChartHelper(mContext.getResources(), mCacheSpeedChart);
        mCacheSpeedChart.setVisibility(View.GONE);// 隐藏测速图表，缓存开启后再显示
        // These two hide along with the chart and reappear with it the first time render() sees
        // cacheEnabled.
        mTvDownloadStatus.setVisibility(View.GONE);
        mTvCachingInfo.setVisibility(View.GONE);
    }

    @Override
    public void updateStatusToDebugInfoView(int mDebugInfoGlobalStatus) {
        switch (mDebugInfoGlobalStatus) {
            case 0:
                mDebugInfoVodRuntime.setVisibility(View.VISIBLE);
                mDebugInfoVodStaticDetail.setVisibility(View.GONE);
                break;

            case 1:
                mDebugInfoVodRuntime.setVisibility(View.GONE);
                mDebugInfoVodStaticDetail.setVisibility(View.VISIBLE);
                break;

            case 2:
                mDebugInfoVodRuntime.setVisibility(View.GONE);
                mDebugInfoVodStaticDetail.setVisibility(View.GONE);
                break;

            default:
                Log.e(TAG, String.format(Locale.US, "updateStatusToDebugInfoView(), mDebugInfoGlobalStatus(%d) 状态错误", mDebugInfoGlobalStatus));
                break;
        }
    }

    @Override
    public void setReportIntervalMs(long intervalMs) {
        mCacheSpeedChartHelper.setReportIntervalMs(intervalMs);
    }

    @Override
    public void render(KwaiPlayerDebugInfo debugInfo) {
        // This label is replaced below when VOD info is present. When it is null, only this label
        // changes and every other field keeps its previous value.
        mMediaType.setText("普通直播");
        AppVodQosDebugInfoNew appVodDebugInfo = debugInfo.mAppVodQosDebugInfo;
        if (appVodDebugInfo != null) {
            mMediaType.setText("短视频");
            // HttpDns counts as used when host is non-null; a null serverIp prints as empty, while
            // a null domain prints as "null" through %s.
            mTvHostIp.setText(String.format(Locale.US, "HttpDns:%s | %s | %s",
                    appVodDebugInfo.host == null ? "未使用" : "使用",
                    appVodDebugInfo.domain,
                    appVodDebugInfo.serverIp == null ? "" : appVodDebugInfo.serverIp));

            // Text colour is set only in this branch, so when preload is off the previous colour
            // stays.
            if (appVodDebugInfo.usePreLoad) {
                mTvPreLoad.setText(String.format(Locale.US, "%dms | %s | 运行中Player个数:%d",
                        appVodDebugInfo.preLoadMs,
                        appVodDebugInfo.preLoadFinish ? "完成" : "未完成",
                        appVodDebugInfo.alivePlayerCnt));
                mTvPreLoad.setTextColor(appVodDebugInfo.preLoadFinish ? mContext.getResources().getColor(R.color.status_finished) : mContext.getResources().getColor(R.color.status_fail));
            } else {
                mTvPreLoad.setText("未开启");
            }

            // Integer division, so a bitrate of 2048000 shows as 2000kbps.
            mTvDimenFpsKps.setText(String.format(Locale.US, "%dx%d | fps:%4.1f | 码流:%dkbps",
                    appVodDebugInfo.metaWidth, appVodDebugInfo.metaHeight, appVodDebugInfo.metaFps, appVodDebugInfo.bitrate / KB));

            mTvVideoCodec.setText(appVodDebugInfo.metaVideoDecoderInfo);
            mTvAudioCodec.setText(appVodDebugInfo.metaAudioDecoderInfo);
            mTvFirstRender.setText(String.format(Locale.US, "%dms", appVodDebugInfo.totalCostFirstScreen));
            mTvPlayerStatus.setText(String.format(Locale.US, "%s | Loop:%s",
                    appVodDebugInfo.currentState, appVodDebugInfo.ffpLoopCnt == 0 ? "无限" : String.valueOf(appVodDebugInfo.ffpLoopCnt)));
            // Multiplying by 100L first keeps the arithmetic in long and avoids truncating to 0;
            // for example 30000 of 120000 ms gives 25. A non-positive duration gives 0 rather than
            // dividing by zero.
            mPbPlayProgress.setProgress(appVodDebugInfo.metaDurationMs <= 0 ? 0 : (int) (appVodDebugInfo.currentPossionMs * 100L / appVodDebugInfo.metaDurationMs));

            // Uses the larger of the video and audio queue durations as the buffered amount.
            int mediaBufferDurationMs = appVodDebugInfo.videoQueueBufferDurationMs > appVodDebugInfo.audioQueueBufferDurationMs ?
                    appVodDebugInfo.videoQueueBufferDurationMs : appVodDebugInfo.audioQueueBufferDurationMs;

            // Secondary progress is position plus buffer; for example (30000 + 5000) * 100 /
            // 120000 = 29.
            mPbPlayProgress.setSecondaryProgress(appVodDebugInfo.metaDurationMs <= 0 ? 0 : (int) ((appVodDebugInfo.currentPossionMs + mediaBufferDurationMs) * 100L / appVodDebugInfo.metaDurationMs));

            // 播放进度，已播放进度/视频总时长
            mTvPosiotionDuration.setText(String.format(Locale.US, "%3.2fs/%3.2fs", appVodDebugInfo.currentPossionMs / 1000f, appVodDebugInfo.metaDurationMs / 1000f));

            mVideoPacketInfo.setText(String.format(Locale.US, "%3.1fs | %3.1fKB | 丢帧:%d", appVodDebugInfo.videoQueueBufferDurationMs / 1000f,
                    appVodDebugInfo.videoQueueBufferBytes / (float) KB, appVodDebugInfo.videoFrameDropCnt));

            // preRead is in whole seconds through integer division, so 2500 ms shows as 2s.
            mAudioPacketInfo.setText(String.format(Locale.US, "%3.1fs | %3.1fKB | 丢帧:%d | preRead:%ds", appVodDebugInfo.audioQueueBufferDurationMs / 1000f,
                    appVodDebugInfo.audioQueueBufferBytes / (float) KB, appVodDebugInfo.audioFrameDropCnt, appVodDebugInfo.configPreReadDurMs / 1000));

            // NativeCache，Native整个视频缓存已用的空间。
            if (sNativeCacheLimitBytes <= 0) {
                // 通过sNativeCacheLimitBytes静态变量接收native总缓存空间，只保存第一次取到的有效值。
                sNativeCacheLimitBytes = AwesomeCache.getCacheBytesLimit();
            }
            // Read fresh on every render, unlike the limit, which is fetched only once.
            long totalCachedBytes = AwesomeCache.getCachedBytes();
            // For example, 50 MB cached of a 200 MB limit gives 25; a limit that is still 0 gives
            // 0.
            mPbTotalCacheRatio.setProgress(sNativeCacheLimitBytes <= 0 ? 0 : (int) (totalCachedBytes * 100 / sNativeCacheLimitBytes));
            // The used space keeps two decimals, while the limit is truncated to whole MB.
            mTvCacheTotalSpace.setText(String.format(Locale.US, "%.2fMB/%dMB",
                    1.0f * totalCachedBytes / MB, sNativeCacheLimitBytes / MB));

            // 当前视频缓存下载进度，总字节数未知时进度为0。
            mPbCurrentDownloadProgress.setProgress(appVodDebugInfo.cacheTotalBytes <= 0 ? 0 : appVodDebugInfo.cacheDownloadedBytes * 100 / appVodDebugInfo.cacheTotalBytes);

            mTvCachingInfo.setText(String.format(Locale.US, "%4.2fMB/%4.2fMB",
                    (1.0f * appVodDebugInfo.cacheDownloadedBytes) / MB, (1.0f * appVodDebugInfo.cacheTotalBytes) / MB));

            // The visibility check makes this setup run only once per reset() cycle, because
            // reset() hides the chart again.
            if (appVodDebugInfo.cacheEnabled) {
                if (mCacheSpeedChart.getVisibility() != View.VISIBLE) {
                    mCacheSpeedChart.setVisibility(View.VISIBLE);
                    mCacheSpeedChart.h();
                    mTvDownloadStatus.setVisibility(View.VISIBLE);
                    mTvCachingInfo.setVisibility(View.VISIBLE);
                }

                // Checked in order: an error, unless stop reason is 1; reading from a cached file;
                // stop reason 1; otherwise downloading. In the two middle cases only the colour
                // changes and the text keeps its last value.
                if (appVodDebugInfo.cacheErrorCode != 0 && appVodDebugInfo.cacheStopReason != 1) {
                    mTvDownloadStatus.setTextColor(mContext.getResources().getColor(R.color.debug_info_download_status_fail));
                    mTvDownloadStatus.setText(String.format(Locale.US, "错误码:%d,错误原因:%s", appVodDebugInfo.cacheErrorCode, Util.stopReasonToString(appVodDebugInfo.cacheStopReason)));
                } else if (appVodDebugInfo.cacheIsReadingCachedFile) {
                    mTvDownloadStatus.setTextColor(mContext.getResources().getColor(R.color.debug_info_download_status_finish));
                } else if (appVodDebugInfo.cacheStopReason == 1) {
                    mTvDownloadStatus.setTextColor(mContext.getResources().getColor(R.color.debug_info_download_status_finish));
                } else {
                    mTvDownloadStatus.setTextColor(mContext.getResources().getColor(R.color.debug_info_download_status_downloading));
                    mTvDownloadStatus.setText(String.format(Locale.US, "瞬度:%d kbps，均速:%d kbps，测速:%d kbps",
                            appVodDebugInfo.cacheCalculatedDownloadSpeedKbps, appVodDebugInfo.cacheAvgDownloadSpeedKbps, appVodDebugInfo.cacheMarkSpeedKbps));
                    // Only the downloading case feeds the chart, and it appends the current speed
                    // rather than any of the three speeds shown in the text.
                    mCacheSpeedChartHelper.appendSpeed(appVodDebugInfo.cacheCurrentDownloadSpeedKbps);
                }
            }
            // These are set whether or not caching is enabled.
            mTvPlayingUri.setText(appVodDebugInfo.cacheCurrentReadingUri);
            mTvUri.setText(appVodDebugInfo.url);
            mTvMetaComment.setText(appVodDebugInfo.metaComment);
        }
    }
}
