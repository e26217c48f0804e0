/*
 * Stand-in for the split-plugin framework's result of installing one plugin (outside code, not served
 * by any registry): the fields that the resource manager reports.
 */
package pluginresult;

public final class InstallResult {
    public String pluginName;
    public boolean isSuccess;
    public boolean isFirstInstall;
    public int errorCode;
    public String errorMsg;
    public long cost;
}
