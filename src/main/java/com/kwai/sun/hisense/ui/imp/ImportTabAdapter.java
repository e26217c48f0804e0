package com.kwai.sun.hisense.ui.imp;

import android.content.Context;

import java.util.List;

import androidx.viewpager.widget.ViewPager;

import com.kwai.sun.hisense.ui.imp.view.NormalCategoryView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * An import page's tab titles (ImportHomeActivity's and ImportMusicActivity's tabTitles); a tap turns the page's
 * pager to that tab.
 */
class ImportTabAdapter extends CommonNavigatorAdapter {
    private final List<String> tabTitles;
    private final ViewPager pager;

    ImportTabAdapter(List<String> tabTitles, ViewPager pager) {
        this.tabTitles = tabTitles;
        this.pager = pager;
    }

    @Override
    public int getCount() {
        return tabTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        NormalCategoryView titleView = new NormalCategoryView(context);
        titleView.setText(tabTitles.get(index));
        titleView.setOnClickListener(view -> pager.setCurrentItem(index, true));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }
}
