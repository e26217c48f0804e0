package com.kwai.sun.hisense.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment;
import com.kwai.sun.hisense.ui.event.MsgCountUpdateEvent;
import com.kwai.sun.hisense.ui.event.MsgTabSelectedEvent;
import com.kwai.sun.hisense.ui.main.TabPagerAdapter;
import com.kwai.sun.hisense.ui.message.view.ImMessageCategoryView;
import com.kwai.sun.hisense.util.message.UnreadMessageManager;
import com.zalmevik.framework.common.ui.ui.view.viewpager.NoScrollViewPager;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts five MessageCenterFragment pages behind tabs. Tab index i shows message type i, so titles,
 * counts, tabViews and the fragment list must share the same order.
 */
public class MessageCenterListFragment extends BaseFragment {
    @BindView(R.id.tl_im_message_tab)
    TabLayout mTabLayout;
    @BindView(R.id.vp_im_message_tab)
    NoScrollViewPager mViewpager;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private List<String> titles;
    private List<Integer> counts;
    private TabPagerAdapter pagerAdapter;

    /**
     * This can be set by a sticky event before the pager exists. setupViewPager applies it.
     */
    private int currentTab = 0;

    private Context context;
    private List<ImMessageCategoryView> tabViews;

    public MessageCenterListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getContext();
        View view = inflater.inflate(R.layout.fragment_message_center_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before setupViewPager, which indexes tabViews by tab position.
        removeRestoredChildFragments();
        onUpdateRedPoint(new MsgCountUpdateEvent());
        EventBus.getDefault().register(this);
    }

    /**
     * Needs titles and counts to hold at least position + 1 entries.
     */
    public ImMessageCategoryView createTabView(int position) {
        ImMessageCategoryView tabView = new ImMessageCategoryView(context);
        tabView.setText(titles.get(position));
        tabView.setNum(counts.get(position));
        tabView.position = position;
        return tabView;
    }

    private void removeRestoredChildFragments() {
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("弹幕");
        titles.add(getResources().getString(R.string.msg_comment));
        titles.add(getResources().getString(R.string.msg_like));
        titles.add("新增关注");

        counts = new ArrayList<>();
        // counts always has one entry per title, starting at 0.
        for (int i = 0; i < titles.size(); ++i) {
            counts.add(0);
        }

        tabViews = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            ImMessageCategoryView view = createTabView(i);
            tabViews.add(view);
        }
    }

    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        if (pagerAdapter == null) {
            fragments.add(MessageCenterFragment.newInstance(0));
            fragments.add(MessageCenterFragment.newInstance(1));
            fragments.add(MessageCenterFragment.newInstance(2));
            fragments.add(MessageCenterFragment.newInstance(3));
            fragments.add(MessageCenterFragment.newInstance(4));

            pagerAdapter = new TabPagerAdapter(
                    getChildFragmentManager(), fragments);
            // A limit of 5 keeps all five pages retained, so each list and its cursor survive tab
            // switches.
            mViewpager.setOffscreenPageLimit(5);
            mViewpager.setAdapter(pagerAdapter);
            mViewpager.setNoScroll(false);
            mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Only the current page and the next one get a non-zero offset. Example:
                    // swiping from tab 1 toward tab 2 at offset 0.3 gives tab 1 0.7, tab 2 0.3,
                    // and all others 0.
                    for (int index = 0; index < tabViews.size(); index++) {
                        if (index != position && index != position + 1) {
                            tabViews.get(index).setSelectProgress(0f);
                        }
                    }
                    tabViews.get(position).setSelectProgress(1 - positionOffset);
                    // The last page has no right neighbour.
                    if (position + 1 < tabViews.size()) {
                        tabViews.get(position + 1).setSelectProgress(positionOffset);
                    }
                }
            });
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        mTabLayout.setSelectedTabIndicator(R.drawable.drawable_tab_indicator);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // The position stored by createTabView indexes the fragments list built above, so
                // tab order must match fragment order.
                if (tab.getCustomView() instanceof ImMessageCategoryView) {
                    MessageCenterFragment fragment = (MessageCenterFragment) fragments
                            .get(((ImMessageCategoryView) tab.getCustomView()).position);
                    fragment.removeRestoredChildFragments();
                }
            }
        });
        // false stops the TabLayout from rebuilding its tabs when the adapter changes, which would
        // drop the custom views set below.
        mTabLayout.setupWithViewPager(mViewpager, false);

        // Runs after setupWithViewPager has created the tabs. tabViews needs at least
        // getTabCount() entries.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(tabViews.get(i));
                // Turning clipping off lets the custom tab view draw outside its own bounds.
                if (tabViews.get(i).getParent() != null) {
                    ((ViewGroup) tabViews.get(i).getParent()).setClipToPadding(false);
                    ((ViewGroup) tabViews.get(i).getParent()).setClipChildren(false);
                }
            }
        }
        // Applies a tab requested before setup, without animation.
        mViewpager.setCurrentItem(currentTab, false);
    }

    @Override
    protected void dispatchVisible(boolean lazyVisible) {
        super.dispatchVisible(lazyVisible);
        // The pager is built once, on first visibility.
        if (pagerAdapter == null) {
            setupViewPager();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRedPoint(MsgCountUpdateEvent event) {
        // Types -1 and 0 refresh all five counts; tab 0 shows the comment count, the same as tab
        // 2. Unknown types change nothing, but every tab view is still redrawn.
        switch (event.type) {
            case -1:
            case 0: {
                counts.set(0, UnreadMessageManager.getInstance().getCommentCount());
                counts.set(1, UnreadMessageManager.getInstance().getDanmuCount());
                counts.set(2, UnreadMessageManager.getInstance().getCommentCount());
                counts.set(3, UnreadMessageManager.getInstance().getLikeCount());
                counts.set(4, UnreadMessageManager.getInstance().getFollowCount());
                break;
            }
            case 1: {
                counts.set(1, UnreadMessageManager.getInstance().getDanmuCount());
                break;
            }
            case 2: {
                counts.set(2, UnreadMessageManager.getInstance().getCommentCount());
                break;
            }
            case 3: {
                counts.set(3, UnreadMessageManager.getInstance().getLikeCount());
                break;
            }
            case 4: {
                counts.set(4, UnreadMessageManager.getInstance().getFollowCount());
                break;
            }
            default:
        }
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setNum(counts.get(i));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMsgTabSelected(MsgTabSelectedEvent event) {
        // Sticky delivery means a selection posted before this fragment registered still arrives
        // here.
        currentTab = event.tab;
        EventBus.getDefault().removeStickyEvent(event);
        // Before the pager exists, setupViewPager applies currentTab instead.
        if (null != pagerAdapter) {
            mViewpager.setCurrentItem(currentTab);
        }
    }
}
