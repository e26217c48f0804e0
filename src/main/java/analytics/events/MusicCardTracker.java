/*
 * Reports accompaniment-card and tab-switch analytics events through KanasReporter. Card clicks
 * and card shows each have a two-argument entry point that passes a null page name to a
 * three-argument builder. The builder fills a Bundle from the MusicInfo and the selected tab and
 * sends it under ACC_CARD: as an operation task for clicks and as an element show for shows. Every
 * method first asks PatchProxy whether it handled the call, and returns at once if so.
 */
package analytics.events;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.robust.PatchProxy;

import app.analytics.KanasReporter;

public class MusicCardTracker {
    public static void reportSwitchTabType(String tab) {
        if (PatchProxy.applyVoidOneRefs(tab, null, MusicCardTracker.class, "1")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("switch_to", tab);
        KanasReporter.reportOperationTaskWithParams("SWITCH_TAB_TYPE", bundle);
    }

    /**
     * Passes a null page name, so acc_type is always sent as ksong on this path.
     */
    public static void clickAccCard(MusicInfo musicInfo, String selectedTab) {
        if (PatchProxy.applyVoidTwoRefs(musicInfo, selectedTab, null, MusicCardTracker.class, "3")) {
            return;
        }
        reportAccCardClick(musicInfo, selectedTab, null);
    }

    /**
     * musicInfo must be non-null, because its id, llsid, cid and karable flag are read directly;
     * karable true is sent as k_music 1 and false as 0.
     */
    public static void reportAccCardClick(MusicInfo musicInfo, String selectedTab, String pageName) {
        if (PatchProxy.applyVoidThreeRefs(musicInfo, selectedTab, pageName, null, MusicCardTracker.class, "4")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("music_id", musicInfo.getId());
        bundle.putString("llsid", musicInfo.llsid);
        bundle.putString("data_type", "");
        bundle.putString("cid", musicInfo.cid);
        bundle.putInt("k_music", musicInfo.karable ? 1 : 0);
        bundle.putString("tab_name", selectedTab);
        // A null or empty page name falls back to ksong, while any other name, such as duet, is
        // sent unchanged.
        bundle.putString("acc_type", TextUtils.isEmpty(pageName) ? "ksong" : pageName);
        KanasReporter.reportOperationTaskWithParams("ACC_CARD", bundle);
    }

    public static void showAccCard(MusicInfo musicInfo, String selectedTab) {
        if (PatchProxy.applyVoidTwoRefs(musicInfo, selectedTab, null, MusicCardTracker.class, "5")) {
            return;
        }
        logAccCardShow(musicInfo, selectedTab, null);
    }

    /**
     * Builds the same keys as reportAccCardClick but sends them as an element show, so keep the
     * two bundles in step when one changes.
     */
    public static void logAccCardShow(MusicInfo musicInfo, String selectedTab, String pageName) {
        if (PatchProxy.applyVoidThreeRefs(musicInfo, selectedTab, pageName, null, MusicCardTracker.class, "6")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("music_id", musicInfo.getId());
        bundle.putString("llsid", musicInfo.llsid);
        bundle.putString("data_type", "");
        bundle.putString("cid", musicInfo.cid);
        bundle.putInt("k_music", musicInfo.karable ? 1 : 0);
        bundle.putString("tab_name", selectedTab);
        bundle.putString("acc_type", TextUtils.isEmpty(pageName) ? "ksong" : pageName);
        KanasReporter.reportElementShowWithBundle("ACC_CARD", bundle);
    }
}
