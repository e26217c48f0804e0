/*
 * Single-method sink for a request's business, url, scheme, elapsed time and byte count.
 */
package kds.network.util;

public interface StatsReporter {
    void reportStats(String biz, String url, String scheme, long elapsed, long byteCount);
}
