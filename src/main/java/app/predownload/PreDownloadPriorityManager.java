/*
 * Assigns a pre-download priority to a DownloadTask in three tiers: the first URL regex from
 * DownloadManager.getUrlPriorityPatterns that matches, then a priority mapped from the task's biz
 * type, then DEFAULT_PRIORITY. When urlFilterEnabled is set through setUrlFilterEnabled, the URL
 * tier is only tried for tasks whose URL fully matches the configured preDownloadUrlRegex.
 * matchesUrlFilter compiles that regex once and caches it in urlFilterPattern. Regex syntax errors
 * are rethrown when DownloadConfig.DEBUG is on; otherwise they are swallowed.
 */
package app.predownload;

import android.text.TextUtils;
import android.util.Pair;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.download.DownloadConfig;
import com.velbeno.download.DownloadLogger;
import com.velbeno.download.DownloadManager;
import com.velbeno.download.DownloadTask;

import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class PreDownloadPriorityManager {
    public static final int DEFAULT_PRIORITY = 70;
    public static final String TAG = "PreDownloadPriorityManager";

    public static boolean urlFilterEnabled = false;

    /**
     * Once compiled it is never rebuilt, so later changes to preDownloadUrlRegex are ignored.
     * While no regex is configured it stays null and the config is checked again on each call.
     */
    public static Pattern urlFilterPattern;

    public static boolean matchesUrlFilter(DownloadTask downloadTask) {
        Object result = PatchProxy.applyOneRefs(downloadTask, null, PreDownloadPriorityManager.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        try {
            if (urlFilterPattern == null && DownloadManager.getConfig().preDownloadUrlRegex != null && !DownloadManager.getConfig().preDownloadUrlRegex.isEmpty()) {
                urlFilterPattern = Pattern.compile(DownloadManager.getConfig().preDownloadUrlRegex);
            }
            if (urlFilterPattern == null) {
                return true;
            }
            // matches() needs the whole URL to match, not just a substring.
            return urlFilterPattern.matcher(downloadTask.getUrl()).matches();
        } catch (PatternSyntaxException e) {
            DownloadManager.getConfig();
            if (!DownloadConfig.DEBUG) {
                // With debug off, an invalid regex lets every task through the filter, and because
                // the pattern stays null the compile is retried on each call.
                return true;
            }
            throw e;
        }
    }

    public static void setUrlFilterEnabled(boolean enabled) {
        urlFilterEnabled = enabled;
    }

    public static void applyPreDownloadPriority(DownloadTask task) {
        if (PatchProxy.applyVoidOneRefs(task, null, PreDownloadPriorityManager.class, "1")) {
            return;
        }
        if (task == null) {
            return;
        }
        try {
            // With the filter off the URL tier always runs; with it on, a URL the filter rejects
            // skips straight to the biz-type tier.
            if (!urlFilterEnabled || matchesUrlFilter(task)) {
                for (Pair<String, Integer> urlPriority : DownloadManager.getUrlPriorityPatterns()) {
                    // Pattern.matches compiles each pattern on every call and needs a whole-URL
                    // match; list order decides, because the first hit sets the priority and
                    // returns.
                    if (Pattern.matches((String) urlPriority.first, task.getUrl())) {
                        DownloadLogger.log(TAG, "Set priority according to url ## Task url:" + task.getUrl() + "  ## Pattern:" + ((String) urlPriority.first) + "  ## Priority:" + urlPriority.second);
                        task.setPreDownloadPriority(((Integer) urlPriority.second).intValue());
                        return;
                    }
                }
            }
        } catch (PatternSyntaxException e) {
            DownloadManager.getConfig();
            if (DownloadConfig.DEBUG) {
                throw e;
            }
        }
        Map<String, Integer> map = DownloadManager.getBizTypePriorities();
        String bizType = task.getBizType();
        // A null or empty biz type, or one missing from the map, falls to the default; for
        // example, "feed" mapped to 50 gives priority 50.
        if (!TextUtils.isEmpty(bizType) && map.containsKey(bizType)) {
            DownloadLogger.log(TAG, "Set priority according to biz-type ## Task biz-type:" + task.getBizType() + " ## Priority:" + map.get(bizType));
            task.setPreDownloadPriority(map.get(bizType).intValue());
            return;
        }
        DownloadLogger.log(TAG, "Set priority according to default ## Task url:" + task.getUrl() + " ## Task biz-type:" + task.getBizType() + " ## Priority:" + 70);
        // The literal 70 equals DEFAULT_PRIORITY.
        task.setPreDownloadPriority(70);
    }
}
