/*
 * Declares a callback interface that reports the id of a clicked menu item.
 */
package com.kwai.sun.hisense.ui.view;

public class BubblePopOptionMenu {
    private static int menuFlags = 65569;

    public interface PopOptionMenuClickListener {
        void onItemClick(int itemId);
    }

}
