/*
 * Item-click callback tied to the main activity; onItemClick ignores the index and has no effect.
 */
package com.kwai.sun.hisense.ui.main;

import com.kwai.sun.hisense.ui.view.OnItemClickListener;

class PageSelectListener implements OnItemClickListener {
    final MainActivity activity;

    @Override
    public void onItemClick(int index) {

    }

    PageSelectListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
