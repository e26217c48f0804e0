/*
 * Song station screen. After the view is created, the fragment subscribes to the view model's tab
 * list and asks it to load, and each emitted list rebuilds both the title strip and the pager.
 * setupTabs creates one ChooseSongStationMusicFragment per tab, keyed by the tab's cid, binds the
 * MagicIndicator to the ViewPager, and triggers lazy init on whichever page gets selected. The
 * shared tabs list feeds both the title adapter and the page list, so it is filled before
 * setupTabs runs. onResume computes the search hint that the search entry forwards when it opens
 * the search page.
 */
package com.zalmevik.features.choosesong.module.songstation.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;


import app.bridge6.AppFeatureApi;
import app.ktv.ViewHost;
import app.process2.ResourcesHelper;
import com.zalmevik.framework.common.tools.hisense.manager.splitresource.SplitResourceManager;
import app.util6.ClickThrottle;
import app.choosesong.ChooseSongMusicViewModel;

import com.kwai.sun.hisense.ui.main.TabPagerAdapter;

import com.zalmevik.features.choosesong.module.singlist.ui.ChooseSongSingMainFragment;
import com.zalmevik.features.choosesong.module.songstation.model.ChooseSongMusicTabResponse;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.viewpager.MyScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import service.ServiceLocator;
import app.ui.indicator.ViewPagerHelper;

public class ChooseSongStationFragment extends BaseFragment {
    /**
     * Set in onResume, and replaced by an empty string when no hint text is available; sent to the
     * search page as hint_search_word.
     */
    public String searchHint;
    public MyScrollViewPager viewPager;
    public TextView searchHintText;
    public MagicIndicator magicIndicator;
    /**
     * Cleared and refilled on each tabs emission; getCount and getTitleView read this list when
     * they are called, not a copy of it.
     */
    public List<ChooseSongMusicTabResponse.Tab> tabs = new ArrayList<>();
    /**
     * Replaced on every setupTabs call, and the page listener looks fragments up through this
     * field, so it reads the adapter from the latest setup.
     */
    public TabPagerAdapter pagerAdapter;
    public ImageView backImage;
    public TextView singListView;

    /**
     * Created in onCreateView with this fragment as owner, so it is ready before onViewCreated
     * starts observing.
     */
    public ChooseSongMusicViewModel viewModel;

    /**
     * Taps that ClickThrottle reports as too close to the previous one are dropped, so a quick
     * double tap opens the search page only once.
     */
    private void onSearchClicked(View view) {
        if (ClickThrottle.isShortInterval()) {
            return;
        }
        openSearchPage();
    }

    /**
     * Builds the search_song route and forwards the current hint under hint_search_word.
     */
    public final void openSearchPage() {
        if (PatchProxy.applyVoid(null, this, ChooseSongStationFragment.class, "8")) {
            return;
        }
        ServiceLocator.INSTANCE.build("hisense://choosesong/search_song")
                .putExtra("hint_search_word", searchHint)
                .start(requireContext());
    }


    /**
     * Rebuilds the whole tab UI from the tabs list; it runs once per tabs emission, and each call
     * creates a new navigator, new page fragments and a new adapter.
     */
    public final void setupTabs() {
        if (PatchProxy.applyVoid(null, this, ChooseSongStationFragment.class, "7")) {
            return;
        }
        // With adjust mode off, titles keep their own widths and the strip scrolls sideways
        // instead of splitting the indicator width evenly.
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setHorizontalFadingEdgeEnabled(true);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            private void selectPage(int position, View view) {
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public int getCount() {
                Object result = PatchProxy.apply(null, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return ((Number) result).intValue();
                }
                // The title count follows the tabs list, matching the number of pages built
                // further down.
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                if (PatchProxy.isSupport(getClass())) {
                    Object result = PatchProxy.applyTwoRefs(context, index, this, getClass(), "2");
                    if (result != PatchProxyResult.class) {
                        return (IPagerTitleView) result;
                    }
                }
                ChooseSongNormalCategoryView categoryView = new ChooseSongNormalCategoryView(context);
                categoryView.setText(tabs.get(index).name);
                categoryView.setTag(index);
                // Only the tab at index 4 gets item width 64; every other index uses 54.
                categoryView.setItemWidth(index == 4 ? 64 : 54);
                categoryView.setOnClickListener(v -> this.selectPage(index, v));
                return categoryView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the titles.
                return null;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Opens the sing list on the activity's fragment manager, throttled the same way as the
        // search entry.
        singListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
                    return;
                }
                if (ClickThrottle.isShortInterval()) {
                    return;
                }

                ChooseSongSingMainFragment.Launcher.show(requireActivity().getSupportFragmentManager());
            }
        });
        // One music page per tab, in the same order as the titles, each given its station type
        // through the tab's cid.
        List<Fragment> fragmentList = new ArrayList<>();
        for (ChooseSongMusicTabResponse.Tab tab : tabs) {
            ChooseSongStationMusicFragment fragment = new ChooseSongStationMusicFragment();
            fragment.setStationType(tab.cid);
            fragmentList.add(fragment);

        }
        // With the limit equal to the tab count, every page stays alive once created instead of
        // being destroyed when swiped away; an empty list gives 0, which ViewPager raises to its
        // default of 1.
        viewPager.setOffscreenPageLimit(tabs.size());
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // Marks the first title selected, in line with setCurrentItem(0) at the end of this
        // method.
        magicIndicator.onPageSelected(0);
        // Drops the page listener and indicator binding left by an earlier setupTabs run.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidOneRefs(position, this, getClass(), "1")) {
                    return;
                }
                // Each selection triggers the page's lazy init; pages that are not
                // BaseLazyInitFragment are passed over.
                Fragment fragment = pagerAdapter.getFragment(position);
                if (fragment instanceof BaseLazyInitFragment) {
                    BaseLazyInitFragment lazyInitFragment = ((BaseLazyInitFragment) fragment);
                    lazyInitFragment.triggerLazyInit();
                }
            }
        });
        // This binding has to come after the listener clear above, or the indicator would stop
        // following swipes.
        ViewPagerHelper.bindViewPager(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
    }

    public final void observeTabs() {
        if (PatchProxy.applyVoid(null, this, ChooseSongStationFragment.class, "6")) {
            return;
        }
        // The fragment is the lifecycle owner, so updates arrive only while it is at least started
        // and stop when it is destroyed.
        viewModel.getTabsLiveData().observe(this, new Observer<Pair<List<ChooseSongMusicTabResponse.Tab>, Integer>>() {
            @Override
            public void onChanged(Pair<List<ChooseSongMusicTabResponse.Tab>, Integer> tabsIntegerPair) {
                if (PatchProxy.applyVoidOneRefs(tabsIntegerPair, this, getClass(), "1")) {
                    return;
                }
                // Only the list half of the pair is read, not the Integer; a null pair leaves the
                // current tabs and UI unchanged.
                if (tabsIntegerPair != null) {
                    // Clearing in place keeps the same list object that the navigator adapter
                    // reads; setupTabs then rebuilds everything from it.
                    tabs.clear();
                    tabs.addAll(tabsIntegerPair.getFirst());
                    setupTabs();
                }
            }
        });
    }

    @Override
    public boolean isHandleMiniPlayerViewVisible() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable  Intent data) {
        // Passes on to the base implementation unless the patch hook handles the call.
        if (PatchProxy.isSupport(ChooseSongStationFragment.class) && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data, this, ChooseSongStationFragment.class, "9")) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // Any result other than the PatchProxyResult.class marker means the patch handled the
        // call, and that result is returned in place of the inflated view.
        Object applyThreeRefs = PatchProxy.applyThreeRefs(inflater, container, bundle, this, ChooseSongStationFragment.class, "1");
        if (applyThreeRefs != PatchProxyResult.class) {
            return (View) applyThreeRefs;
        }
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.choose_song_fragment_station, container, false);
        viewPager = view.findViewById(R.id.viewpager);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        searchHintText = view.findViewById(R.id.text_search_hint);
        singListView = view.findViewById(R.id.tv_sing_list);
        backImage = view.findViewById(R.id.image_back);
        view.findViewById(R.id.vw_search).setOnClickListener(v -> this.onSearchClicked(v));
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
                    return;
                }
                // The back button closes the hosting activity, not just this fragment.
                requireActivity().finish();
            }
        });
        viewModel = new ViewModelProvider(this).get(ChooseSongMusicViewModel.class);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.applyVoid(null, this, ChooseSongStationFragment.class, "4")) {
            return;
        }
        super.onDestroyView();
        // Dismisses whatever the ViewHost service is showing once this view is torn down.
        ServiceLocator.INSTANCE.getService(ViewHost.class).dismiss();
    }

    @Override
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, ChooseSongStationFragment.class, "5")) {
            return;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, ChooseSongStationFragment.class, "3")) {
            return;
        }
        super.onResume();
        // The split resource preload is requested again on every resume.
        SplitResourceManager.Companion.getInstance().preload();
        // Recomputed on every resume from formatDuration(30000L); a null or empty result shows the
        // home_search string instead and stores an empty hint.
        searchHint = ServiceLocator.INSTANCE.getService(AppFeatureApi.class).formatDuration(30000L);
        if (!TextUtils.isEmpty(searchHint)) {
            searchHintText.setText(searchHint);

        } else {
            searchHintText.setText(ResourcesHelper.getString(R.string.home_search));
            searchHint = "";
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle bundle) {
        if (PatchProxy.applyVoidTwoRefs(view, bundle, this, ChooseSongStationFragment.class, "2")) {
            return;
        }
        super.onViewCreated(view, bundle);
        // The observer is registered first and the load started after, so the loaded tabs reach
        // setupTabs through onChanged.
        observeTabs();
        viewModel.loadTabs();
    }


}
