/*
 * Draft data for an imported video edit, made parcelable by Parceler through
 * ImportVideoEditData$$Parcelable. It holds the thumbnail, cover, music and AIGC info, the privacy
 * flag, the project size and the list of imported clips.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import draft.model.DraftItem;

import org.parceler.Parcel;

/**
 * 导入视频数据处理
 */

@Parcel
public class ImportVideoEditData extends DraftItem {
    public SelectedImageInfo thumbnail;
    public String coverPath;
    public String musicName;
    public String singerName;
    public boolean isPublic = true;
    public String aiGcInfo = "";
    /**
     * Starts as an empty list.
     */
    public List<ImportVideoEntity> videoEntities = new ArrayList<>();
    public boolean mNeedSpeed;
    public String musicId;
    //备份目录
    public String backupPath;
    public int mProjectWidth;
    public int mProjectHeight;
    public String followVideoId;

    /**
     * Returns the longest clip, not the sum of the clips: each durationTime is multiplied by 1000
     * and truncated to int. For example, clips of 2.5 and 4.0 give 4000, and an empty list gives
     * 0.
     */
    @Override
    public int getTotalDuration() {
        Object result = PatchProxy.apply(null, this, ImportVideoEditData.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        int totalDuration = 0;
        for (ImportVideoEntity videoEntity : videoEntities) {
            totalDuration = Math.max(totalDuration, (int) (videoEntity.durationTime * 1000.0));
        }
        return totalDuration;
    }

}
