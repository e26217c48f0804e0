/*
 * Fills the basic live-playback section, reported as page type 7, from a snapshot's
 * AppLiveQosDebugInfoNew. The constructor passes the section's container to the base class and
 * then looks up each text view. render writes one field per view and builds two multi-line texts:
 * one for resolution, frame rate, speed and bitrate, and one for delays. Network speed for
 * single-bitrate streams is computed from the change in downloaded size since the previous render.
 * That needs the sample fields kept between calls, so render must run repeatedly on the same
 * instance.
 */
package com.kwai.video.kwaiplayer_debug_tools.view_model.live;

import android.content.Context;
import android.os.SystemClock;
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

public class PlayerLiveSubBasicInfoViewModel extends PlayerViewModel {
    public TextView mMediaType;
    public TextView mInputUrl;
    public TextView mTvSdkVer;

    public TextView mTvBasic;
    public TextView mTvVideoCodec;
    public TextView mTvAudioCodec;
    public TextView mTvPlayInfo;
    public TextView mTvFirstRender;
    public TextView mTvBlockInfo;
    public TextView mTvFirstScreenDrop;
    public TextView mTvTotalDrop;
    public TextView mTvDelay;
    public TextView mTvHostInfo;
    public TextView mTvVencInit;
    public TextView mTvaencInit;
    public TextView mTvVencDynamic;

    public TextView mTvComment;
    public TextView mTvEncryptedLive;
    public TextView mTvTscInfo;
    public TextView mTvVideoExtraInfo;
    public TextView mDeviceType;

    /**
     * Values kept from the previous render, used to turn cumulative totals into per-interval
     * rates.
     */
    public long lastDecodedDataSize;
    public long lastSampleTime;
    public long lastTotalDataSize;

    public PlayerLiveSubBasicInfoViewModel(Context context, View rootView) {
        // The base root is the basic-info section, so setShow toggles only this part.
        super(context, rootView.findViewById(R.id.kwai_player_debug_info_live_basic));

        initComponent(rootView);
    }

    public final void initComponent(View rootView) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, PlayerLiveSubBasicInfoViewModel.class, "1")) {
            return ;
        }

        mMediaType = rootView.findViewById(R.id.tv_val_media_type_live);
        mDeviceType = rootView.findViewById(R.id.tv_val_device_type_live);
        mInputUrl = rootView.findViewById(R.id.tv_val_input_url_live);

        mTvSdkVer = rootView.findViewById(R.id.tv_val_sdk_version_live);
        mTvBasic = rootView.findViewById(R.id.tv_val_basic_live);

        mTvVideoCodec = rootView.findViewById(R.id.tv_val_meta_video_codec_live);
        mTvAudioCodec = rootView.findViewById(R.id.tv_val_meta_audio_codec_live);
        mTvPlayInfo = rootView.findViewById(R.id.tv_val_play_info_live_basic);
        mTvFirstRender = rootView.findViewById(R.id.tv_val_first_render_live);
        mTvBlockInfo = rootView.findViewById(R.id.tv_val_block_info_live);
        mTvFirstScreenDrop = rootView.findViewById(R.id.tv_val_first_screen_drop_live);
        mTvTotalDrop = rootView.findViewById(R.id.tv_val_total_drop_live);
        mTvDelay = rootView.findViewById(R.id.tv_delay_live);
        mTvHostInfo = rootView.findViewById(R.id.tv_host_info_live);
        mTvVencInit = rootView.findViewById(R.id.tv_venc_init_live);
        mTvaencInit = rootView.findViewById(R.id.tv_aenc_init_live);
        mTvVencDynamic = rootView.findViewById(R.id.tv_venc_dynamic_live);
        mTvComment = rootView.findViewById(R.id.tv_comment_live);
        mTvEncryptedLive = rootView.findViewById(R.id.tv_encrypted_live);
        mTvTscInfo = rootView.findViewById(R.id.tv_tsc_info);
        mTvVideoExtraInfo = rootView.findViewById(R.id.tv_video_extra_info);
    }


    @Override
    public int getPageType() {
        return 7;
    }

    @Override
    public void render(KwaiPlayerDebugInfo snapshotInfo) {
        if (PatchProxy.applyVoidOneRefs(snapshotInfo, this, PlayerLiveSubBasicInfoViewModel.class, "2")) {
            return ;
        }

        AppLiveQosDebugInfoNew liveQoSInfo = snapshotInfo.mAppLiveQosDebugInfoNew;

        // Without live QoS data the views keep their last text.
        if (liveQoSInfo == null) {
            return;
        }

        // Multi-bitrate (manifest) streams get a different label that includes mediaTypeAppend,
        // with null shown as "". Both labels append the protocol version.
        if (liveQoSInfo.isLiveManifest){//多码率
            mMediaType.setText(String.format("直播多码率%s|协议:%s",
                    liveQoSInfo.mediaTypeAppend==null?"":liveQoSInfo.mediaTypeAppend,
                    liveQoSInfo.protocolVersion));
        }else{//无多码率
            mMediaType.setText(String.format("普通直播|协议:%s",
                    liveQoSInfo.protocolVersion));
        }
        mDeviceType.setText(liveQoSInfo.getDeviceType());
        mInputUrl.setText(liveQoSInfo.playUrl);

        mTvSdkVer.setText(snapshotInfo.mSdkVersion);
        mTvBasic.setText(getVideoBasicInfo(liveQoSInfo));
        mTvVideoCodec.setText(liveQoSInfo.videoDecoder);
        mTvAudioCodec.setText(liveQoSInfo.audioDecoder);
        // mPlayerApplyConfig is read without a null check, so every snapshot that reaches this
        // line must carry it.
        mTvPlayInfo.setText(String.format(Locale.US, "[sessionId: %d]", snapshotInfo.mPlayerApplyConfig.sessionId));
        mTvFirstRender.setText(String.format(Locale.US, "%dms", liveQoSInfo.firstScreenTimeTotal));
        // Overall block count and duration come first, then the video-only ones, e.g. "3次 | 1200ms
        // | 1次 | 400ms".
        mTvBlockInfo.setText(String.format(Locale.US, "%d次 | %dms | %d次 | %dms",
                liveQoSInfo.blockCnt, liveQoSInfo.blockDuration,
                liveQoSInfo.videoBlockCnt, liveQoSInfo.videoBlockDuration));
        mTvFirstScreenDrop.setText(String.format(Locale.US, "%dms", liveQoSInfo.firstScreenTimeDroppedDuration));
        mTvTotalDrop.setText(String.format(Locale.US, "%dms", liveQoSInfo.totalDroppedDuration));
        mTvDelay.setText(getDelayInfo(liveQoSInfo));
        mTvHostInfo.setText(liveQoSInfo.hostInfo);
        mTvVencInit.setText(liveQoSInfo.vencInit);
        mTvaencInit.setText(liveQoSInfo.aencInit);
        mTvVencDynamic.setText(liveQoSInfo.vencDynamic);
        mTvComment.setText(liveQoSInfo.comment);
        mTvEncryptedLive.setText(liveQoSInfo.isLiveEncrypted ? "yes" : "no");
        mTvTscInfo.setText(liveQoSInfo.tscInfo);
        mTvVideoExtraInfo.setText(liveQoSInfo.videoExtraInfo);
    }

    public final String getVideoBasicInfo(AppLiveQosDebugInfoNew liveQoSInfo) {
        Object result = PatchProxy.applyOneRefs(liveQoSInfo, this, PlayerLiveSubBasicInfoViewModel.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // Lines are separated by "\n"; the last bitrate line has no trailing newline.
        StringWriter sw = new StringWriter();

        //分辨率 + 帧率 + 网速 + 码率
        sw.append(String.format(Locale.US, "分辨率 : %dx%d\n", liveQoSInfo.width, liveQoSInfo.height));
        sw.append(String.format(Locale.US, "实时帧率 : %.2f/%.2f/%.2f\n",
                liveQoSInfo.videoReadFramesPerSecond, liveQoSInfo.videoDecodeFramesPerSecond, liveQoSInfo.videoDisplayFramesPerSecond));

        // The gap since the previous sample is measured on the monotonic clock, so wall-clock
        // changes do not distort it.
        long curTime = SystemClock.elapsedRealtime();
        long lastSampleDiff = curTime - lastSampleTime;

        // Manifest streams show the two bandwidth figures reported by the player; other streams
        // get a speed computed here.
        if (liveQoSInfo.isLiveManifest) {
            sw.append("实时网速 : " + liveQoSInfo.kflvBandwidthCurrent + "/" +
                    liveQoSInfo.kflvBandwidthFragment + " kb/s\n");
        } else {
            // On the first call lastSampleTime is still 0, so no speed line is written and only
            // the baseline is recorded.
            if (lastSampleTime > 0) {
                // KB gained times 8000 divided by milliseconds gives kilobits per second. For
                // example, 512 KB more over 2000 ms gives 512*8000/2000 = 2048.00 kb/s. A zero gap
                // divides a float by zero, giving Infinity, or NaN if nothing was gained.
                float speed = (liveQoSInfo.totalDataSize / KB - lastTotalDataSize) * 8000f / lastSampleDiff;
                sw.append("实时网速 : " + String.format(Locale.US, "%.2f ", speed) + "kb/s\n");
            }
            // The baseline is kept in KB and is refreshed only for non-manifest streams.
            lastTotalDataSize = liveQoSInfo.totalDataSize / KB;
        }

        // The clock is read again here instead of reusing curTime, so the next gap starts after
        // this formatting.
        lastSampleTime = SystemClock.elapsedRealtime();
        sw.append("Video码率 : " + liveQoSInfo.videoBitrate + " kbps\n");
        sw.append("Audio码率 : " + liveQoSInfo.audioBitrate + " kbps");
        lastDecodedDataSize = liveQoSInfo.decodedDataSize;
        return sw.toString();
    }

    public final String getDelayInfo(AppLiveQosDebugInfoNew liveQoSInfo) {
        Object result = PatchProxy.applyOneRefs(liveQoSInfo, this, PlayerLiveSubBasicInfoViewModel.class, "6");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        StringWriter delayInfo = new StringWriter();
        // Audio delay goes on one line and the four video delay stages on the next, in the order
        // shown.
        delayInfo.append(String.format(Locale.US, "Audio=%s\n", formatedDurationMilli(liveQoSInfo.audioDelay)));
        delayInfo.append(String.format(Locale.US, "Video=[%s, %s, %s, %s]",
                formatedDurationMilli(liveQoSInfo.videoDelayRecv), formatedDurationMilli(liveQoSInfo.videoDelayBefDec),
                formatedDurationMilli(liveQoSInfo.videoDelayAftDec), formatedDurationMilli(liveQoSInfo.videoDelayRender)));
        return delayInfo.toString();
    }

    /**
     * Values of 1000 or more are shown in seconds with two decimals, e.g. 1500 gives "1.50s".
     * Smaller values, including negative ones, stay in milliseconds, e.g. 999 gives "999ms".
     */
    public static String formatedDurationMilli(long duration) {
        if (PatchProxy.isSupport(PlayerLiveSubBasicInfoViewModel.class)) {
            Object result = PatchProxy.applyOneRefs(duration, null, PlayerLiveSubBasicInfoViewModel.class, "5");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }

        if (duration >= 1000) {
            return String.format(Locale.US, "%.2fs", duration / 1000f);
        } else {
            return String.format(Locale.US, "%dms", duration);
        }
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, PlayerLiveSubBasicInfoViewModel.class, "3")) {
            return ;
        }

        // Only the media type and URL are cleared. The other views and the speed baseline fields
        // keep their last values, so the next speed sample still compares against the old
        // baseline.
        mMediaType.setText(R.string.default_na_value);
        mInputUrl.setText(R.string.default_na_value);
    }
}
