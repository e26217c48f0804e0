/*
 * Works out download speed limits and a pause decision from NetworkQualityEstimator readings and
 * DownloadManager settings. getLimitSpeed scales the estimated downstream throughput by speedRatio
 * and clamps the result between minLimitSpeed and a cap, which is lower on low-end phones.
 * getBizTypeLimitSpeed reads a per-biz-type limit and applies the same floor. The four tuning
 * fields are static and mutable, and these methods share them. shouldPausePromoteTasks pauses when
 * the estimator reports no connection or a known throughput at or below the configured threshold.
 */
package app.predownload;

import android.text.TextUtils;

import com.kuaishou.aegon.netcheck.NetworkQualityEstimator;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.download.DownloadLogger;
import com.velbeno.download.DownloadManager;

import java.util.Map;

public class PreDownloadSpeedManager {

    public static final String TAG = "PreDownloadSpeedManager";

    /**
     * The fraction of the measured downstream throughput used as the limit.
     */
    public static float speedRatio = 0.2f;

    /**
     * A negative cap here or in lowPhoneMaxLimitSpeed is read as no cap by getLimitSpeed.
     */
    public static int maxLimitSpeed = 4000;

    public static int lowPhoneMaxLimitSpeed = 1600;

    /**
     * The floor applied both to the throughput-based limit and to biz-type limits.
     */
    public static int minLimitSpeed = 600;

    public static int getDownstreamThroughputKbps() {
        Object result = PatchProxy.apply(null, null, PreDownloadSpeedManager.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return NetworkQualityEstimator.getMetrics().downstreamThroughputKbps;
    }

    public static int getBizTypeLimitSpeed(String bizType) {
        Object result = PatchProxy.applyOneRefs(bizType, null, PreDownloadSpeedManager.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        Map<String, Integer> map = DownloadManager.getBizTypeSpeedLimits();
        if (TextUtils.isEmpty(bizType) || !map.containsKey(bizType)) {
            // 0 means the biz type is missing or empty; with the default floor of 600, a
            // configured value can never come back as 0.
            return 0;
        }
        int intValue = map.get(bizType).intValue();
        if (intValue < 0) {
            // A negative configured value means unlimited and becomes 2147483647; a positive value
            // under the floor, such as 300, is raised to 600.
            intValue = Integer.MAX_VALUE;
        }
        if (intValue < minLimitSpeed) {
            intValue = minLimitSpeed;
        }
        DownloadLogger.log(TAG, "get limit speed according to biz-type ## Task biz-type:" + bizType + " ## limit speed :" + intValue);
        return intValue;
    }

    public static int getLimitSpeed() {
        Object result = PatchProxy.apply(null, null, PreDownloadSpeedManager.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (!DownloadManager.isSpeedLimitEnabled()) {
            return DownloadManager.getDefaultLimitSpeed();
        }
        int throughputKbps = NetworkQualityEstimator.getMetrics().downstreamThroughputKbps;
        // A negative throughput means no estimate yet, so the default limit is used instead.
        if (throughputKbps < 0) {
            return DownloadManager.getDefaultLimitSpeed();
        }
        // Worked example with the defaults: 10000 kbps gives 2000, which is kept; 50000 gives
        // 10000, capped to 4000 (1600 on a low phone); 1000 gives 200, raised to 600.
        int limitSpeed = (int) (((float) throughputKbps) * speedRatio);
        int maxSpeed = DownloadManager.isLowPhone() ? lowPhoneMaxLimitSpeed : maxLimitSpeed;
        if (maxSpeed < 0) {
            maxSpeed = Integer.MAX_VALUE;
        }
        DownloadLogger.log(TAG, "raw limit speed : " + limitSpeed + " ## minLimitSpeed:" + minLimitSpeed + " ## maxLimitSpeed:" + maxSpeed + " ## isLowPhone:" + DownloadManager.isLowPhone());
        // The float-to-int cast saturates at Integer.MAX_VALUE, so a negative product only arises
        // from a negative speedRatio, and it is treated as unlimited.
        if (limitSpeed < 0) {
            limitSpeed = Integer.MAX_VALUE;
        }
        if (limitSpeed < minLimitSpeed) {
            limitSpeed = minLimitSpeed;
        }
        // The cap is applied after the floor, so if minLimitSpeed is set above the cap, the cap
        // wins.
        return limitSpeed <= maxSpeed ? limitSpeed : maxSpeed;
    }

    public static boolean shouldPausePromoteTasks() {
        Object result = PatchProxy.apply(null, null, PreDownloadSpeedManager.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        DownloadLogger.log(TAG, "Aegon Network Estimator :  ## downstream(kbps):" + NetworkQualityEstimator.getMetrics().downstreamThroughputKbps + " ## score:" + NetworkQualityEstimator.getScore() + " ## signalStrength:" + NetworkQualityEstimator.getMetrics().signalStrength);
        // A score of 0 is read as no connection and pauses regardless of throughput.
        if (NetworkQualityEstimator.getScore() == 0) {
            DownloadLogger.log(TAG, "pause promote tasks due to network unconnected");
            return true;
        }
        // With a threshold of 500: 300 kbps pauses, 800 does not, and an unknown -1 does not.
        int throughputKbps = NetworkQualityEstimator.getMetrics().downstreamThroughputKbps;
        // Pause only while a known throughput stays at or below the configured threshold.
        return !(throughputKbps < 0 || throughputKbps > DownloadManager.getConfig().pausePromoteThresholdKbps);
    }
}
