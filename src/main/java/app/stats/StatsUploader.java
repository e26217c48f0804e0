/*
 * Single-method contract for uploading a tool-info string.
 */
package app.stats;

public interface StatsUploader {

  void uploadStats(String toolInfo);
}
