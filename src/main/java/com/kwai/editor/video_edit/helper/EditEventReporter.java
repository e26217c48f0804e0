/*
 * Static helpers that turn editing-screen actions into KanasReporter calls, packing any parameters
 * into an Android Bundle under fixed keys. Four kinds of call are used: enterPage for the page
 * view, reportElementShow for things shown, reportOperationTask (with or without a Bundle) for
 * user actions, and reportTaskOfType3 for the publish outcome. Most methods keep no state, and
 * callers may invoke them in any order. The nested AdjustStatsReporter is the exception: an
 * instance counts adjustments across many calls and then sends those counts in a single event,
 * alongside the recommended and final mixing values from a BrileDexData.
 */
package com.kwai.editor.video_edit.helper;

import android.os.Bundle;

import app.analytics.KanasReporter;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.VideoEffectTemplate;

import java.util.List;

/**
 * Each method sends exactly one KanasReporter event; the event names and bundle keys here are what
 * gets recorded, so renaming any string changes the reported data.
 */
public class EditEventReporter {
    /***********************************************
     * 编辑界面
     */

    /**
     * 混响点击
     * */
    public static void reportReverbPreset(int reverbType, String reverbName){
        Bundle bundle = new Bundle();
        bundle.putInt("reverb_type", reverbType);
        bundle.putString("reverb_name", reverbName);
        KanasReporter.reportOperationTaskWithParams("REVERB_PRESET", bundle);
    }

    /**
     * 均衡器点击
     * */
    public static void reportEqPreset(int eqType, String eqName){
        Bundle bundle = new Bundle();
        bundle.putInt("eq_type", eqType);
        bundle.putString("eq_name", eqName);
        KanasReporter.reportOperationTaskWithParams("EQ_PRESET", bundle);
    }

    /**
     * 编辑页面打点
     * */
    public static void reportRecordingEdit(){
        // Uses enterPage rather than an operation task, so this is recorded as a page entry, not a
        // click.
        KanasReporter.enterPage("RECORDING_EDIT");
    }

    /**
     * 重录二次弹窗展示
     * */
    public static void reportRerecordPopupExposure(){
        // Sends the same element name as reportRerecordPopupOpened, so the two exposures cannot be
        // told apart in the recorded data.
        KanasReporter.reportElementShow("RE_RECORD_POPUP");
    }

    /**
     * 编辑页面作品点击发布后打点
     * */
    public static void reportRecordEditPublish(String final_font_type, String final_color_type, int videoCount, int photoCount,int portfolioType ){
        // The signature takes videoCount before photoCount, so callers must pass them in that
        // order; swapping them silently swaps photo_count and video_count.
        Bundle bundle = new Bundle();
        // 最终使用歌词字体
        bundle.putString("final_font_type", final_font_type);
        // 最终歌词颜色
        bundle.putString("final_color_type", final_color_type);
        // 拍摄图片数量
        bundle.putInt("photo_count", photoCount);
        // 拍摄视频数量
        bundle.putInt("video_count", videoCount);
        // 作品归档
        bundle.putInt("portfolio_type", portfolioType);
        KanasReporter.reportOperationTaskWithParams("RECORD_EDIT_PAGE_PUBLISH", bundle);
    }

    /**
     * 编辑页面点击发布按钮打点
     * */
    public static void reportPublishButtonClick(){
        KanasReporter.reportOperationTask("BUTTON_PUBLISH");
    }

    /**
     * 点击上传拍摄图片
     * */
    public static void reportEditPhotoVideoButton(){
        KanasReporter.reportOperationTask("EDIT_PHOTO_VIDEO_BUTTON");
    }

    /**
     * MV 图片上传结果上报
     * */
    public static void reportMvPhotoResult(List<SelectedImageInfo> photoList){
        Bundle bundle = new Bundle();
        // 命中联想模板id 没命中为0 0点上报
        long suggest_id = 0;
        // 本地上传数量
        int gallary_count = 0;
        // 命中数量
        int suggest_count = 0;
        // A null list reports all three values as 0, exactly like an empty list.
        if (photoList != null){
            for(SelectedImageInfo info : photoList){
                // Each element is dereferenced, so a null entry throws NullPointerException; a
                // non-local entry also needs a non-null galleryImageInfo.
                if (info.isLocal()){
                    //本地
                    gallary_count +=1;
                } else {
                    // The id is overwritten on every non-local entry, so the last one wins. For
                    // example, [local, suggested id 7, suggested id 9] gives suggest_id 9,
                    // gallary_count 1 and suggest_count 2.
                    suggest_id = info.galleryImageInfo.id;
                    suggest_count +=1;
                }
            }
        }
        bundle.putLong("suggest_id", suggest_id);
        bundle.putInt("gallary_count", gallary_count);
        bundle.putInt("suggest_count", suggest_count);
        KanasReporter.reportOperationTaskWithParams("MV_PHOTO_RESULT", bundle);
    }

    /**
     * 同步快手按钮展示的时候打点上报
     * */
    public static void reportSynchroKsExposure(){
        KanasReporter.reportElementShow("SYNCHRO_KS_BUTTON");
    }

    /**
     * 点击同步快手按钮
     *
     */
    public static void reportSynchroKsSwitch(boolean switch_open){
        Bundle bundle = new Bundle();
        /** 上传yes|no,表明同步快手按钮在点击后的状态 */
        bundle.putString("switch_to_ks",  switch_open ? "yes" : "no");
        // Shares its event name with reportSynchroKsExposure; only the call type (operation task
        // here, element show there) separates a click from an exposure.
        KanasReporter.reportOperationTaskWithParams("SYNCHRO_KS_BUTTON", bundle);
    }

    /**
     * 返回二次弹窗展示
     * */
    public static void reportReturnKeepStayExposure(){
        KanasReporter.reportElementShow("RETURN_KEEP_STAY_POPUP");
    }

    /**
     * 点击返回二次弹窗保持&离开
     *
     * @param click_area 点击弹窗 保持 或者 离开，上传keep|leave
     */
    public static void reportReturnKeepStayClick(String click_area){
        Bundle bundle = new Bundle();
        // The value is sent unchecked, so anything other than keep or leave is recorded as given.
        bundle.putString("click_area",  click_area);
        // Same name as the exposure in reportReturnKeepStayExposure; the click is distinguished by
        // being an operation task that carries click_area.
        KanasReporter.reportOperationTaskWithParams("RETURN_KEEP_STAY_POPUP", bundle);
    }


    /**
     * 编辑页面点击保存草稿按钮按钮
     * */
    public static void reportSaveDraftClick(){
        KanasReporter.reportOperationTask("SAVE_DRAFT_BUTTON");
    }

    /**
     * 添加图片视频提示展示
     * */
    public static void reportRecordAddPicVideoWarn(){
        KanasReporter.reportElementShow("RECORD_ADD_PIC_VIDEO_WARN");
    }

    /**
     * 点击作品发布页返回按钮上报  无需额外参数
     * */
    public static void reportSaveDraftPublishPage() {
        // Carries no Bundle, so only the event name is recorded.
        KanasReporter.reportOperationTask("SAVE_DRAFT_PUBLISH_PAGE");
    }

    /**
     * 作品发布结果打点
     * @param state 作品发布成功或者失败
     * @param reason 失败原因
     * @param worksType 作品类型
     * @param produceTaskId 唯一ID
     * */
    public static void reportStatusPublish(String state, String reason, String worksType, String produceTaskId) {
        Bundle bundle = new Bundle();
        bundle.putString("status", state);
        bundle.putString("reason", reason);
        bundle.putString("work_type", worksType);
        bundle.putString("produce_task_id", produceTaskId);
        // The only method here that uses reportTaskOfType3, so the publish outcome is recorded as
        // a different kind of task from the click events.
        KanasReporter.reportTaskOfType3("STATUS_PUBLISH", bundle);
    }

    /**
     * 点击发布上报
     * @param is_public 是否公开
     * @param has_description 是否有描述
     * @param is_duet 上报为 from_record
     * @param topic_count 话题数量
     * @param at_count @ 数量
     * @param produce_task_id 作品id
     * */
    public static void reportPublishButton(int is_public, int has_description, int is_duet, int topic_count, int at_count, String produce_task_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("is_public", is_public);
        bundle.putInt("has_description", has_description);
        bundle.putInt("from_record", is_duet);
        bundle.putInt("at_count", at_count);
        bundle.putInt("topic_count", topic_count);
        bundle.putString("produce_task_id", produce_task_id);
        // produce_task_id is the same key used by reportStatusPublish, reportPublishFailOperate
        // and the adjust result, so these events can be joined on it.
        KanasReporter.reportOperationTaskWithParams("PUBLISH_BUTTON", bundle);
    }

    /**
     * 重录弹窗展示
     * */
    public static void reportRerecordPopupOpened(){
        // Reports the same element as reportRerecordPopupExposure.
        KanasReporter.reportElementShow("RE_RECORD_POPUP");
    }

    /**
     * 重录弹窗点击
     * @param area 点击区域
     * */
    public static void reportRerecordPopupClick(String area){
        Bundle bundle = new Bundle();
        bundle.putString("click_area", area);
        // Shares the RE_RECORD_POPUP name with the two exposure methods; click_area separates the
        // click from them.
        KanasReporter.reportOperationTaskWithParams("RE_RECORD_POPUP", bundle);
    }

    /**
     * 歌词字体点击
     * */
    public static void reportLyricsFontItemClick(){
        KanasReporter.reportOperationTask("LYRICS_FONT_ITEM");
    }

    /**
     * 歌词颜色点击
     * */
    public static void reportLyricsColorItemClick(){
        KanasReporter.reportOperationTask("LYRICS_COLOR_ITEM");
    }

    /***********************************************
     * 编辑界面以上
     */

    public static class AdjustStatsReporter {
        /**
         * Counters start at 0 and only grow; nothing shown resets them, so an instance reused for
         * a second work carries the earlier counts forward.
         */
        private int voiceAdjustCount;
        private int accAdjustCount;
        private int alignmentAdjustCount;

        /**
         * Only increments the counter and sends nothing; the count reaches the data only when
         * reportAdjustResult is called.
         */
        public void countVoiceAdjust() {
            voiceAdjustCount++;
        }

        public void countAccAdjust() {
            accAdjustCount++;
        }

        public void countAlignmentAdjust() {
            alignmentAdjustCount++;
        }

        /**
         * brileDexData must not be null. Recommended and final values are sent side by side so they
         * can be compared. Volumes are floats and alignment values are longs.
         */
        public void reportAdjustResult(String eventName, BrileDexData brileDexData, boolean from_draft) {
            // The event name comes from the caller, so one method serves every event that reports
            // this set of values.
            Bundle bundle = new Bundle();
            bundle.putString("produce_task_id", brileDexData.produceTaskId);
            /** 上传record|draft */
            bundle.putString("from", from_draft ? "draft" : "record");
            // The counts are read at call time and left unchanged afterwards, so calling this
            // twice reports cumulative totals both times.
            bundle.putInt("voice_adjust_count", voiceAdjustCount);
            bundle.putInt("acc_adjust_count", accAdjustCount);
            bundle.putInt("alignment_adjust_count", alignmentAdjustCount);

            /** 人声推荐值 */
            bundle.putFloat("voice_adjust_sug_value", brileDexData.audioInputVolumeRecommend);
            /** 伴奏推荐值 */
            bundle.putFloat("acc_adjust_sug_value", brileDexData.bgmVolumeRecommend);
            /** 对齐推荐值 */
            bundle.putLong("alignment_adjust_sug_value", brileDexData.displayRangeRecommend);

            bundle.putFloat("voice_adjust_final_value", brileDexData.audioInputVolume);
            bundle.putFloat("acc_adjust_final_value", brileDexData.bgmVolume);
            bundle.putLong("alignment_adjust_final_value", brileDexData.displayRange);
            // reverb_type and eq_type use the same keys as reportReverbPreset and reportEqPreset,
            // so the final choice can be matched to the earlier clicks.
            bundle.putInt("reverb_type", brileDexData.audioEffect);
            bundle.putInt("eq_type", brileDexData.equalizerGainEffect);
            bundle.putLong("tone_value", brileDexData.bgmPitch);
            // A null template falls back to TEMPLATE_RESOURCE_ID_DEFAULT, so mv_template_type is
            // always present and never null.
            bundle.putLong("mv_template_type", brileDexData.videoEffectTemplate == null ? VideoEffectTemplate.TEMPLATE_RESOURCE_ID_DEFAULT : brileDexData.videoEffectTemplate.effectId);
            KanasReporter.reportOperationTaskWithParams(eventName, bundle);
        }
    }

    /**
     * A button on a failed upload's row was tapped ("cancel_publish", "edit" or "retry").
     */
    public static void reportPublishFailOperate(String produceTaskId, String operate) {
        // Static and outside AdjustStatsReporter, so it needs no instance; operate is sent
        // unchecked as button_name.
        Bundle bundle = new Bundle();
        bundle.putString("produce_task_id", produceTaskId);
        bundle.putString("button_name", operate);
        KanasReporter.reportOperationTaskWithParams("PUBLISH_FAIL_OPERATE_BUTTON", bundle);
    }
}
