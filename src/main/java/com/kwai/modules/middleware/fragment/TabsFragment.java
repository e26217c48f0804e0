/*
 * Hosts a ViewPager of child fragments with an optional TabLayout, driven by a list of TabInfo
 * entries that a subclass fills in. onViewCreated finds the pager and tab layout and links them.
 * onActivityCreated asks onPrepareTabInfoData for the tabs and a default tab id, lets a tabId
 * argument override that id, sets the pager adapter, selects the tab and applies icons. The
 * page-change listener keeps mCurrentTabId in step with the pager, and that id drives
 * getCurrentTab, show and hide forwarding, and the saved selection. Across the public methods,
 * tabs are identified by tab id rather than by position.
 */
package com.kwai.modules.middleware.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kwai.modules.base.log.AppLog;
import com.kwai.modules.middleware.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主Tab Fragment封装的基类(不支持过多层次),支持根据{@code TabInfo}变化.底下菜单由{@link TabInfo}做映射.
 */
public abstract class TabsFragment extends BFragment {
    private static final String TAG = "TabsFragment";

    protected PagerAdapter mTabsAdapter;

    public static final int TAB_ID_INVALID = -1;
    public static final String PARAM_KEY_TAB_ID = "tabId";
    private static final String KEY_LAST_SELECTED_TAB_ID = "last_selected_tab_id";

    /**
     * Shared by reference with the pager adapter built in newAdapter, so entries added through
     * addTabInfo reach it once notifyDataSetChanged is called; an entry's index here is also its
     * pager and TabLayout position.
     */
    protected ArrayList<TabInfo> mTabs = new ArrayList<>();

    protected TabLayout mTabLayout;

    protected ViewPager mViewPager;

    /**
     * Id of the selected tab, not its position; set in prepareTabs and again on each page
     * selection.
     */
    private int mCurrentTabId;

    /**
     * Id of the tab selected before the latest page change; reset to the current id whenever
     * scrolling settles.
     */
    private int mLastTab;

    @Override
    protected int getLayoutID() {
        int layoutId = getLayoutIdFromAnnotation();
        if (0 == layoutId) {
            layoutId = R.layout.fragment_tabs;
        }
        return layoutId;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prepareTabs();
    }

    private void prepareTabs() {

        //默认选中的Tab
        mCurrentTabId = onPrepareTabInfoData(mTabs);

        //优先用外部传入的参数进行选择Tab
        Bundle arguments = getArguments();
        // A tabId argument overrides the subclass default, and an exception from the key lookup is
        // printed and treated as the key being absent. Either id is still checked later by
        // setCurrentTab.
        if (arguments != null) {
            boolean contain = false;
            try {
                contain = arguments.containsKey(PARAM_KEY_TAB_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (contain) {
                mCurrentTabId = arguments.getInt(PARAM_KEY_TAB_ID, mCurrentTabId);
            }
        }

        // The adapter must be set before setCurrentTab and applyTabIcon, because both need the
        // pages and tabs to exist. An id not found in mTabs is logged, and the pager stays on its
        // current page.
        mTabsAdapter = newAdapter(mTabs);
        mViewPager.setAdapter(mTabsAdapter);
        onConfigureTab(mTabLayout);
        setCurrentTab(mCurrentTabId);
        applyTabIcon();
        TabInfo tab = getCurrentTab();

        // Ensures the selected tab has a fragment instance, creating one from fragmentClass when
        // none was supplied.
        if (getFragmentById(mCurrentTabId) == null && tab != null) {
            if (tab.fragment == null) {
                tab.getFragment();
            }
        }
    }

    private void initViews() {
        mViewPager = instanceViewPager();
        // instanceViewPager already looks up view_pager by default, so this fallback only applies
        // when an override returns null; the layout must provide a ViewPager either way, since it
        // is used right away.
        if (mViewPager == null) {
            mViewPager = (ViewPager) findViewById(R.id.view_pager);
        }
        mViewPager.setPageMargin(0);
        mTabLayout = instanceTabLayout();
        if (mTabLayout == null) {
            mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        }

        // The TabLayout is optional; without one the pager still pages, but no tabs, icons or
        // badges are shown.
        if (mTabLayout != null) {
            mTabLayout.setTabMode(getTabMode());
            mTabLayout.setupWithViewPager(mViewPager);
        }
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        mViewPager.addOnAdapterChangeListener(new TabAdapterChangeListener());
    }

    /**
     * When the fragment's own adapter is attached, adds a badge to each tab whose TabInfo has
     * showTip set; a change to any other adapter is ignored.
     */
    private class TabAdapterChangeListener implements ViewPager.OnAdapterChangeListener {
        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            if (newAdapter != mTabsAdapter) {
                return;
            }

            if (mTabsAdapter == null) {
                return;
            }

            if (mTabLayout == null) {
                return;
            }

            if (mTabs.isEmpty()) {
                return;
            }

            for (int i = 0; i < mTabs.size(); i++) {
                TabInfo tabInfo = mTabs.get(i);
                if (tabInfo.isShowTip()) {
                    // Position i in mTabs matches tab i in the TabLayout, because the tabs come
                    // from the pager adapter over this same list.
                    TabLayout.Tab tab = mTabLayout.getTabAt(i);
                    if (tab != null) {
                        tab.getOrCreateBadge();
                    }
                }
            }
        }
    }

    public void updateTabTips(TabInfo tab) {
        int position = getPositionOfTab(tab);
        // getPositionOfTab gives -1 for a null or unknown tab, which the range check rejects. A
        // tab with showTip gets a badge; otherwise any existing badge is removed.
        if (mTabLayout != null && position >= 0 && position < mTabLayout.getTabCount()) {
            TabLayout.Tab tabLayout = mTabLayout.getTabAt(position);
            if (tabLayout != null) {
                if (tab.isShowTip()) {
                    tabLayout.getOrCreateBadge();
                } else {
                    tabLayout.removeBadge();
                }
            }
        }
    }

    /**
     * 加载TAB图标资源
     */
    private void applyTabIcon() {
        if (mTabs == null)
            return;
        if (mTabLayout == null)
            return;

        // 为TabLayout的Tab项目添加图标资源
        for (int i = 0; i < mTabs.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                int resId = (mTabs.get(i)).getIconRes();
                // A resource id of 0 means the tab has no icon, so the tab keeps its text only.
                if (0 != resId) {
                    tab.setIcon(resId);
                }
            }
        }
    }

    /**
     * 根据Tab的ID获取对应的Fragment
     */
    public BFragment getFragmentById(int id) {
        // Returns the fragment of the first tab with that id; it may still be null if the page was
        // never created.
        if (mTabs == null) {
            return null;
        }

        for (TabInfo tabInfo : mTabs) {
            if (tabInfo != null) {
                if (tabInfo.getTabId() == id) {
                    return tabInfo.fragment;
                }
            }
        }
        return null;
    }

    /**
     * 返回当前Tab的id
     */
    public int getCurrentTabId() {
        return mCurrentTabId;
    }

    public int getTabIdByIndex(int index) {
        if (mTabs == null) {
            return TAB_ID_INVALID;
        }
        // Works as a range check: an index outside 0 to size-1, for example 5 with three tabs,
        // gives TAB_ID_INVALID.
        for (int i = 0; i < mTabs.size(); i++) {
            if (i == index) {
                TabInfo tabInfo = (mTabs.get(i));
                return tabInfo.getTabId();
            }
        }

        return TAB_ID_INVALID;
    }

    public int getPositionOfTab(TabInfo tabInfo) {
        if (null == tabInfo) {
            return -1;
        }
        return mTabs.indexOf(tabInfo);
    }

    public TabInfo getCurrentTab() {
        int id = getCurrentTabId();
        if (mTabs == null) {
            return null;
        }

        for (TabInfo tabInfo : mTabs) {
            if (tabInfo == null) {
                continue;
            }
            if (id == tabInfo.tabId) {
                return tabInfo;
            }
        }
        return null;
    }

    /**
     * 设置当前的Tab
     */
    public void setCurrentTab(int tabId) {
        if (mTabs == null)
            return;

        // Unknown ids are logged and ignored, which leaves the current selection unchanged.
        if (!checkTabId(tabId)) {
            AppLog.error("illegal argument");
            return;
        }

        // The loop does not stop at the first match, so with duplicate ids the last matching
        // position ends up selected.
        for (int i = 0; i < mTabs.size(); i++) {
            if (mTabs.get(i).getTabId() == tabId) {
                // 跳转至对应的Fragment
                mViewPager.setCurrentItem(i);
            }
        }
    }

    // 根据外部传入的tab id判断是否合理
    private boolean checkTabId(int tabId) {
        if (mTabs == null)
            return false;

        // True only if some tab carries the id, so TAB_ID_INVALID passes only when a tab was
        // actually given id -1.
        boolean idValid = false;
        for (TabInfo tabInfo : mTabs) {
            if (tabId == tabInfo.getTabId()) {
                idValid = true;
                break;
            }
        }

        return idValid;
    }

    public TabInfo getTab(int tabId) {
        if (mTabs == null) {
            return null;
        }

        for (TabInfo tabInfo : mTabs) {
            if (tabInfo.getTabId() == tabId) {
                return tabInfo;
            }
        }

        return null;
    }

    public BFragment getCurrentFragment() {
        TabInfo tabInfo = getCurrentTab();
        return tabInfo == null ? null : tabInfo.fragment;
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        BFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onFragmentShow();
        }
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        BFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onFragmentHide();
        }
    }

    @Nullable
    protected ViewPager instanceViewPager() {
        return (ViewPager) findViewById(R.id.view_pager);
    }

    @Nullable
    protected TabLayout instanceTabLayout() {
        return (TabLayout) findViewById(R.id.tab_layout);
    }

    protected PagerAdapter newAdapter(List<TabInfo> list) {
        // Hands over mTabs itself, so the adapter and this fragment share one list.
        return new TabPagerAdapter(getContext(), getChildFragmentManager(), list);
    }

    /**
     * 构建TAB项目集合
     *
     * @param tabs list for add TabInfo
     * @return return default tab id.
     */
    protected abstract int onPrepareTabInfoData(List<TabInfo> tabs);

    /**
     * Describes one tab: its id, title, icon resource, badge flag, and either a ready fragment or
     * a class to build one from. Only the class name crosses a Parcel, never the fragment
     * instance.
     */
    public static class TabInfo implements Parcelable {
        private boolean showTip = false;
        private int tabId;
        public int iconRes;
        public String title;
        public BFragment fragment;
        public Class fragmentClass;

        public TabInfo(int tabId, String tabTitle, int tabIconresid, BFragment fragment) {
            this(tabId, tabTitle, tabIconresid, false, fragment);
        }

        public TabInfo(int tabId, String tabTitle, int tabIconresid, boolean showTip, BFragment fragment) {
            this.tabId = tabId;
            title = tabTitle;
            iconRes = tabIconresid;
            this.showTip = showTip;
            this.fragment = fragment;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them, so the two must change
         * together. A class name that cannot be loaded leaves fragmentClass null.
         */
        public TabInfo(Parcel parcel) {
            tabId = parcel.readInt();
            title = parcel.readString();
            iconRes = parcel.readInt();
            showTip = parcel.readInt() == 1;

            boolean existFragment = parcel.readInt() == 1;
            if (existFragment) {
                String name = parcel.readString();
                try {
                    fragmentClass = Class.forName(name);
                } catch (ClassNotFoundException e) {
                }
            }
        }

        public int getTabId() {
            return tabId;
        }

        public int getIconRes() {
            return iconRes;
        }

        public boolean isShowTip() {
            return showTip;
        }

        public BFragment getFragment() {
            // Creates the fragment lazily through fragmentClass's no-argument constructor and
            // caches it; if creation fails, the error is printed and null is returned.
            if (fragment == null) {
                try {
                    fragment = (BFragment) fragmentClass.newInstance();
                } catch (Fragment.InstantiationException |
                        IllegalAccessException | java.lang.InstantiationException e) {
                    e.printStackTrace();
                }
            }
            return fragment;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(tabId);
            dest.writeString(title);
            dest.writeInt(iconRes);
            dest.writeInt(showTip ? 1 : 0);

            // A 1 or 0 flag comes before the optional class name, so the reader knows whether a
            // name follows.
            if (fragmentClass != null) {
                dest.writeInt(1);
                dest.writeString(fragmentClass.getName());
            } else {
                dest.writeInt(0);
            }
        }

        public static final Creator<TabInfo> CREATOR = new Creator<TabInfo>() {
            @Override
            public TabInfo createFromParcel(Parcel source) {
                return new TabInfo(source);
            }

            @Override
            public TabInfo[] newArray(int size) {
                return new TabInfo[size];
            }
        };
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the same list object as mTabs, so additions made through the fragment are seen
         * here.
         */
        List<TabInfo> tabs = null;

        Context context = null;

        public TabPagerAdapter(Context context, FragmentManager fm, List<TabInfo> list) {
            super(fm, 1);
            this.tabs = list;
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            // A position at or past the list size, or a null entry, throws instead of returning a
            // missing fragment.
            if (tabs == null || position >= tabs.size()) {
                throw new IllegalStateException("This must be impossible!!!");
            }
            TabInfo tabInfo = tabs.get(position);
            if (tabInfo == null) {
                throw new IllegalStateException("Why tab is null ???");
            }
            return tabInfo.getFragment();
        }

        @Override
        public int getCount() {
            // 返回页面个数
            return tabs == null || tabs.size() <= 0 ? 0 : tabs.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment manager can return an existing fragment, such as one restored after
            // recreation, so the TabInfo is pointed at the instance actually shown.
            BFragment fragment = (BFragment) super.instantiateItem(container, position);
            tabs.get(position).fragment = fragment;
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // 用于生成TabLayout中的Tab项目
            return tabs.get(position).title;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so the pages are rebuilt after tabs are added.
            return POSITION_NONE;
        }
    }

    public void addTabInfo(TabInfo tabInfo) {
        // Requires prepareTabs to have run, since mTabsAdapter is created there.
        mTabs.add(tabInfo);
        mTabsAdapter.notifyDataSetChanged();
    }

    public void addTabInfos(List<TabInfo> tabInfos) {
        mTabs.addAll(tabInfos);
        mTabsAdapter.notifyDataSetChanged();
    }

    /**
     * viewpager的滑动监听器
     */
    private ViewPager.SimpleOnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Keeps the previous tab id before switching. A position with no valid tab id is
            // logged and changes neither the selection nor triggers onTabSelected.
            mLastTab = mCurrentTabId;
            int tabId = getTabIdByIndex(position);
            if (checkTabId(tabId)) {
                mCurrentTabId = tabId;
                onTabSelected(mCurrentTabId);
            } else {
                AppLog.error("onPageSelected get tab id invalid");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once scrolling stops, the previous id is brought up to date with the current one.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (mLastTab != mCurrentTabId && mLastTab >= 0) {
                    int lastTab = mLastTab;
                    mTabs.size();
                }
                mLastTab = mCurrentTabId;
            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the selected tab's id is saved, not its position.
        outState.putInt(KEY_LAST_SELECTED_TAB_ID, mCurrentTabId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (null != savedInstanceState) {
            // getInt returns 0 when the key is missing, and setCurrentTab ignores any id no tab
            // has, so a missing key only has an effect when some tab uses id 0.
            int tabId = savedInstanceState.getInt(KEY_LAST_SELECTED_TAB_ID);
            setCurrentTab(tabId);
        }
    }

    protected int getTabMode() {
        // Passed to TabLayout.setTabMode in initViews; override it to change the tab mode.
        return 2;
    }

    /**
     * Override to config TabLayout
     */
    protected void onConfigureTab(TabLayout tabLayout) {
    }

    /**
     * @param tabId The id of new modified Tab.
     */
    protected void onTabSelected(int tabId) {
    }
}
