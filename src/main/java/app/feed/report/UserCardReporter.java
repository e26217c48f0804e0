/*
 * Reports user-card exposures and tab switches to KanasReporter, with a PatchProxy early return in
 * each method.
 */
package app.feed.report;

import android.os.Bundle;

import com.kwai.robust.PatchProxy;

import app.analytics.KanasReporter;

public class UserCardReporter {
    public static void reportUserCard(String llsid, String userId, String cid,String tabName, int relationState, int recoReasonType) {

        // isSupport is checked first, so the argument array, with the two ints boxed, is only
        // built when patching is active.
        if (PatchProxy.isSupport(UserCardReporter.class) && PatchProxy.applyVoid(new Object[]{llsid, userId, cid, tabName, relationState, recoReasonType}, null, UserCardReporter.class, "2")) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        bundle.putString("llsid", llsid);
        bundle.putString("cid", cid);

        // Zero means there is no reason, and both keys are left out. For example, recoReasonType 3
        // adds reco_reason_type=3 and an author_id equal to user_id.
        if(recoReasonType != 0) {
            bundle.putString("author_id", userId);
            bundle.putInt("reco_reason_type", recoReasonType);
        }


        bundle.putString("tab_name", tabName);
        bundle.putInt("relationship", relationState);

        KanasReporter.reportElementShowWithBundle("USER_CARD", bundle);
    }

    public static void reportSwitchTab(String tabName) {

        if (PatchProxy.applyVoidOneRefs(tabName, null, UserCardReporter.class, "1")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("switch_to", tabName);
        KanasReporter.reportOperationTaskWithParams("SWITCH_TAB_TYPE", bundle);
    }
}
