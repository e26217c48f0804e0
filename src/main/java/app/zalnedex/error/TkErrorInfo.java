/*
 * Mutable error context per template; the string fields start non-null, while exceptionInfo starts
 * null.
 */
package app.zalnedex.error;

import bridge.BridgeEvent;

public class TkErrorInfo {
	public BridgeEvent exceptionInfo;
	public String extraInfo = "";
	public String sdkVersion = "0.9.136.1-beta-remove_crash_monitor-8842434fc";
	public String sourceName = "";
	public String tag = "";
}
