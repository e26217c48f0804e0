/*
 * Process-wide singleton that records when each klink stage is first reached, as wall-clock
 * milliseconds written into one shared SubProcMetricInfo. Each mark method does nothing when
 * isValid is 0 and keeps only the first timestamp: a field already above zero is never
 * overwritten, so repeat calls change nothing. getMetricInfo returns the live object, not a copy.
 */
package startup.metrics;

import com.kwai.chat.kwailink.data.SubProcMetricInfo;
import com.kwai.robust.PatchProxy;

public class KlinkMetrics {
    /**
     * Public and non-final, so this reference can be reassigned; getInstance returns whatever it
     * holds at the time.
     */
    public static KlinkMetrics instance = new KlinkMetrics();
    public SubProcMetricInfo metricInfo = new SubProcMetricInfo();

    public static KlinkMetrics getInstance() {
        return instance;
    }

    public SubProcMetricInfo getMetricInfo() {
        return this.metricInfo;
    }

    public void markKlinkConnected() {
        if (PatchProxy.applyVoid(null, this, KlinkMetrics.class, "7")) {
            return;
        } else if (metricInfo.isValid == 0) {
            return;
        } else if (metricInfo.klinkConnected > 0) {
            return;
        } else {
            metricInfo.klinkConnected = System.currentTimeMillis();
        }
    }

    public void markKlinkServiceBind() {
        if (PatchProxy.applyVoid(null, this, KlinkMetrics.class, "6")) {
            return;
        } else if (metricInfo.isValid == 0) {
            return;
        } else if (metricInfo.klinkServiceBind > 0) {
            return;
        } else {
            metricInfo.klinkServiceBind = System.currentTimeMillis();
        }
    }

    public void markKlinkServiceCreateEnd() {
        if (PatchProxy.applyVoid(null, this, KlinkMetrics.class, "5")) {
            return;
        } else if (metricInfo.isValid == 0) {
            return;
        } else if (metricInfo.klinkServiceCreateEnd > 0) {
            return;
        } else {
            metricInfo.klinkServiceCreateEnd = System.currentTimeMillis();
        }
    }

    public void markKlinkServiceCreateStart() {
        if (PatchProxy.applyVoid(null, this, KlinkMetrics.class, "4")) {
            return;
        } else if (metricInfo.isValid == 0) {
            return;
        } else if (metricInfo.klinkServiceCreateStart > 0) {
            return;
        } else {
            metricInfo.klinkServiceCreateStart = System.currentTimeMillis();
        }
    }
}
