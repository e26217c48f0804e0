/*
 * Fills the basic VOD debug page from one KwaiPlayerDebugInfo snapshot. The constructor binds the
 * page root and the child views once through initComponent. render reads mAppVodQosDebugInfo and
 * mPlayerApplyConfig and writes formatted text, progress and colours into those views. reset puts
 * most of them back to the n/a placeholder. setProductContext supplies optional retry text that
 * render prefers over the player's own retry counters.
 */
package com.kwai.video.kwaiplayer_debug_tools.view_model.vod;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kwai.player.debuginfo.model.AppVodQosDebugInfoNew;
import com.kwai.player.debuginfo.model.KwaiPlayerDebugInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.video.kwaiplayer_debug_tools.view_model.PlayerViewModel;
import com.kwai.video.player.kwai_player.ProductContext;

import java.util.Locale;

public class PlayerVodSubBasicInfoViewModel extends PlayerViewModel {

    public TextView mMediaType;
    public TextView mInputUrl;
    public TextView mTvExtraAppInfo;
    public TextView mTvSdkVer;

    //视频信息
    public TextView mSizeInfo;
    public TextView mTvDimenFpsKps;
    public TextView mTvVideoCodec;
    public TextView mTvAudioCodec;
    public TextView mTvMetaComment;

    public TextView mTvPlayerStatus;
    public ProgressBar mPbPlayProgress;
    public TextView mTvPosiotionDuration;
    public TextView mTvFirstRender;
    public TextView mTvDropFrame;
    public TextView mTvBlockInfo;
    public TextView mTvPlayInfo;
    public TextView mTvRetryInfo;
    public ProductContext mProductContext;

    public TextView mTvStartConfig;

    public TextView mTvStartPlayBlockStatus;

    public TextView mTvDccAlgStatus;

    public static long stallTimeMs = 0;
    public static int stallCount = 0;

    public PlayerVodSubBasicInfoViewModel(Context context, View mainView) {
        super(context, mainView.findViewById(R.id.kwai_player_debug_info_vod_basic));
        initComponent(mainView);
    }

    public final void initComponent(View mainView) {
        if (PatchProxy.applyVoidOneRefs(mainView, this, PlayerVodSubBasicInfoViewModel.class, "1")) {
            return;
        }
        mMediaType = mainView.findViewById(R.id.tv_val_media_type);
        mInputUrl = mainView.findViewById(R.id.tv_val_input_url);
        mTvExtraAppInfo = mainView.findViewById(R.id.tv_val_extra_info_of_app);
        mTvSdkVer = mainView.findViewById(R.id.tv_val_sdk_version);

        mSizeInfo = mainView.findViewById(R.id.tv_val_size_info);
        mTvDimenFpsKps = mainView.findViewById(R.id.tv_val_meta_dimen_fps_kps);
        mTvVideoCodec = mainView.findViewById(R.id.tv_val_meta_video_codec);
        mTvAudioCodec = mainView.findViewById(R.id.tv_val_meta_audio_codec);
        mTvMetaComment = mainView.findViewById(R.id.tv_val_meta_comment);

        mTvPlayerStatus = mainView.findViewById(R.id.tv_val_player_status);
        mPbPlayProgress = mainView.findViewById(R.id.pb_play_progress);
        mTvPosiotionDuration = mainView.findViewById(R.id.tv_val_position_duration);
        mTvFirstRender = mainView.findViewById(R.id.tv_val_first_render);
        mTvBlockInfo = mainView.findViewById(R.id.tv_val_block_info);
        mTvDropFrame = mainView.findViewById(R.id.tv_val_drop_frame);
        mTvPlayInfo = mainView.findViewById(R.id.tv_val_play_info);
        mTvRetryInfo = mainView.findViewById(R.id.tv_val_retry_info_basic_vod);

        mTvStartConfig = mainView.findViewById(R.id.tv_val_start_config);
        mTvStartPlayBlockStatus = mainView.findViewById(R.id.tv_val_start_play_block_status);
        mTvDccAlgStatus = mainView.findViewById(R.id.tv_val_dcc_alg_status);
    }

    /**
     * Treats the source as HLS when the input URL contains "m3u8" anywhere, including inside a
     * query string. A null URL counts as non-HLS, which render labels MP4. mPlayerApplyConfig
     * itself is read without a null check.
     */
    public final boolean isHls(KwaiPlayerDebugInfo info) {
        Object patchResult = PatchProxy.applyOneRefs(info, this, PlayerVodSubBasicInfoViewModel.class, "4");
        // Any result other than the PatchProxyResult.class marker is returned directly as the
        // answer.
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        String inputUrl = info.mPlayerApplyConfig.inputUrl;
        if (inputUrl != null) {
            return inputUrl.contains("m3u8");
        } else {
            return false;
        }
    }

    @Override
    public void render(KwaiPlayerDebugInfo info) {
        if (PatchProxy.applyVoidOneRefs(info, this, PlayerVodSubBasicInfoViewModel.class, "2")) {
            return;
        }
        // The live label is written first. When there is no VOD QoS data, the page then still
        // shows a media type instead of stale VOD text.
        mMediaType.setText("普通直播");
        AppVodQosDebugInfoNew qos = info.mAppVodQosDebugInfo;
        if (qos == null) {
            return;
        }
        mMediaType.setText(String.format(Locale.US,
                "点播[%s] | 转码类型 : %s | 协议：%s",
                ((isHls(info)) ? "HLS" : "MP4"),
                qos.transcodeType, qos.httpVersion));
        mInputUrl.setText(info.mPlayerApplyConfig.inputUrl);

        mTvSdkVer.setText(info.mSdkVersion);

        mSizeInfo.setText(String.format(Locale.US, "[D: %sx%s] [V: %sx%s]",
                qos.deviceWidth,
                qos.deviceHeight,
                qos.viewWidth,
                qos.viewHeight));

        // allExtraCombineInfo comes from the base class. In the stream line below, bitrate is
        // divided by 1000 to get kbps, so 2500000 shows as 2500. metaFps must be a floating type
        // for %4.1f.
        mTvExtraAppInfo.setText(allExtraCombineInfo());
        /// stream 信息
        mTvDimenFpsKps.setText(String.format(Locale.US, "%dx%d | fps:%4.1f | 总码率:%d kbps",
                qos.metaWidth,
                qos.metaHeight,
                qos.metaFps,
                qos.bitrate / 1000L));
        mTvVideoCodec.setText(qos.metaVideoDecoderInfo);
        mTvAudioCodec.setText(qos.metaAudioDecoderInfo);
        mTvMetaComment.setText(qos.metaComment);

        // A loop count of 0 is shown as unlimited ("无限"); any other count is printed as its
        // number.
        mTvPlayerStatus.setText(String.format(Locale.US, "%s | Loop:%s | %s",
                qos.currentState,
                qos.ffpLoopCnt == 0 ? "无限" : String.valueOf(qos.ffpLoopCnt),
                qos.fullErrorMsg));

        // progress
        mPbPlayProgress.setProgress((int) (qos.metaDurationMs <= 0 ? 0 : qos.currentPositionMs * 100L / qos.metaDurationMs));
        // The primary bar above is the position as a percent of duration, and 0 when the duration
        // is not positive: 30000 of 120000 ms gives 25. The secondary bar is the buffered share,
        // computed the same way, and stays 0 unless both durations are positive.
        int buffering = 0;
        if (qos.playableDurationMs > 0 && qos.metaDurationMs > 0) {
            buffering = (int) (qos.playableDurationMs * 100 / qos.metaDurationMs);
        }
        // Anything from 91 percent up is drawn as full. For example, 110000 of 120000 ms gives 91,
        // which becomes 100.
        if (buffering >= 91) {
            buffering = 100;
        }
        mPbPlayProgress.setSecondaryProgress(buffering);
        // Milliseconds are divided as floats, so 1500 ms and 60000 ms print as "1.50s/60.00s".
        mTvPosiotionDuration.setText(String.format(Locale.US, "%3.2fs/%3.2fs",
                qos.currentPositionMs / (float) 1000, qos.metaDurationMs / (float)1000));
        mTvFirstRender.setText(String.format(Locale.US, "%dms", qos.firstScreenWithoutAppCost));
        /// block info dropFrame
        mTvBlockInfo.setText(qos.blockStatus);
        mTvDropFrame.setText(qos.dropFrame);

        // playSeq&retry
        mTvPlayInfo.setText(String.format(Locale.US, "[sessionId: %d][playIndex: %d]",
                info.mPlayerApplyConfig.sessionId, info.mPlayerApplyConfig.playIndex));
        // Retry text from the ProductContext takes precedence when one is set and its retryInfo is
        // non-empty.
        StringBuilder retryInfoSb = new StringBuilder();
        if (mProductContext != null) {
            if (mProductContext.retryInfo != null) {
                retryInfoSb.append(mProductContext.retryInfo);
            }
        }
        // Only when no product retry text was added does the page fall back to the player's active
        // and passive counts, plus its retry detail if present.
        if (retryInfoSb.length() <= 0) {
            retryInfoSb.append(String.format(Locale.US, "[active: %d][inactive: %d]", qos.activeRetryCnt,
                    qos.passiveRetryCnt));
            if (!TextUtils.isEmpty(qos.retryDetail)) {
                retryInfoSb.append(String.format(Locale.US, "\nplayer: %s", qos.retryDetail));
            }
        }
        // CDN retry info is appended in both cases, on its own line.
        if (!TextUtils.isEmpty(qos.cdnRetryInfo)) {
            retryInfoSb.append(String.format(Locale.US, "\n%s", qos.cdnRetryInfo));
        }
        mTvRetryInfo.setText(retryInfoSb.toString());

        // Only 1 and 2 are mapped; 0 and any other value keep the default label.
        String startStrategy = "startOnPrepread";
        if (qos.startStrategy == 1) {
            startStrategy = "PreDecode";
        } else if (qos.startStrategy == 2) {
            startStrategy = "PreLoad-已废弃";
        }
        mTvStartConfig.setText(String.format(Locale.US, "[预加载播放器:%s][quickStart:%s][启播参数:%s][Player内核个数:%d]",
                qos.isPreloadPlayer ? "YES" : "NO", qos.quickStart ? "YES" : "NO", startStrategy, qos.alivePlayerCnt));
        // The colour shows whether the start-play block was used (finish colour) or not (disabled
        // colour); the status text itself comes from qos.
        mTvStartPlayBlockStatus.setTextColor(mContext.getResources().getColor(qos.startPlayBlockUsed ? R.color.debug_info_download_status_finish : R.color.status_disabled));
        mTvStartPlayBlockStatus.setText(qos.startPlayBlockStatus);
        // With DCC configured, the colour shows whether the algorithm was used (finished) or not
        // (fail). Without configuration the text is plain white regardless of dccAlgUsed.
        if (qos.dccAlgConfigEnabled) {
            mTvDccAlgStatus.setTextColor(mContext.getResources().getColor(qos.dccAlgUsed ? R.color.status_finished : R.color.status_fail));
        } else {
            mTvDccAlgStatus.setTextColor(mContext.getResources().getColor(R.color.kp_text_white));
        }
        mTvDccAlgStatus.setText(qos.dccAlgStatus);
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, PlayerVodSubBasicInfoViewModel.class, "3")) {
            return;
        }
        // Size, SDK version, play info, retry, DCC status and the secondary progress are not
        // touched here and keep their last values until the next render.
        mMediaType.setText(R.string.default_na_value);
        mInputUrl.setText(R.string.default_na_value);
        mTvExtraAppInfo.setText("无");
        mTvDimenFpsKps.setText(R.string.default_na_value);
        mTvVideoCodec.setText(R.string.default_na_value);
        mTvAudioCodec.setText(R.string.default_na_value);
        mTvMetaComment.setText(R.string.default_na_value);
        mPbPlayProgress.setProgress(0);
        mTvStartPlayBlockStatus.setText(R.string.default_na_value);
        mTvFirstRender.setText(R.string.default_na_value);
        mTvPlayerStatus.setText(R.string.default_na_value);
        mTvBlockInfo.setText(R.string.default_na_value);
        mTvDropFrame.setText(R.string.default_na_value);
        mTvPosiotionDuration.setText(R.string.default_na_value);
        mTvStartConfig.setText(R.string.default_na_value);
    }

    @Override
    public int getPageType() {
        // Fixed page type; the VOD pages shown use 1, 2, 4 and 5, one each.
        return 1;
    }

    @Override
    public void setProductContext(ProductContext productContext) {
        // May stay null; render checks for that before reading retryInfo.
        mProductContext = productContext;
    }
}
