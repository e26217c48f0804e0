/*
 * Stand-in for the outside face-verification SDK's reporter of a failed biometric check's extra
 * info (its analytics upload is not rebuilt): it hands the info to the SDK's event reporter.
 */
package extrareport;

import biometric.BiometricExtraInfo;
import report.EventReporter;

public final class BiometricExtraInfoReporter {

    private BiometricExtraInfoReporter() {
    }

    public static void report(Object listener, BiometricExtraInfo info) {
        EventReporter.reportDetails("BIOMETRIC_FAILED_EXTRA_INFO", info);
    }
}
