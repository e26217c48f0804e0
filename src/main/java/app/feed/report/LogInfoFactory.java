/*
 * Builds LogInfo records and wraps them for sending. createShareLog takes a record from
 * createDefaultLogInfo, which sets the app name and the current time, then marks it as a SHARE of
 * the given item. wrapLogInfo puts the record into a new map under "logInfos" as a one-element
 * list.
 */
package app.feed.report;

import com.kwai.sun.hisense.ui.model.LogInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LogInfoFactory {


    /**
     * Builds a new map and list on every call. A null logInfo is stored as a null list element and
     * is not rejected.
     */
    public static HashMap<String, List<LogInfo>> wrapLogInfo(LogInfo logInfo) {
        Object result = PatchProxy.applyOneRefs(logInfo, null, LogInfoFactory.class, "3");
        if (result != PatchProxyResult.class) return (HashMap) result;
        HashMap<String, List<LogInfo>> logInfos = new HashMap<>();
        List<LogInfo> logInfoList = new ArrayList<>();
        logInfoList.add(logInfo);
        logInfos.put("logInfos", logInfoList);
        return logInfos;
    }

    public static HashMap<String, List<LogInfo>> createShareLog(String itemId) {
        Object result = PatchProxy.applyOneRefs(itemId, null, LogInfoFactory.class, "2");
        if (result != PatchProxyResult.class) return (HashMap) result;
        LogInfo logInfo = createDefaultLogInfo();
        logInfo.setActionType("SHARE");
        logInfo.setItemId(itemId);
        return wrapLogInfo(logInfo);
    }

    public static LogInfo createDefaultLogInfo() {
        Object result = PatchProxy.apply(null, null, LogInfoFactory.class, "4");
        if (result != PatchProxyResult.class) return (LogInfo) result;
        LogInfo logInfo = new LogInfo();
        logInfo.setAppName("highsheng");
        // The timestamp is in milliseconds since the epoch and is taken when the record is built.
        logInfo.setActionTs(System.currentTimeMillis());
        return logInfo;
    }
}
