/*
 * Sends two KTV analytics events: the outcome and duration of a license request, and the details
 * of a failed resource load. Each method first lets the patch proxy handle the call, then builds
 * its parameters and hands them to KanasReporter.
 */
package license;

import android.os.Bundle;

import com.kwai.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.analytics.KanasReporter;

/**
 * KTV License 与资源加载相关埋点入口。
 */
public final class KtvResourceReporter {

    @NotNull
    public static final KtvResourceReporter INSTANCE = new KtvResourceReporter();

    /** 上报 License 请求结果（REQUEST_LICENSE_STATUS） */
    public final void reportLicenseStatus(boolean success, @Nullable String failReason, long costTime) {
        if (PatchProxy.isSupport(KtvResourceReporter.class) && PatchProxy.applyVoidThreeRefs(success, failReason, costTime, this, KtvResourceReporter.class, "1")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("status", success ? "success" : "fail");
        // The fail reason is stored as given, so it can be null, for example on success.
        bundle.putString("fail_reason", failReason);
        bundle.putLong("duration", costTime);
        KanasReporter.reportOperationTaskWithParams("REQUEST_LICENSE_STATUS", bundle);
    }

    /** 上报资源加载失败（KTV_RESOURCE_LOAD_FAILED） */
    public final void reportResourceLoadFailed(@Nullable String musicId, @Nullable String path, @Nullable String type, @Nullable Boolean fileExist, @Nullable String fileSize) {
        if (PatchProxy.isSupport(KtvResourceReporter.class) && PatchProxy.applyVoid(new Object[]{musicId, path, type, fileExist, fileSize}, this, KtvResourceReporter.class, "2")) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        String musicIdValue = musicId;
        boolean hasFileSize = true;
        // Null string fields become empty strings so every key in the map has a value.
        map.put("music_id", musicIdValue == null ? "" : musicIdValue);
        String pathValue = path;
        if (pathValue == null) {
            pathValue = "";
        }
        map.put("path", pathValue);
        String typeValue = type;
        if (typeValue == null) {
            typeValue = "";
        }
        map.put("type", typeValue);
        // String.valueOf turns a null Boolean into the text "null" rather than an empty string.
        map.put("file_exist", String.valueOf(fileExist));
        String fileSizeValue = fileSize;
        if (fileSizeValue == null) {
            hasFileSize = false;
        }
        // A missing file size is reported as "0": fileSize null gives file_size "0", while "1024"
        // passes through unchanged.
        map.put("file_size", hasFileSize ? fileSizeValue : "0");
        KanasReporter.reportCustomStatWithMap("KTV_RESOURCE_LOAD_FAILED", map, true);
    }
}
