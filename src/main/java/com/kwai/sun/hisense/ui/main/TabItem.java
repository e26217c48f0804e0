/*
 * Holds one bottom tab's title and the resource ids of its normal and selected icons.
 */
package com.kwai.sun.hisense.ui.main;

public class TabItem {
    public int selectedIcon;
    public int icon;
    public String title;

    public TabItem(int selectedIcon, int icon, String title) {
        this.selectedIcon = selectedIcon;
        this.icon = icon;
        this.title = title;
    }
}
