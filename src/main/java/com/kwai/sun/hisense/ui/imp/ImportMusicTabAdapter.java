package com.kwai.sun.hisense.ui.imp;

import android.content.Context;

import com.kwai.sun.hisense.ui.imp.view.NormalCategoryView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * The music import page's tab titles (ImportMusicActivity.tabTitles); a tap turns its pager to that tab.
 */
class ImportMusicTabAdapter extends CommonNavigatorAdapter {
    private final ImportMusicActivity activity;

    ImportMusicTabAdapter(ImportMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        NormalCategoryView titleView = new NormalCategoryView(context);
        titleView.setText(activity.tabTitles.get(index));
        titleView.setOnClickListener(view -> activity.mViewpager.setCurrentItem(index, true));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }
}
