/*
 * Stand-in for the kwai player SDK's debug-plugin report callback (outside code, not served): the
 * debug overlay hands a report (a data key and its JSON map) to the app.
 */
package com.kwai.player.debuginfo;

import java.util.Map;

public interface OnPluginReportListener {

    void onReport(String dataKey, Map jsonMap);
}
