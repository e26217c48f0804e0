/*
 * Sends recording-screen analytics events to KanasReporter, one static method per event. Each
 * method starts with a PatchProxy check and returns early if PatchProxy reports the call as
 * handled. Otherwise it packs its arguments into a Bundle under fixed keys and picks a reporter
 * call: element show, operation task, custom stat or type-3 task. Some methods read shared app
 * state at report time, such as the selected beauty sticker, socket receive buffer sizes, headset
 * and device flags, and feature flags. reportOfflineSongDownload also changes state: after a
 * connection reset it may set the buffered socket factory's receive buffer size.
 */
package analytics.events;

import android.os.Bundle;
import android.text.TextUtils;

import app.audio.dump.VocalAlignCalculatorRouter;

import beauty.sticker.BeautyManagerHolder;

import app.bridge6.FeatureFlags;

import com.zalmevik.component.feature.record.service.RecordOffsetHelper;
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;
import com.zalmevik.framework.dataclick.util.okhttp.BufferedSocketFactory;
import com.caltetix.android.sticker.data.InitPreloadDataManager;
import com.caltetix.android.sticker.model.StickerEntity;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.score.viewmodel.SingScoreViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network3.SocketBufferInterceptor;

import app.analytics.KanasReporter;

import service.ServiceLocator;

import adjust.StickerResourceManager;

public class RecordTrackingEvents {
    /**
     * Reported as an element show named SWITCH_TAB, carrying the music id and accompaniment type
     * exactly as given.
     */
    public static void reportSwitchTab(String musicId, String accType) {
        if (PatchProxy.applyVoidTwoRefs(musicId, accType, null, RecordTrackingEvents.class, "1")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("music_id", musicId);
        bundle.putString("acc_type", accType);
        KanasReporter.reportElementShowWithBundle("SWITCH_TAB", bundle);
    }

    /**
     * Reports the start of a recording together with the beauty sticker that BeautyManagerHolder
     * holds as selected at call time. When no sticker is selected, every sticker field is an empty
     * string and is_new is -1.
     */
    public static void reportStartRecord(String produceTaskId, String accType, long segStartTime, long segEndTime, boolean isBeauty) {
        // Methods with primitive arguments box them and check PatchProxy.isSupport before
        // applyVoid; only when both return true does the method skip reporting.
        if (PatchProxy.isSupport(RecordTrackingEvents.class) && PatchProxy.applyVoid(new Object[]{produceTaskId, accType, Long.valueOf(segStartTime), Long.valueOf(segEndTime), Boolean.valueOf(isBeauty)}, null, RecordTrackingEvents.class, "2")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("acc_type", accType);
        bundle.putString("produce_task_id", produceTaskId);
        // A negative start sends both segment bounds as 0 and drops segEndTime, so start -1 with
        // end 5000 is reported as 0 and 0, while start 2000 with end 5000 passes through
        // unchanged.
        if (segStartTime >= 0) {
            bundle.putLong("seg_start_time", segStartTime);
            bundle.putLong("seg_end_time", segEndTime);
        } else {
            bundle.putLong("seg_start_time", 0L);
            bundle.putLong("seg_end_time", 0L);
        }
        bundle.putInt("is_beauty", isBeauty ? 1 : 0);
        StickerEntity stickerEntity = BeautyManagerHolder.INSTANCE.getManager().getSelectedSticker();
        bundle.putString("sticker_id", stickerEntity != null ? stickerEntity.getMaterialId() : "");
        bundle.putString("sticker_name", stickerEntity != null ? stickerEntity.getName() : "");
        // The category name is looked up in the preloaded sticker data by the sticker's category
        // id.
        bundle.putString("category_name", stickerEntity != null ? InitPreloadDataManager.getInstance().getPreloadStickerData().getCategoryByCateId(stickerEntity.getCateId()) : "");
        bundle.putString("make_up_sug_value", stickerEntity != null ? String.valueOf(stickerEntity.getMakeupDefaultValue()) : "");
        // The final value comes from the adjust config for this material id, with the sticker's
        // default passed as the fallback argument; the suggested key holds that default, so the
        // two keys can be compared.
        bundle.putString("make_up_final_value", stickerEntity != null ? String.valueOf(StickerResourceManager.INSTANCE.getAdjustConfig().getMakeupValue(stickerEntity.getMaterialId(), stickerEntity.getMakeupDefaultValue())) : "");
        bundle.putString("filter_sug_value", stickerEntity != null ? String.valueOf(stickerEntity.getFilterDefaultValue()) : "");
        bundle.putString("filter_final_value", stickerEntity != null ? String.valueOf(StickerResourceManager.INSTANCE.getAdjustConfig().getFilterValue(stickerEntity.getMaterialId(), stickerEntity.getFilterDefaultValue())) : "");
        // is_new is a three-way long: -1 with no sticker, 1 when containerNew is true, otherwise
        // 0.
        bundle.putLong("is_new", stickerEntity == null ? -1L : stickerEntity.containerNew() ? 1 : 0);
        KanasReporter.reportElementShowWithBundle("START_RECORD", bundle);
    }

    /**
     * Reports the customized part as an absolute range: the end is start plus duration, so
     * segStartTime 1000 and duration 30000 give customized_part_end 31000.
     */
    public static void reportRecordButton(String musicId, String recordStatus, String accType, long segStartTime, long duration) {
        if (PatchProxy.isSupport(RecordTrackingEvents.class) && PatchProxy.applyVoid(new Object[]{musicId, recordStatus, accType, Long.valueOf(segStartTime), Long.valueOf(duration)}, null, RecordTrackingEvents.class, "9")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("music_id", musicId);
        bundle.putString("record_status", recordStatus);
        bundle.putString("acc_type", accType);
        bundle.putLong("customized_part_start", segStartTime);
        bundle.putLong("customized_part_end", segStartTime + duration);
        KanasReporter.reportElementShowWithBundle("RECORD_BUTTON", bundle);
    }

    /**
     * Same as reportReRecordWithScore with no score model, which always takes the plain
     * operation-task path.
     */
    public static void reportReRecord() {
        if (PatchProxy.applyVoid(null, null, RecordTrackingEvents.class, "3")) {
            return;
        }
        reportReRecordWithScore(null);
    }

    /**
     * With usable score data, RE_RECORD goes out as an element show carrying six scores; in every
     * other case it falls back to a bare RE_RECORD operation task.
     */
    public static void reportReRecordWithScore(SingScoreViewModel singScoreViewModel) {
        if (PatchProxy.applyVoidOneRefs(singScoreViewModel, null, RecordTrackingEvents.class, "4")) {
            return;
        }
        if (singScoreViewModel != null) {
            List<Integer> lastScoreInfo = singScoreViewModel.getLastScoreInfo();
            // The list must hold exactly six entries, read by position: last-sentence total, pitch
            // and mean scores, then the average total, pitch and mean. A null list or one of any
            // other size gets no scores at all.
            if (lastScoreInfo != null && lastScoreInfo.size() == 6) {
                Bundle bundle = new Bundle();
                bundle.putInt("last_sentence_score", lastScoreInfo.get(0).intValue());
                bundle.putInt("last_sentence_pitchscore", lastScoreInfo.get(1).intValue());
                bundle.putInt("last_sentence_meanscore", lastScoreInfo.get(2).intValue());
                bundle.putInt("avg_score", lastScoreInfo.get(3).intValue());
                bundle.putInt("avg_pitchscore", lastScoreInfo.get(4).intValue());
                bundle.putInt("avg_meanscore", lastScoreInfo.get(5).intValue());
                KanasReporter.reportElementShowWithBundle("RE_RECORD", bundle);
                return;
            }
        }
        KanasReporter.reportOperationTask("RE_RECORD");
    }

    public static void clickReRecordWindow(String clickArea) {
        if (PatchProxy.applyVoidOneRefs(clickArea, null, RecordTrackingEvents.class, "5")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("click_area", clickArea);
        KanasReporter.reportElementShowWithBundle("WINDOW_RE_RECORD", bundle);
    }

    public static void reportOfflineSongDownload(String downloadStatus, long downloadTime, String failReason, String downloadUrl, String musicId, String produceTaskId) {
        if (PatchProxy.isSupport(RecordTrackingEvents.class) && PatchProxy.applyVoid(new Object[]{downloadStatus, Long.valueOf(downloadTime), failReason, downloadUrl, musicId, produceTaskId}, null, RecordTrackingEvents.class, "6")) {
            return;
        }
        // A paused download is not reported as an outcome, so no event is sent and the buffer size
        // is left untouched.
        if (TextUtils.equals("paused", failReason)) {
            return;
        }
        // Both sizes are read before the bundle is built: the interceptor's receive size is
        // reported and possibly applied below, and the factory's size is compared with 0 to decide
        // whether to apply it.
        int receiveBufferSize = SocketBufferInterceptor.Companion.getReceiveBufferSize();
        int receiveBufferSize2 = BufferedSocketFactory.getReceiveBufferSize();
        Bundle bundle = new Bundle();
        bundle.putString("status", downloadStatus);
        bundle.putLong("cost_time", downloadTime);
        bundle.putString("reason", failReason);
        bundle.putString("download_url", downloadUrl);
        bundle.putInt("receive_buffer_size", receiveBufferSize);
        bundle.putInt("receive_buffer_resize", receiveBufferSize2);
        bundle.putString("music_id", musicId);
        bundle.putString("produce_task_id", produceTaskId);
        // The custom-stat call takes a string map, so every bundle value is converted to a string
        // ("null" for a missing task id).
        Map<String, String> hashMap = new HashMap<>();
        for (String str : bundle.keySet()) {
            hashMap.put(str, String.valueOf(bundle.get(str)));
        }
        KanasReporter.reportCustomStatWithMap("OFFLINE_RECORD_SONG_DOWNLOAD_STATUS", hashMap, false);
        // After a connection reset, pin the socket receive buffer to the current size if none is set yet
        if ("Connection reset".equals(failReason) && receiveBufferSize2 == 0) {
            BufferedSocketFactory.initReceiveBufferSize(receiveBufferSize);
        }
    }

    /**
     * The window show and the window click below share the WINDOW_GIVE_UP_RECORD name; the show
     * carries an empty bundle and the click adds click_area.
     */
    public static void showGiveUpRecord() {
        if (PatchProxy.applyVoid(null, null, RecordTrackingEvents.class, "7")) {
            return;
        }
        KanasReporter.reportElementShowWithBundle("WINDOW_GIVE_UP_RECORD", new Bundle());
    }

    public static void clickGiveUpRecord(String clickArea) {
        if (PatchProxy.applyVoidOneRefs(clickArea, null, RecordTrackingEvents.class, "8")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("click_area", clickArea);
        KanasReporter.reportElementShowWithBundle("WINDOW_GIVE_UP_RECORD", bundle);
    }

    /**
     * Maps a selection-mode index to its reporting name: 0 gives whole_acc, 1 hot_part, 2
     * customized_part and 3 solitarie, and any other index gives an empty string. These are the
     * same four names getSelectionModeName returns, so keep the two methods in step.
     */
    public static String getSelectionModeNameByIndex(int selectionModeIndex) {
        if (selectionModeIndex == 2) {
            return "customized_part";
        }
        if (selectionModeIndex == 3) {
            return "solitarie";
        }
        if (selectionModeIndex == 1) {
            return "hot_part";
        }
        if (selectionModeIndex == 0) {
            return "whole_acc";
        }
        return "";
    }

    /**
     * A null mode, or any mode other than the four checked, gives an empty string; comparing enum
     * constants by identity is exact.
     */
    public static String getSelectionModeName(KtvRecordContext.SelectionMode selectionMode) {
        if (selectionMode == KtvRecordContext.SelectionMode.FREE) {
            return "customized_part";
        }
        if (selectionMode == KtvRecordContext.SelectionMode.CHAINS) {
            return "solitarie";
        }
        if (selectionMode == KtvRecordContext.SelectionMode.HOT) {
            return "hot_part";
        }
        if (selectionMode == KtvRecordContext.SelectionMode.FULL) {
            return "whole_acc";
        }
        return "";
    }

    /**
     * Shows of the skip-prelude button are sent with no params; clickSkipPrelude reuses the same
     * event name and adds click_area.
     */
    public static void showSkipPrelude() {
        if (PatchProxy.applyVoid(null, null, RecordTrackingEvents.class, "12")) {
            return;
        }
        KanasReporter.reportElementShow("SKIP_PRELUDE_BUTTON");
    }

    /**
     * Sent as an operation task named RE_RECORD_SEG with no params.
     */
    public static void showReRecordSeg() {
        if (PatchProxy.applyVoid(null, null, RecordTrackingEvents.class, "11")) {
            return;
        }
        KanasReporter.reportOperationTask("RE_RECORD_SEG");
    }

    public static void clickSkipPrelude(String clickArea) {
        if (PatchProxy.applyVoidOneRefs(clickArea, null, RecordTrackingEvents.class, "13")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("click_area", clickArea);
        KanasReporter.reportElementShowWithBundle("SKIP_PRELUDE_BUTTON", bundle);
    }

    /**
     * true is sent as open and false as close under guide_open.
     */
    public static void reportGuideOpenToggle(boolean on) {
        if (PatchProxy.isSupport(RecordTrackingEvents.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(on), null, RecordTrackingEvents.class, "14")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("guide_open", on ? "open" : "close");
        KanasReporter.reportElementShowWithBundle("GUIDE_ACC_SWITCH", bundle);
    }

    /**
     * Mode 1 maps to GUIDE and 2 to ACC; any other value, including 0 or a negative, maps to
     * SMART.
     */
    public static void reportGuideAccSwitchTo(int mode) {
        if (PatchProxy.isSupport(RecordTrackingEvents.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(mode), null, RecordTrackingEvents.class, "15")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("switch_to", mode == 1 ? "GUIDE" : mode == 2 ? "ACC" : "SMART");
        KanasReporter.reportElementShowWithBundle("GUIDE_ACC_SWITCH", bundle);
    }

    /**
     * Uses the same mapping as reportGuideAccSwitchTo but under the status key, so all three
     * GUIDE_ACC_SWITCH events differ only in which key they carry: guide_open, switch_to or
     * status.
     */
    public static void reportGuideAccStatus(int type) {
        if (PatchProxy.isSupport(RecordTrackingEvents.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(type), null, RecordTrackingEvents.class, "16")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("status", type == 1 ? "GUIDE" : type == 2 ? "ACC" : "SMART");
        KanasReporter.reportElementShowWithBundle("GUIDE_ACC_SWITCH", bundle);
    }

    public static void reportPitchLineFoldToggle(String status) {
        if (PatchProxy.applyVoidOneRefs(status, null, RecordTrackingEvents.class, "17")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("fold_unfold", status);
        KanasReporter.reportElementShowWithBundle("PITCH_LINE_FOLD_UNFOLD_BUTTON", bundle);
    }

    /**
     * Both monitor methods send the MONITOR event; the switch version adds switch_status as open
     * or close.
     */
    public static void reportMonitorStatus(String monitorStatus) {
        if (PatchProxy.applyVoidOneRefs(monitorStatus, null, RecordTrackingEvents.class, "18")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("monitor_status", monitorStatus);
        KanasReporter.reportElementShowWithBundle("MONITOR", bundle);
    }

    public static void reportMonitorSwitch(String switchStatus, boolean checked) {
        if (PatchProxy.isSupport(RecordTrackingEvents.class) && PatchProxy.applyVoidTwoRefs(switchStatus, Boolean.valueOf(checked), null, RecordTrackingEvents.class, "19")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("monitor_status", switchStatus);
        bundle.putString("switch_status", checked ? "open" : "close");
        KanasReporter.reportElementShowWithBundle("MONITOR", bundle);
    }

    /**
     * headsetStatus must be non-null, because a Java switch on a null String throws
     * NullPointerException. The status is mapped in two steps, first to an index and then to a
     * name: WIRED_ON gives wired_headset, OFF gives no_headset, BLUETOOTH_ON gives bluetooth, and
     * anything else an empty string.
     */
    public static void reportRecordFinish(String monitorStatus, String headsetStatus, int reRecordCount, long recordTime, boolean backAccOpenStatus) {
        int c;
        String str;
        if (PatchProxy.isSupport(RecordTrackingEvents.class) && PatchProxy.applyVoid(new Object[]{monitorStatus, headsetStatus, Integer.valueOf(reRecordCount), Long.valueOf(recordTime), Boolean.valueOf(backAccOpenStatus)}, null, RecordTrackingEvents.class, "20")) {
            return;
        }
        switch (headsetStatus) {
            case "WIRED_ON":
                c = 0;
                break;
            case "OFF":
                c = 1;
                break;
            case "BLUETOOTH_ON":
                c = 2;
                break;
            default:
                c = -1;
                break;
        }
        if (c == 0) {
            str = "wired_headset";
        } else if (c == 1) {
            str = "no_headset";
        } else if (c != 2) {
            str = "";
        } else {
            str = "bluetooth";
        }
        Bundle bundle = new Bundle();
        bundle.putString("monitor_status", monitorStatus);
        bundle.putString("headset_status", str);
        bundle.putInt("re_record_count", reRecordCount);
        bundle.putLong("record_time", recordTime);
        bundle.putBoolean("is_open_back", backAccOpenStatus);
        // record_type is computed at report time from the router's device flag and the headset
        // receiver's current Bluetooth and wired states, not from the headsetStatus argument.
        bundle.putInt("record_type", RecordOffsetHelper.INSTANCE.computeCapType(VocalAlignCalculatorRouter.Companion.getInstance().getUseToBDevice(), HeadsetBroadcastReceiver.isBluetoothOn(), HeadsetBroadcastReceiver.isWiredOn()));
        KanasReporter.reportElementShowWithBundle("RECORD_FINISH", bundle);
    }

    /**
     * The int values are widened to float, so 40 is sent as 40.0.
     */
    public static void reportLightBarChange(int oldValue, int newValue) {
        if (PatchProxy.isSupport(RecordTrackingEvents.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(oldValue), Integer.valueOf(newValue), null, RecordTrackingEvents.class, "33")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putFloat("light_value_from", oldValue);
        bundle.putFloat("light_value_to", newValue);
        KanasReporter.reportElementShowWithBundle("LIGHT_BAR_BUTTON", bundle);
    }

    public static void showLightBar() {
        if (PatchProxy.applyVoid(null, null, RecordTrackingEvents.class, "32")) {
            return;
        }
        KanasReporter.reportElementShow("LIGHT_BAR_BUTTON");
    }

    /**
     * The transpose value is sent as a long, together with the caller's type string.
     */
    public static void reportTransposeChange(long value, String type) {
        if (PatchProxy.isSupport(RecordTrackingEvents.class) && PatchProxy.applyVoidTwoRefs(Long.valueOf(value), type, null, RecordTrackingEvents.class, "34")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("value", value);
        bundle.putString("type", type);
        KanasReporter.reportElementShowWithBundle("TRANSPOSE", bundle);
    }

    /**
     * This method and the two after it map a boolean to a fixed pair of strings: open or close,
     * front or rear, video or music.
     */
    public static void reportBeautyToggle(boolean on) {
        if (PatchProxy.isSupport(RecordTrackingEvents.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(on), null, RecordTrackingEvents.class, "31")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("status", on ? "open" : "close");
        KanasReporter.reportElementShowWithBundle("BEAUTY_BUTTON", bundle);
    }

    public static void reportWebcamSwitch(boolean isFront) {
        if (PatchProxy.isSupport(RecordTrackingEvents.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(isFront), null, RecordTrackingEvents.class, "30")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("status", isFront ? "front" : "rear");
        KanasReporter.reportElementShowWithBundle("WEBCAM_BUTTON", bundle);
    }

    public static void reportSwitchTabButton(boolean isVideoTab) {
        if (PatchProxy.isSupport(RecordTrackingEvents.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(isVideoTab), null, RecordTrackingEvents.class, "29")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("tab_name", isVideoTab ? "video" : "music");
        KanasReporter.reportElementShowWithBundle("SWITCH_TAB_BUTTON", bundle);
    }

    /**
     * The offset is sent under the audio_duration_max key through the type-3 task reporter rather
     * than as an element show.
     */
    public static void reportAutoAlignmentFinish(int offsetTime) {
        if (PatchProxy.isSupport(RecordTrackingEvents.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(offsetTime), null, RecordTrackingEvents.class, "28")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("audio_duration_max", offsetTime);
        KanasReporter.reportTaskOfType3("K_FINISH_AUTO_ALIGNMENT_STATUS", bundle);
    }

    public static void reportAutoVolumeFinish(int audioVolume) {
        if (PatchProxy.isSupport(RecordTrackingEvents.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(audioVolume), null, RecordTrackingEvents.class, "27")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("audio_duration_max", audioVolume);
        KanasReporter.reportTaskOfType3("K_FINISH_AUTO_VOLUME_STATUS", bundle);
    }

    /**
     * The error code is sent as given under the erro_type key; no mapping is applied.
     */
    public static void reportMusicPlayError(String musicId, int code) {
        if (PatchProxy.isSupport(RecordTrackingEvents.class) && PatchProxy.applyVoidTwoRefs(musicId, Integer.valueOf(code), null, RecordTrackingEvents.class, "26")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("music_id", musicId);
        bundle.putInt("erro_type", code);
        KanasReporter.reportElementShowWithBundle("MUSIC_PLAY_ERRO_STATUS", bundle);
    }

    public static void reportFindTonePopup(int userMusicPitch) {
        if (PatchProxy.isSupport(RecordTrackingEvents.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(userMusicPitch), null, RecordTrackingEvents.class, "25")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("tone_value", userMusicPitch);
        KanasReporter.reportElementShowWithBundle("FIND_TONE_SUCCESS_POPUP", bundle);
    }

    public static void reportCappellaRecordTime(long recordTime) {
        if (PatchProxy.isSupport(RecordTrackingEvents.class) && PatchProxy.applyVoidOneRefs(Long.valueOf(recordTime), null, RecordTrackingEvents.class, "24")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("duration", recordTime);
        KanasReporter.reportElementShowWithBundle("CAPPELLA_RECORD_TIME", bundle);
    }

    public static void showCappellaButton() {
        if (PatchProxy.applyVoid(null, null, RecordTrackingEvents.class, "23")) {
            return;
        }
        KanasReporter.reportOperationTask("CAPPELLA_BUTTON");
    }

    /**
     * Clicks are always reported, whereas showCappellaEntrance reports only when the find-tune
     * flag is on.
     */
    public static void clickCappellaEntrance(String musicId, boolean support, String showScenes) {
        if (PatchProxy.isSupport(RecordTrackingEvents.class) && PatchProxy.applyVoidThreeRefs(musicId, Boolean.valueOf(support), showScenes, null, RecordTrackingEvents.class, "22")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("music_id", musicId);
        bundle.putInt("support", support ? 1 : 0);
        bundle.putString("show_scenes", showScenes);
        KanasReporter.reportElementShowWithBundle("CAPPELLA_ENTRANCE_BUTTON", bundle);
    }

    public static void showCappellaEntrance(String musicId, boolean support, String showScenes) {
        if (PatchProxy.isSupport(RecordTrackingEvents.class) && PatchProxy.applyVoidThreeRefs(musicId, Boolean.valueOf(support), showScenes, null, RecordTrackingEvents.class, "21")) {
            return;
        }
        // Shows are dropped unless FeatureFlags, fetched from the ServiceLocator on each call,
        // reports isFindTune as true.
        if (!ServiceLocator.INSTANCE.get(FeatureFlags.class).isFindTune()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("music_id", musicId);
        bundle.putInt("support", support ? 1 : 0);
        bundle.putString("show_scenes", showScenes);
        KanasReporter.reportElementShowWithBundle("CAPPELLA_ENTRANCE_BUTTON", bundle);
    }
}
