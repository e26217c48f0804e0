/*
 * Receives reports as pairs of string key and value.
 */
package zalnedex.host;

public interface ReportSink {
    void report(String key, String value);
}
