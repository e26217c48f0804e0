/*
 * Builds share-action log entries and sends them to the client event API. fromFeed and fromItemId
 * each create a LogInfo through createShareLog, fill in the action and item fields, and wrap it as
 * a one-element list under "logInfos". report posts the map on the IO scheduler and observes on
 * the main thread. Both the result handler and the error handler do nothing.
 */
package app.logging5;

import android.annotation.SuppressLint;

import app.service.api.NetworkClient;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.sun.hisense.ui.model.LogInfo;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LogReporter {

    public static HashMap<String, List<LogInfo>> toClientEventMap(LogInfo logInfo) {
        HashMap<String, List<LogInfo>> map = new HashMap<>();
        List<LogInfo> list = new ArrayList<>();
        list.add(logInfo);
        map.put("logInfos", list);
        return map;
    }

    public static HashMap<String, List<LogInfo>> fromFeed(FeedInfo info) {
        // A null feed yields null, which report treats as nothing to send.
        if (info == null) return null;
        LogInfo logInfo = createShareLog();
        logInfo.setActionType("SHARE");
        logInfo.setItemId(info.getItemId());
        logInfo.setLlsid(info.getLlsid());
        logInfo.setItemType(info.getItemType());
        logInfo.setDataType(info.getDataType());
        logInfo.setPassbackParam(info.passbackParam);
        return toClientEventMap(logInfo);
    }

    public static HashMap<String, List<LogInfo>> fromItemId(String itemId) {
        LogInfo logInfo = createShareLog();
        logInfo.setActionType("SHARE");
        logInfo.setItemId(itemId);
        return toClientEventMap(logInfo);
    }

    /**
     * Fixes the app name and a timestamp from System.currentTimeMillis; callers add the action
     * type.
     */
    public static LogInfo createShareLog() {
        LogInfo logInfo = new LogInfo();
        logInfo.setAppName("highsheng");
        logInfo.setActionTs(System.currentTimeMillis());
        return logInfo;
    }


    @SuppressLint("CheckResult")
    public static void report(HashMap<String, List<LogInfo>> logInfos) {
        // A null or empty map returns before any network call.
        if (logInfos == null || logInfos.isEmpty()) return;
        // The returned subscription is not kept, so the request cannot be cancelled from here.
        NetworkClient.getInstance().apiService.doClientEvent(logInfos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LogReporter::onReported, LogReporter::onReportError);
    }

    public static void onReported(NONE none) throws Exception {
    }

    public static void onReportError(Throwable throwable) throws Exception {
    }

}
