/*
 * Pager adapter over a list of fragments that shows and hides pages instead of removing them.
 * instantiateItem and destroyItem add show, add or hide steps to one shared transaction, which
 * finishUpdate commits and executes at the end of each update pass, so they depend on the pager
 * calling them in that order. setPrimaryItem tracks the visible page and moves the user-visible
 * hint to it. getItemPosition marks every page as changed, so a data change runs instantiateItem
 * again for each page.
 */
package com.kwai.sun.hisense.ui.editor;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.viewpager.widget.PagerAdapter;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.util.List;

import app.util6.CollectionUtils2;

/**
 * Pager adapter that uses a {@link Fragment} for each page and attaches
 * and detaches the pages with a custom animation.
 */
public class FragmentPagerAdapter extends PagerAdapter {
    public FragmentManager fragmentManager;
    /**
     * Open batch shared between instantiateItem and destroyItem; null means none is open, and
     * finishUpdate resets it to null after committing.
     */
    public FragmentTransaction fragmentTransaction = null;
    public List<? extends Fragment> fragments;
    public Fragment mCurrentFragment;

    public FragmentPagerAdapter(FragmentManager fragmentManager,
            List<? extends Fragment> list) {
        super();
        this.fragmentManager = fragmentManager;
        fragments = list;
    }

    public static String makeFragmentName(int viewId, long id) {
        if (PatchProxy.isSupport(FragmentPagerAdapter.class)) {
            Object result = PatchProxy
                    .applyTwoRefs(viewId, id, null, FragmentPagerAdapter.class, "7");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }

        // Example: viewId 7 and id 2 give "android:switcher:7:2"; instantiateItem uses this as the
        // fragment tag.
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.isSupport(FragmentPagerAdapter.class) && PatchProxy
                .applyVoidThreeRefs(container, position, object, this, FragmentPagerAdapter.class,
                        "4")) {
            return;
        }

        // Hiding keeps the fragment added, so instantiateItem can later show the same instance
        // again.
        Fragment fragment = (Fragment) object;
        if (fragmentTransaction == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
        }
        fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in,
                R.anim.push_bottom_out);
        fragmentTransaction.hide(fragment);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (PatchProxy
                .applyVoidOneRefs(container, this, FragmentPagerAdapter.class, "5")) {
            return;
        }

        if (fragmentTransaction != null) {
            // Committing allows state loss, so it does not throw after the state is saved;
            // executing pending transactions applies the batch at once, and an
            // IllegalStateException from that is only logged.
            fragmentTransaction.commitAllowingStateLoss();
            fragmentTransaction = null;
            try {
                fragmentManager.executePendingTransactions();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCount() {
        Object result = PatchProxy
                .apply(null, this, FragmentPagerAdapter.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        return fragments.size();
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Nullable
    public Fragment getFragment(int position) {
        if (PatchProxy.isSupport(FragmentPagerAdapter.class)) {
            Object result = PatchProxy
                    .applyOneRefs(position, this, FragmentPagerAdapter.class, "8");
            if (result != PatchProxyResult.class) {
                return (Fragment) result;
            }
        }

        // Returns null for an empty or null list or a position at or past the end.
        if (!CollectionUtils2.isListEmpty(fragments) && position < fragments.size()) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2: position changed, so every page gets recreated on data change
        return -2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Object result = PatchProxy
                .applyTwoRefs(view, object, this, FragmentPagerAdapter.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }

        // Compares views by identity, so a fragment whose view has not been created yet matches no
        // view.
        return ((Fragment) object).getView() == view;
    }

    public void setFragments(List<? extends Fragment> list) {
        // Only swaps the list; the pager rebuilds its pages only after notifyDataSetChanged.
        fragments = list;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.isSupport(FragmentPagerAdapter.class) && PatchProxy
                .applyVoidThreeRefs(container, position, object, this, FragmentPagerAdapter.class,
                        "6")) {
            return;
        }

        // The primary page is the one the user sees: it gets the visible hint (its page's shown
        // callback) and the page it replaces loses it.
        if (object != mCurrentFragment) {
            if (mCurrentFragment != null) {
                mCurrentFragment.setUserVisibleHint(false);
            }
            ((Fragment) object).setUserVisibleHint(true);
        }
        // Stored on every call, so getCurrentFragment returns the latest primary page.
        mCurrentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        if (PatchProxy.isSupport(FragmentPagerAdapter.class)) {
            Object result = PatchProxy
                    .applyTwoRefs(container, position, this, FragmentPagerAdapter.class, "3");
            if (result != PatchProxyResult.class) {
                return (Fragment) result;
            }
        }

        // The tag combines the container id and position, so the same position in the same
        // container always maps to one tag.
        final String name = makeFragmentName(container.getId(), position);
        Fragment fragment = fragments.get(position);
        try {
            if (fragmentTransaction == null) {
                fragmentTransaction = fragmentManager.beginTransaction();
            }
            fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in,
                    R.anim.push_bottom_out);
            // Three cases: the fragment already registered under this tag is shown, a fragment not
            // yet added is added with the tag, and one already added under another tag is shown.
            if (fragmentManager.findFragmentByTag(name) != null
                    && fragmentManager.findFragmentByTag(name) == fragment) {
                fragmentTransaction.show(fragment);
            } else {

                if (!fragment.isAdded()) {
                    fragmentTransaction.add(container.getId(), fragment, name);
                } else {
                    fragmentTransaction.show(fragment);
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Returned even if building the transaction threw, so the pager still records the page.
        return fragment;
    }
}
