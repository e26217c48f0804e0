/*
 * Snapshot of player quality figures, read from a Bundle by fromBundle.
 */
package com.kwai.player.qos;

import android.os.Bundle;

public class QosStats {
    //===========================================================// 音视频缓冲

    /** 音频缓冲字节数 */
    public int audioBufferBytes = 0;
    /** 音频缓冲时长 */
    public int audioBufferTime = 0;
    /** 音频数据总大小 */
    public long audioTotalDataSize = 0;
    /** 视频缓冲字节数 */
    public int videoBufferBytes = 0;
    /** 视频缓冲时长 */
    public int videoBufferTime = 0;
    /** 视频数据总大小 */
    public long videoTotalDataSize = 0;
    /** 数据总字节数 */
    public long totalDataBytes = 0;

    //===========================================================// 音视频延迟

    /** 音频延迟 */
    public int audioDelay = 0;
    /** 接收视频包等待 */
    public int videoDelayRecv = 0;
    /** 解码前等待 */
    public int videoDelayBeforeDecode = 0;
    /** 解码后等待 */
    public int videoDelayAfterDecode = 0;
    /** 视频渲染等待 */
    public int videoDelayRender = 0;

    //===========================================================// 首屏参数汇报

    /** 首屏总时长 */
    public int firstTotal = 0;
    /** 域名解析时长 */
    public int firstDnsAnalyze = 0;
    /**
     * This field and the others up to droppedDuration hold the "fst_*" and "dropped_duration"
     * durations; each defaults to 0 when its key is absent.
     */
    public int firstHttpConnect = 0;
    public int firstHttpFirstData = 0;
    public int firstInputOpen = 0;
    public int firstStreamFind = 0;
    public int firstCodecOpen = 0;
    public int firstAllPrepared= 0;
    public int firstWaitForPlay= 0;
    public int firstVideoPktRecv = 0;
    public int firstVideoPreDecode = 0;
    public int firstVideoDecode = 0;
    public int firstVideoRender = 0;
    public int firstDroppedDuration= 0;
    public int droppedDuration= 0;

    /** 服务器信息 */
    public String hostInfo = "";
    /**
     * Filled from "venc_init", "aenc_init" and "venc_dynamic" respectively.
     */
    public String videoEncInit = "";
    public String audioEncInit;
    public String videoEncDynamic = "";
    /** 备注 */
    public String comment;
    /** 当前读取的 uri */
    public String currentReadUri;
    /** 已缓存字节数 */
    public long cachedBytes = 0L;
    /**
     * The fields from here to the end come from keys of the same names in snake case, with "cnt"
     * standing for count.
     */
    public long totalBytes = 0L;
    public int reopenCountBySeek = 0;
    public int liveAdaptiveRepSwitchCount = 0;
    public boolean liveNativeP2spEnabled = false;
    public long p2spDownloadBytes = 0L;
    public long cdnDownloadBytes = 0L;

    /**
     * Returns null for a null bundle; otherwise each field is copied from its key, with no range
     * checks.
     */
    public static QosStats fromBundle(Bundle bundle) {
        if (bundle == null) return null;
        QosStats stats = new QosStats();

        stats.audioBufferBytes = bundle.getInt("audio_buffer_byte", 0);
        stats.audioBufferTime = bundle.getInt("audio_buffer_time", 0);
        stats.audioTotalDataSize = bundle.getLong("audio_total_data_size", 0);
        stats.videoBufferBytes = bundle.getInt("video_buffer_byte", 0);
        stats.videoBufferTime = bundle.getInt("video_buffer_time", 0);
        stats.videoTotalDataSize = bundle.getLong("video_total_data_size", 0);
        stats.totalDataBytes = bundle.getLong("total_data_bytes", 0);

        stats.audioDelay = bundle.getInt("audio_delay", 0);
        stats.videoDelayRecv = bundle.getInt("video_delay_recv", 0);
        stats.videoDelayBeforeDecode = bundle.getInt("video_delay_bef_dec", 0);
        stats.videoDelayAfterDecode = bundle.getInt("video_delay_aft_dec", 0);
        stats.videoDelayRender = bundle.getInt("video_delay_render", 0);

        stats.firstTotal = bundle.getInt("fst_total", 0);
        stats.firstDnsAnalyze = bundle.getInt("fst_dns_analyze", 0);
        stats.firstHttpConnect = bundle.getInt("fst_http_connect", 0);
        stats.firstHttpFirstData = bundle.getInt("fst_http_first_data", 0);
        stats.firstInputOpen = bundle.getInt("fst_input_open", 0);
        stats.firstStreamFind = bundle.getInt("fst_stream_find", 0);
        stats.firstCodecOpen = bundle.getInt("fst_codec_open", 0);
        stats.firstAllPrepared = bundle.getInt("fst_all_prepared", 0);
        stats.firstWaitForPlay = bundle.getInt("fst_wait_for_play", 0);
        stats.firstVideoPktRecv = bundle.getInt("fst_video_pkt_recv", 0);
        stats.firstVideoPreDecode = bundle.getInt("fst_video_pre_dec", 0);
        stats.firstVideoDecode = bundle.getInt("fst_video_dec", 0);
        stats.firstVideoRender = bundle.getInt("fst_video_render", 0);
        stats.firstDroppedDuration = bundle.getInt("fst_dropped_duration", 0);
        stats.droppedDuration = bundle.getInt("dropped_duration", 0);

        // getString is called with no default, so a missing key sets null and overrides the field
        // initializer.
        stats.hostInfo = bundle.getString("host_info");
        stats.videoEncInit = bundle.getString("venc_init");
        stats.audioEncInit = bundle.getString("aenc_init");
        stats.videoEncDynamic = bundle.getString("venc_dynamic");
        stats.comment = bundle.getString("comment");
        stats.currentReadUri = bundle.getString("current_read_uri");
        stats.cachedBytes = bundle.getLong("cached_bytes", 0);
        stats.totalBytes = bundle.getLong("total_bytes", 0);
        // This and the next line use getInt with no default, which gives 0 for a missing key, the
        // same as the other lines.
        stats.reopenCountBySeek = bundle.getInt("reopen_cnt_by_seek");
        stats.liveAdaptiveRepSwitchCount = bundle.getInt("live_adaptive_rep_switch_cnt");
        // The native side sends this flag as an int; any non-zero value means enabled.
        stats.liveNativeP2spEnabled = bundle.getInt("live_native_p2sp_enabled", 0) != 0;
        stats.p2spDownloadBytes = bundle.getLong("p2sp_download_bytes", 0);
        stats.cdnDownloadBytes = bundle.getLong("cdn_download_bytes", 0);

        return stats;
    }
}
