/*
 * Reports a failed recharge as a RECHARGE_FAIL_ITEM operation event, with the source, error code
 * and error message in a Bundle under fixed keys.
 */
package recharge;

import android.os.Bundle;

import com.kwai.robust.PatchProxy;

import app.analytics.KanasReporter;

public class RechargeReporter {
    public static void reportRechargeFail(String from, String errorCode, String errorMessage) {
        if (PatchProxy.applyVoidThreeRefs(from, errorCode, errorMessage, null, RechargeReporter.class, "1")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        // Null arguments are stored as null values, because Bundle accepts null strings.
        bundle.putString("erro_code", errorCode);
        bundle.putString("erro_msg", errorMessage);
        KanasReporter.reportOperationTaskWithParams("RECHARGE_FAIL_ITEM", bundle);
    }
}
