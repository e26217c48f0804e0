package com.kwai.sun.hisense.ui.imp;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kwai.sun.hisense.ui.main.MainPagerAdapter;
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment;

/**
 * Starts the lazy load of the music import page's tab that is turned to, as the Sing tab's pager does.
 */
class ImportMusicPageListener extends ViewPager.SimpleOnPageChangeListener {
    private final ImportMusicActivity activity;

    ImportMusicPageListener(ImportMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        Fragment page = ((MainPagerAdapter) activity.mViewpager.getAdapter()).getFragment(position);
        if (page instanceof BaseLazyInitFragment) {
            ((BaseLazyInitFragment) page).triggerLazyInit();
        }
    }
}
