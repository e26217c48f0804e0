/*
 * Forwards a caught exception to the Bugly crash reporter as a handled, non-fatal report.
 */
package com.velbeno.bugly;

import com.tencent.bugly.crashreport.CrashReport;

public class BuglyReportHelper {
    public static void buglyReportException(Exception e) {
        CrashReport.postCatchedException(e);
    }
}
