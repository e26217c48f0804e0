/*
 * Stand-in for the Aegon (Cronet) SDK's finished-request record (aegon.chrome.net.RequestFinishedInfo).
 * Only the type of its metrics is named by the project; no field is read.
 */
package aegon.chrome.net;

public abstract class RequestFinishedInfo {
    public abstract static class Metrics {
    }
}
