/*
 * Treats any tab id except -1 as valid; the listener argument is not read.
 */
package main.tab;

import com.kwai.sun.hisense.ui.main.MainBottomBar;

public final class TabClickChecker {
    public static boolean isValidTab(MainBottomBar.IOnTabClickListener tabClickListener, int tabId) {
        return tabId != -1;
    }
}
