/*
 * Describes one imported clip, either a picture or a video according to type. It holds the source
 * path, an optional clipped copy, the trim start and length, a display window, rotation, volume,
 * mute, speed and an audio asset id. As a ClipPathSource it gives callers the source path through
 * getLocalPath and the preferred playable path through getClippedPath. The @Parcel mark and the
 * public no-arg constructor let ImportVideoEntity$$Parcelable rebuild it field by field.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;

import draft.model.ClipPathSource;

import org.parceler.Parcel;

@Parcel
public class ImportVideoEntity implements ClipPathSource {
    /**
     * Values for type: TYPE_PIC is 0 and TYPE_VIDEO is 1.
     */
    public static final int TYPE_PIC = 0;
    public static final int TYPE_VIDEO = 1;
    public static int    DEFAULT_DURATION = 2;
    public        String videoPath;
    public        double startTime;    // 视频开始时间
    public        double durationTime; // 视频时长
    public        int    rotateDegree; // 度数
    public        double volume;       // 音量
    public        boolean mute;        // 是否静音
    public        String  clipLocalPath; // 裁剪后的地址
    public int     type; // 0 图片 1 视频
    public float   speed; // 视频 倍速
    public double  displayStartTime;
    public double  displayDurationTime;
    public long    audioAssetId;

    @Override
    public String getClipLocalPath() {
        return clipLocalPath;
    }

    /**
     * 优先返回裁剪后的视频，如果没有裁剪，则返回原视频
     */
    @Override
    public String getClippedPath() {
        // PatchProxy.apply returns PatchProxyResult.class when no patch handles this call, and any
        // other value replaces the normal result.
        Object patchResult = PatchProxy.apply(null, this, ImportVideoEntity.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        // TextUtils.isEmpty treats null and "" alike. A non-empty clipLocalPath whose file no
        // longer exists also falls back: clipLocalPath "/x/c.mp4" missing on disk gives videoPath.
        if (!TextUtils.isEmpty(clipLocalPath)) {
            File file = new File(clipLocalPath);
            if (file.exists()) {
                return clipLocalPath;
            }
        }
        return videoPath;
    }

    @Override
    public String getLocalPath() {
        return videoPath;
    }

    @Override
    public void setClipLocalPath(String clipLocalPath) {
        this.clipLocalPath = clipLocalPath;
    }

    public ImportVideoEntity(String videoPath, double startTime, double durationTime) {
        this.videoPath = videoPath;
        this.startTime = startTime;
        this.durationTime = durationTime;

        // The display window starts equal to the trim range, so ("a.mp4", 1.5, 3.0) gives
        // displayStartTime 1.5 and displayDurationTime 3.0.
        this.displayStartTime = startTime;
        this.displayDurationTime = durationTime;
    }

    public ImportVideoEntity(String videoPath, double startTime, double durationTime, double displayStartTime, double displayDuration) {
        this.videoPath = videoPath;
        this.startTime = startTime;
        this.durationTime = durationTime;

        this.displayStartTime = displayStartTime;
        this.displayDurationTime = displayDuration;
    }

    /**
     * ImportVideoEntity$$Parcelable.read needs this constructor, because it creates an empty
     * instance and then sets the fields.
     */
    public ImportVideoEntity(){
    }

    public ImportVideoEntity(ImportVideoEntity entity){
        // entity must be non-null, because its fields are read directly.
        this.videoPath = entity.videoPath;
        this.startTime = entity.startTime;
        this.durationTime = entity.durationTime;
        this.rotateDegree = entity.rotateDegree;
        this.volume = entity.volume;
        this.mute = entity.mute;
        this.type = entity.type;
        this.speed = entity.speed;

        this.displayStartTime = entity.displayStartTime;
        this.displayDurationTime = entity.displayDurationTime;

        this.audioAssetId = entity.audioAssetId;
    }
}
