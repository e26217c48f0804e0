/*
 * Holds one video editing draft: video track configs, multi-track and subtitle track data, canvas
 * ratio and size, music and filter choices, and history nodes for background, sound, subtitle and
 * video edits. toJson writes the whole draft through Gson with subtitle-specific adapters.
 * checkVideoTime normalises the video entries in place, and isFirstInstall compares the stored
 * versionCode with the running app's.
 */
package com.kwai.sun.hisense.ui.new_editor.model;

import app.editor.segment.TrackInfo;

import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEntity;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.new_editor.bg_change.EditBgHistoryNode;
import com.kwai.sun.hisense.ui.new_editor.music_effect.SoundHistoryNode;
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData;
import com.kwai.sun.hisense.ui.new_editor.subtitle.history.EditManualCaptionHistoryRecord;
import com.kwai.sun.hisense.ui.new_editor.video_edit.VideoEditHistoryNode;
import com.kwai.sun.hisense.ui.record.filter.KSLookupFilterItem;
import com.kwai.sun.hisense.ui.upload.model.DetectLogoResponse;

import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util6.AppContextHolder;

public class VideoEditDraftInfo extends BaseItem {
    @Deprecated
    public int contentType;

    public String contentSource;//标识草稿来源

    /**
     * Defaults to -1, so a draft that never stored a version compares as older than any
     * non-negative app version.
     */
    public int versionCode = -1;

    public List<VideoTrackData> videoFrameConfigList;

    public List<DetectLogoResponse.LogoInfos> logoInfos = null; // logo 水印信息

    public Map<Integer, List<TrackInfo>> mMultiTrackMap;

    public List<TrackItemData> subtitleTrackList;

    public RatioModel ratioModel;
    public float projectWidth;
    public float projectHeight;
    public String musicId;
    public String musicSource;
    public String singer;
    public String followVideoId;

    public KSLookupFilterItem ksLookupFilterItem;
    public EditBgHistoryNode editBgHistoryNode;
    public SoundHistoryNode soundHistoryNode;
    public EditManualCaptionHistoryRecord subtitleHistoryNode;
    public VideoEditHistoryNode videoEditHistoryNode;

    public HashMap<Long, ImportVideoEntity> videoAudioInfo;

    public String name;

    /**
     * True when the draft's version code is below the running app's, e.g. the default -1 against
     * app version 1 gives true.
     */
    public boolean isFirstInstall() {
        return versionCode < AppContextHolder.appVersionCode;
    }

    @Override
    public String toJson() {
        Object result = PatchProxy.apply(null, this, VideoEditDraftInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        GsonBuilder livePushMessageGsonBuilder = new GsonBuilder();
        // Both helper adapters target SubtitleTextEffectConfig, so subtitle items and default
        // configs inside subtitleTrackList go through them; serializeNulls writes null fields as
        // JSON null instead of leaving them out.
        livePushMessageGsonBuilder
                .registerTypeAdapter(SubtitleTextEffectConfig.class, new SubtitleConfigSerializerHelper.SubtitleConfigDeserializer());
        livePushMessageGsonBuilder
                .registerTypeAdapter(SubtitleTextEffectConfig.class, new SubtitleConfigSerializerHelper.SubtitleConfigSerializer());
        livePushMessageGsonBuilder.serializeNulls();
        return livePushMessageGsonBuilder.create().toJson(this);
    }

    public void checkVideoTime() {
        if (PatchProxy.applyVoid(null, this, VideoEditDraftInfo.class, "2")) {
            return;
        }
        // 兼容历史遗留问题
        if (this.videoFrameConfigList != null) {
            // Entries without clipTimeRange get their start and duration set from clipStartTime
            // and clipDuration, and videoType 0 is mapped to 1; a null list is skipped.
            for (VideoTrackData videoTrackData : this.videoFrameConfigList) {
                if (videoTrackData.clipTimeRange == null) {
                    videoTrackData.setStartTime(videoTrackData.clipStartTime);
                    videoTrackData.setDuration(videoTrackData.clipDuration);
                }
                if (videoTrackData.videoType == 0) {
                    videoTrackData.videoType = 1;
                }
            }
        }
    }
}
