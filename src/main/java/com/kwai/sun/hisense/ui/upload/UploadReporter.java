/*
 * Builds string maps describing an export-upload outcome and sends them as custom stat events
 * through KanasReporter. Failure reports carry storage, memory, effect and output-size details,
 * serialized as JSON under upload_info. Success reports carry a smaller JSON block and optional
 * encode info. The post variants wrap the same calls in a Runnable handed to ThreadUtils2.execute,
 * so the file and memory reads happen where that executor runs them.
 */
package com.kwai.sun.hisense.ui.upload;

import android.app.ActivityManager;
import android.os.Debug;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.analytics.KanasReporter;
import app.memory.DeviceMemoryMonitor;
import app.system.StorageUtils2;
import app.util6.JsonUtils;
import app.util8.ThreadUtils2;

public class UploadReporter {
    //订制内部统计
    private static final String KEY_EXPORT_UPLOAD_STATUS = "KVIDEO_EXPORT_UPLOAD_STATUS";
    /**
     * Key for hardware encode failures. Success and failure both use KEY_EXPORT_UPLOAD_STATUS, and
     * their status field tells them apart.
     */
    private static final String KEY_EXPORT_REPLACE_ENCODE_FAILED = "HardwareEncodeFailed";

    /**
     * failType comes before waitMsTime here; postReportUploadFailed takes them the other way round
     * and reorders them when calling.
     */
    public static void reportUploadFailed(String exportSessionId, String requestType,long costTimeMs, String failType, String reason,
                                           String error_type, long waitMsTime, String errorMsg,String uploadChannelType, boolean isPipeline,
                                           UploadInfo uploadInfo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("export_session_id", exportSessionId);
        params.put("request_type", requestType);
        params.put("status", "fail");
        params.put("cost_time", String.valueOf(costTimeMs));
        params.put("fail_type", failType);
        params.put("reason", reason);
        params.put("error_type", error_type);
        params.put("wait_time", String.valueOf(waitMsTime));
        params.put("error_msg", errorMsg);
        // Free storage in MiB by integer division: 3,221,225,472 bytes / 1024 / 1024 = 3072.
        params.put("available_size", "" + StorageUtils2.getAvailableBytes() / 1024 / 1024);
        params.put("uploadChannelType", uploadChannelType);
        params.put("isPipeline", isPipeline?"1":"0");
        // Without uploadInfo, the event has no produce_task_id or upload_info fields.
        if(uploadInfo != null){
            params.put("produce_task_id", uploadInfo.produceTaskId);
            Map<String, Object> uploadInfoMap = new HashMap<>();
            uploadInfoMap.put("mix_org_audio", uploadInfo.mixOrgAudio);
            uploadInfoMap.put("intelligent_sound", uploadInfo.enableIntelligentSoundEffect);
            uploadInfoMap.put("master_sound", uploadInfo.enableMasterSoundEffect);
            uploadInfoMap.put("m_effect", uploadInfo.masteringEffectName);
            uploadInfoMap.put("video_type", uploadInfo.videoType);
            uploadInfoMap.put("template_id", uploadInfo.styleTemplateId);
            uploadInfoMap.put("clip_extra_info", uploadInfo.mClipExportProjectInfo.getClipEditExtraInfo());
            uploadInfoMap.put("duration", uploadInfo.durationMs);
            // Memory fields are best effort: any exception leaves them out and the report still
            // goes out.
            try {
                //添加内存信息
                DeviceMemoryMonitor deviceMemoryMonitor = DeviceMemoryMonitor.INSTANCE;
                ActivityManager.MemoryInfo systemMemoryInfo = deviceMemoryMonitor.getSystemMemoryInfo();
                uploadInfoMap.put("total_mem", systemMemoryInfo.totalMem);
                uploadInfoMap.put("avail_mem", systemMemoryInfo.availMem);
                // Share of system memory in use: totalMem 8000 and availMem 2000 give 0.75. The
                // 1.0f forces float division.
                uploadInfoMap.put("use_mem", 1.0f * (systemMemoryInfo.totalMem - systemMemoryInfo.availMem) / systemMemoryInfo.totalMem);
                Debug.MemoryInfo memoryInfo = deviceMemoryMonitor.getDebugMemoryInfo();
                // PSS fields are added only when debug memory info is available.
                if (memoryInfo != null) {
                    uploadInfoMap.put("total_pss", memoryInfo.getTotalPss());
                    uploadInfoMap.put("native_pss", memoryInfo.nativePss);
                    uploadInfoMap.put("dalvik_pss", memoryInfo.dalvikPss);
                }

            } catch (Exception e) {}
            //收集输出文件大小(KB)
            try{
                // output_size is in KiB by integer division, so 2,560,000 bytes gives "2500". It
                // is "-1" when there is no path or reading throws, and a missing file gives "0"
                // because File.length returns 0 for it.
                if(uploadInfo.mVideoPath != null){
                    File videofile = new File(uploadInfo.mVideoPath);
                    uploadInfoMap.put("output_size", String.valueOf(videofile.length() / 1024));
                }else{
                    uploadInfoMap.put("output_size", "-1");
                }
            }catch (Exception e){
                uploadInfoMap.put("output_size", "-1");
            }
            uploadInfoMap.put("music_id", uploadInfo.musicId);

            // The nested map becomes one JSON string so it fits the string-only params map.
            params.put("upload_info", JsonUtils.toJson(uploadInfoMap));
        }
        KanasReporter.reportCustomStatWithMap(KEY_EXPORT_UPLOAD_STATUS, params, false);

        // 附加接口内存信息
        DeviceMemoryMonitor.INSTANCE.logMemoryInfoAsync("reportExportUploadStatusFailed");
    }

    public static void reportUploadSuccess(String exportSessionId, String requestType, long costTimeMs, long waitMsTime,
                                            String uploadChannelType, boolean isPipeline, String encodeInfo, UploadInfo uploadInfo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("export_session_id", exportSessionId);
        params.put("request_type", requestType);
        params.put("status", "success");
        params.put("cost_time", String.valueOf(costTimeMs));
        params.put("wait_time", String.valueOf(waitMsTime));
        params.put("uploadChannelType", uploadChannelType);
        params.put("isPipeline", isPipeline?"1":"0");
        // encode_info is left out when null or empty.
        if(!TextUtils.isEmpty(encodeInfo)){
            params.put("encode_info",  encodeInfo);
        }
        if(uploadInfo != null){
            params.put("produce_task_id", uploadInfo.produceTaskId);

            Map<String, Object> uploadInfoMap = new HashMap<>();
            uploadInfoMap.put("video_type", uploadInfo.videoType);
            uploadInfoMap.put("template_id", uploadInfo.styleTemplateId);
            uploadInfoMap.put("duration", uploadInfo.durationMs);
            //收集输出文件大小(KB)
            try{
                // Same KiB size rule as the failure report.
                if(uploadInfo.mVideoPath != null){
                    File videofile = new File(uploadInfo.mVideoPath);
                    uploadInfoMap.put("output_size", String.valueOf(videofile.length() / 1024));
                }else{
                    uploadInfoMap.put("output_size", "-1");
                }
            }catch (Exception e){
                uploadInfoMap.put("output_size", "-1");
            }
            params.put("upload_info", JsonUtils.toJson(uploadInfoMap));

        }
        KanasReporter.reportCustomStatWithMap(KEY_EXPORT_UPLOAD_STATUS, params, false);
    }


    public static void reportHardwareEncodeFailed(String exportSessionId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("export_session_id", exportSessionId);
        KanasReporter.reportCustomStatWithMap(KEY_EXPORT_REPLACE_ENCODE_FAILED, params, true);
    }

    public static void postReportUploadFailed(String exportSessionId, String requestType, long costTimeMs, long waitMsTime,
                                              String failType, String reason, String error_type, String errorMsg, UploadInfo info,
                                              String uploadChannelType, boolean isPipeline) {
        if (PatchProxy.isSupport(UploadReporter.class) && PatchProxy.applyVoid(new Object[]{exportSessionId, requestType, costTimeMs, waitMsTime, failType, reason, error_type, errorMsg, info, uploadChannelType, isPipeline}, null, UploadReporter.class, "2")) {
            return;
        }

        // The lambda passes the captured arguments in reportUploadFailed's own order, with
        // failType ahead of waitMsTime and info last.
        Runnable runnable = () -> {
            reportUploadFailed(exportSessionId, requestType, costTimeMs, failType, reason, error_type, waitMsTime, errorMsg,
                    uploadChannelType, isPipeline, info);
        };
        // Returns as soon as the Runnable is handed to ThreadUtils2; all map building and reading
        // happens there.
        ThreadUtils2.execute(runnable);
    }

    public static void postReportUploadSuccess(String exportSessionId, String requestType, long costTimeMs, long waitMsTime,
                                               String encodeInfo, UploadInfo uploadInfo, String uploadChannelType, boolean isPipeline) {
        if (PatchProxy.isSupport(UploadReporter.class) && PatchProxy.applyVoid(new Object[]{exportSessionId, requestType, costTimeMs, waitMsTime, encodeInfo, uploadInfo, uploadChannelType, isPipeline}, null, UploadReporter.class, "1")) {
            return;
        }

        Runnable runnable = () -> {
            // encodeInfo and uploadInfo move to the end to match reportUploadSuccess's parameter
            // order.
            reportUploadSuccess(exportSessionId, requestType, costTimeMs, waitMsTime, uploadChannelType, isPipeline, encodeInfo, uploadInfo);
        };
        ThreadUtils2.execute(runnable);
    }

    public static void postReportHardwareEncodeFailed(String exportSessionId) {
        if (PatchProxy.applyVoidOneRefs(exportSessionId, null, UploadReporter.class, "3")) {
            return;
        }

        // Posts the hardware-encode-failed event the same way.
        Runnable runnable = () -> {
            reportHardwareEncodeFailed(exportSessionId);
        };
        ThreadUtils2.execute(runnable);
    }
}
