/*
 * Holds the ButterKnife binding for VodViewHolder, which ButterKnife.bind finds by the class name
 * that ends in _ViewBinding. The constructor looks up each of the 26 bound fields by resource id
 * in the source view and assigns it straight into the holder. unbind() sets the same 26 fields
 * back to null. It is a one-shot cycle: bind once, then unbind once.
 */
package com.kwai.player.debuginfo;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beiing.leafchart.LeafLineChart;

import tv.danmaku.ijk.media.player.R;

public class VodViewHolder_ViewBinding implements Unbinder {
  /**
   * A non-null value means the bindings are live; unbind() sets it to null to mark them as
   * cleared.
   */
  private VodViewHolder target;

  /**
   * Lookups are required, so a layout missing any of these ids fails here with the quoted field
   * description, not later with a null field. The ids come from R here, while the holder's
   * annotations use R2.
   */
  public VodViewHolder_ViewBinding(VodViewHolder target, View source) {
    this.target = target;

    // These three fields are plain View, so no cast or type check is needed.
    target.mRootDebugInfo = Utils.findRequiredView(source, R.id.kwai_player_debug_info_vod_root, "field 'mRootDebugInfo'");
    target.mDebugInfoVodRuntime = Utils.findRequiredView(source, R.id.kwai_player_debug_info_vod_runtime, "field 'mDebugInfoVodRuntime'");
    target.mDebugInfoVodStaticDetail = Utils.findRequiredView(source, R.id.layout_root_debug_info_vod_static_detail, "field 'mDebugInfoVodStaticDetail'");
    // From here on each view is also cast to the field's declared type, and a view of the wrong
    // type fails with the same description.
    target.mMediaType = Utils.findRequiredViewAsType(source, R.id.tv_val_media_type, "field 'mMediaType'", TextView.class);
    target.mTvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_val_host_ip, "field 'mTvHostIp'", TextView.class);
    target.mTvPreLoad = Utils.findRequiredViewAsType(source, R.id.tv_val_preload, "field 'mTvPreLoad'", TextView.class);
    target.mTvDimenFpsKps = Utils.findRequiredViewAsType(source, R.id.tv_val_meta_dimen_fps_kps, "field 'mTvDimenFpsKps'", TextView.class);
    target.mTvVideoCodec = Utils.findRequiredViewAsType(source, R.id.tv_val_meta_video_codec, "field 'mTvVideoCodec'", TextView.class);
    target.mTvAudioCodec = Utils.findRequiredViewAsType(source, R.id.tv_val_meta_audio_codec, "field 'mTvAudioCodec'", TextView.class);
    target.mTvPrepare = Utils.findRequiredViewAsType(source, R.id.tv_val_prepare, "field 'mTvPrepare'", TextView.class);
    target.mTvFirstRender = Utils.findRequiredViewAsType(source, R.id.tv_val_first_render, "field 'mTvFirstRender'", TextView.class);
    target.mTvPlayerStatus = Utils.findRequiredViewAsType(source, R.id.tv_val_player_status, "field 'mTvPlayerStatus'", TextView.class);
    target.mPbPlayProgress = Utils.findRequiredViewAsType(source, R.id.pb_play_progress, "field 'mPbPlayProgress'", ProgressBar.class);
    target.mTvPosiotionDuration = Utils.findRequiredViewAsType(source, R.id.tv_val_position_duration, "field 'mTvPosiotionDuration'", TextView.class);
    target.mVideoPacketInfo = Utils.findRequiredViewAsType(source, R.id.tv_val_video_packet_info, "field 'mVideoPacketInfo'", TextView.class);
    target.mAudioPacketInfo = Utils.findRequiredViewAsType(source, R.id.tv_val_audio_packet_info, "field 'mAudioPacketInfo'", TextView.class);
    target.mSectionNativeCache = Utils.findRequiredViewAsType(source, R.id.tv_section_native_cache, "field 'mSectionNativeCache'", TextView.class);
    target.mPbTotalCacheRatio = Utils.findRequiredViewAsType(source, R.id.pb_total_cache_ratio, "field 'mPbTotalCacheRatio'", ProgressBar.class);
    target.mTvCacheTotalSpace = Utils.findRequiredViewAsType(source, R.id.tv_val_cache_total_space_info, "field 'mTvCacheTotalSpace'", TextView.class);
    target.mTvCachingInfo = Utils.findRequiredViewAsType(source, R.id.tv_val_caching_info, "field 'mTvCachingInfo'", TextView.class);
    target.mPbCurrentDownloadProgress = Utils.findRequiredViewAsType(source, R.id.pb_cur_dl_progress, "field 'mPbCurrentDownloadProgress'", ProgressBar.class);
    target.mTvPlayingUri = Utils.findRequiredViewAsType(source, R.id.tv_val_playing_uri, "field 'mTvPlayingUri'", TextView.class);
    target.mTvDownloadStatus = Utils.findRequiredViewAsType(source, R.id.tv_val_download_status, "field 'mTvDownloadStatus'", TextView.class);
    target.mCacheSpeedChart = Utils.findRequiredViewAsType(source, R.id.leaf_chart_cache_speed, "field 'mCacheSpeedChart'", LeafLineChart.class);
    target.mTvUri = Utils.findRequiredViewAsType(source, R.id.tv_val_uri, "field 'mTvUri'", TextView.class);
    target.mTvMetaComment = Utils.findRequiredViewAsType(source, R.id.tv_val_meta_comment, "field 'mTvMetaComment'", TextView.class);
  }

  @Override
  public void unbind() {
    VodViewHolder target = this.target;
    // A second unbind() call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before the fields are nulled, so the check above catches
    // repeat calls.
    this.target = null;

    // Nulling each field lets the holder stop keeping the view tree reachable.
    target.mRootDebugInfo = null;
    target.mDebugInfoVodRuntime = null;
    target.mDebugInfoVodStaticDetail = null;
    target.mMediaType = null;
    target.mTvHostIp = null;
    target.mTvPreLoad = null;
    target.mTvDimenFpsKps = null;
    target.mTvVideoCodec = null;
    target.mTvAudioCodec = null;
    target.mTvPrepare = null;
    target.mTvFirstRender = null;
    target.mTvPlayerStatus = null;
    target.mPbPlayProgress = null;
    target.mTvPosiotionDuration = null;
    target.mVideoPacketInfo = null;
    target.mAudioPacketInfo = null;
    target.mSectionNativeCache = null;
    target.mPbTotalCacheRatio = null;
    target.mTvCacheTotalSpace = null;
    target.mTvCachingInfo = null;
    target.mPbCurrentDownloadProgress = null;
    target.mTvPlayingUri = null;
    target.mTvDownloadStatus = null;
    target.mCacheSpeedChart = null;
    target.mTvUri = null;
    target.mTvMetaComment = null;
  }
}
