/*
 * Sends fixed-name analytics events, page views, exposures and status records through Analytics,
 * each built from a Bundle that holds the caller's values under fixed keys. The static methods are
 * independent and keep no state. The nested AdjustStatsReporter is the only stateful part: an
 * instance counts voice, accompaniment and alignment adjustments through its increment methods,
 * and reportAdjustStats then sends those counts under the event name the caller passes, together
 * with the suggested and final values read from a BrileDexData.
 */
package com.kwai.editor.video_edit.autotune;

import android.os.Bundle;

import com.zalmevik.base.logger.analytics.Analytics;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.kwai.editor.video_edit.model.SelectedImageInfo;
import com.kwai.editor.video_edit.model.VideoEffectTemplate;

import java.util.List;

public class AnalyticsReporter {
    public static void reportReverbPreset(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("reverb_type", type);
        Analytics.trackEvent("REVERB_PRESET", bundle);
    }

    public static void reportEqPreset(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("eq_type", type);
        Analytics.trackEvent("EQ_PRESET", bundle);
    }

    public static void reportRecordingEdit() {
        Analytics.trackPage("RECORDING_EDIT");
    }

    public static void reportRecordPublish() {
        Analytics.trackPage("RECORD_PUBLISH");
    }

    /**
     * Sends the same exposure name as reportRerecordPopupShow, so the two calls produce identical
     * records.
     */
    public static void reportRerecordPopup() {
        Analytics.trackExposure("RE_RECORD_POPUP");
    }

    /**
     * The values are stored by key, not by argument position: videoCount goes under video_count,
     * photoCount under photo_count, and porfolio under portfolio_type.
     */
    public static void reportPublishPage(String fontType, String colorType, int videoCount, int photoCount, int porfolio) {
        Bundle bundle = new Bundle();
        bundle.putString("final_font_type", fontType);
        bundle.putString("final_color_type", colorType);
        bundle.putInt("photo_count", photoCount);
        bundle.putInt("video_count", videoCount);
        bundle.putInt("portfolio_type", porfolio);
        Analytics.trackEvent("RECORD_EDIT_PAGE_PUBLISH", bundle);
    }

    public static void reportPublishButton() {
        Analytics.trackEvent("BUTTON_PUBLISH");
    }

    public static void reportEditPhotoVideoButton() {
        Analytics.trackEvent("EDIT_PHOTO_VIDEO_BUTTON");
    }

    /**
     * Each entry that reports isLocal raises gallary_count. Every other entry raises suggest_count
     * and overwrites suggest_id, so the id sent is that of the last non-local entry in list order,
     * or 0 when there is none. For example, the list local, suggested(7), local, suggested(9)
     * sends gallary_count 2, suggest_count 2 and suggest_id 9. A null list sends all three values
     * as zero.
     */
    public static void reportMvPhotoResult(List<SelectedImageInfo> imageInfos) {
        Bundle bundle = new Bundle();
        int localPhotoCount = 0;
        int suggestNum = 0;
        long suggestId = 0;

        if (imageInfos != null) {
            for (SelectedImageInfo info : imageInfos) {
                if (info.isLocal()) {
                    localPhotoCount++;
                } else {
                    // A non-local entry has its galleryImageInfo read without a null check.
                    suggestId = info.galleryImageInfo.id;
                    suggestNum++;
                }
            }
        }
        bundle.putLong("suggest_id", suggestId);
        bundle.putInt("gallary_count", localPhotoCount);
        bundle.putInt("suggest_count", suggestNum);
        Analytics.trackEvent("MV_PHOTO_RESULT", bundle);
    }

    public static void reportSynchroKsButton() {
        Analytics.trackExposure("SYNCHRO_KS_BUTTON");
    }

    /**
     * Uses the event name SYNCHRO_KS_BUTTON, the same name reportSynchroKsButton sends as an
     * exposure, and adds switch_to_ks as the string yes or no.
     */
    public static void reportSynchroKsSwitch(boolean isChecked) {
        Bundle bundle = new Bundle();
        bundle.putString("switch_to_ks", isChecked ? "yes" : "no");
        Analytics.trackEvent("SYNCHRO_KS_BUTTON", bundle);
    }

    public static void reportReturnKeepStayPopup() {
        Analytics.trackExposure("RETURN_KEEP_STAY_POPUP");
    }

    /**
     * Shares the name RETURN_KEEP_STAY_POPUP with the exposure from reportReturnKeepStayPopup.
     * This one is sent as an event carrying the click_area string.
     */
    public static void reportReturnKeepStayClick(String clickArea) {
        Bundle bundle = new Bundle();
        bundle.putString("click_area", clickArea);
        Analytics.trackEvent("RETURN_KEEP_STAY_POPUP", bundle);
    }


    public static void reportSaveDraftButton() {
        Analytics.trackEvent("SAVE_DRAFT_BUTTON");
    }

    public static void reportRecordAddPicWarn() {
        Analytics.trackExposure("RECORD_ADD_PIC_VIDEO_WARN");
    }

    public static void reportSaveDraftPublishPage() {
        Analytics.trackEvent("SAVE_DRAFT_PUBLISH_PAGE");
    }

    /**
     * recordID is written under the key record_time and portfolioID under the key duration, and
     * the result is sent through trackStatus rather than trackEvent.
     */
    public static void reportExportPortfolioStatus(long portfolioID, long recordID, String status) {
        Bundle bundle = new Bundle();
        bundle.putLong("record_time", recordID);
        bundle.putLong("duration", portfolioID);
        bundle.putString("status", status);
        Analytics.trackStatus("EXPORT_PORTFOLIO_STATUS", bundle);
    }

    public static void reportPublishStatus(long duration, String status, String reason, String workType) {
        Bundle bundle = new Bundle();
        bundle.putLong("duration", duration);
        bundle.putString("status", status);
        bundle.putString("reason", reason);
        bundle.putString("work_type", workType);
        Analytics.trackStatus("STATUS_PUBLISH", bundle);
    }

    /**
     * The three ints are passed through unchecked, so any value, not just 0 or 1, reaches the
     * event.
     */
    public static void reportClickPublish(int is_public, int has_description, int from_record) {
        Bundle bundle = new Bundle();
        //公开仅自己
        bundle.putInt("is_public", is_public);
        //作品描述
        bundle.putInt("has_description", has_description);
        //从录音定制点击发布
        bundle.putInt("from_record", from_record);
        Analytics.trackEvent("CLICK_PUBLISH", bundle);
    }

    public static void reportRerecordPopupShow() {
        Analytics.trackExposure("RE_RECORD_POPUP");
    }

    public static void reportRerecordPopupClick(String clickArea) {
        Bundle bundle = new Bundle();
        bundle.putString("click_area", clickArea);
        Analytics.trackEvent("RE_RECORD_POPUP", bundle);
    }

    public static void reportLyricsFontItem() {
        Analytics.trackEvent("LYRICS_FONT_ITEM");
    }
    public static void reportLyricsColorItem() {
        Analytics.trackEvent("LYRICS_COLOR_ITEM");
    }

    /**
     * The counters start at zero for each new instance, and nothing in the class resets them.
     * Reporting does not clear them, so a second report from the same instance sends the running
     * totals.
     */
    public static class AdjustStatsReporter {
        private int voiceAdjustCount;
        private int accAdjustCount;
        private int alignmentAdjustCount;

        public AdjustStatsReporter() {

        }

        public void incrementVoiceAdjust() {
            voiceAdjustCount++;
        }

        public void incrementAccAdjust() {
            accAdjustCount++;
        }

        public void incrementAlignmentAdjust() {
            alignmentAdjustCount++;
        }

        /**
         * data must be non-null, because every field except videoEffectTemplate is read directly.
         * renderFromHome true sends from=draft, and false sends from=record.
         */
        public void reportAdjustStats(String key, BrileDexData data, boolean renderFromHome) {
            Bundle bundle = new Bundle();

            bundle.putString("from", renderFromHome ? "draft" : "record");
            bundle.putInt("voice_adjust_count", voiceAdjustCount);
            bundle.putInt("acc_adjust_count", accAdjustCount);
            bundle.putInt("alignment_adjust_count", alignmentAdjustCount);

            bundle.putFloat("voice_adjust_sug_value", data.audioInputVolumeRecommend);
            bundle.putFloat("acc_adjust_sug_value", data.bgmVolumeRecommend);
            bundle.putLong("alignment_adjust_sug_value", data.displayRangeRecommend);

            bundle.putFloat("voice_adjust_final_value", data.audioInputVolume);
            bundle.putFloat("acc_adjust_final_value", data.bgmVolume);
            bundle.putLong("alignment_adjust_final_value", data.displayRange);

            bundle.putInt("reverb_type", data.audioEffect);
            bundle.putInt("eq_type", data.equalizerGainEffect);
            bundle.putLong("tone_value", data.bgmPitch);
            // A null template is reported as TEMPLATE_RESOURCE_ID_DEFAULT rather than failing.
            bundle.putLong("mv_template_type", (data.videoEffectTemplate == null ? VideoEffectTemplate.TEMPLATE_RESOURCE_ID_DEFAULT : data.videoEffectTemplate.resourceId));

            Analytics.trackEvent(key, bundle);
        }
    }

}
