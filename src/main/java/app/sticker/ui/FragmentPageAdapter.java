/*
 * ViewPager adapter that shows fragments by adding and removing them in one lazily opened
 * FragmentTransaction per update pass. instantiateItem and destroyItem queue the operations, and
 * finishUpdate commits them and runs pending transactions at once. setPrimaryItem tracks the
 * current page and flips menu visibility and the user-visible hint so that only the primary
 * fragment is marked visible. getItemPosition always returns POSITION_NONE, so every data-set
 * change removes and recreates all pages. The adapter saves no state of its own.
 */
package app.sticker.ui;

import android.annotation.SuppressLint;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import app.util6.AppContextHolder;

import com.zalmevik.framework.common.tools.modules.base.log.LogManager;

public abstract class FragmentPageAdapter extends PagerAdapter {


    public final FragmentManager fragmentManager;
    public FragmentTransaction transaction = null;
    /**
     * Logger tag, made unique per adapter instance by the hash code.
     */
    public String tag = getClass().getSimpleName() + hashCode();

    public Fragment primaryFragment = null;

    public FragmentPageAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public Fragment findFragment(int position) {
        String tag = getFragmentTag(position);
        if (!TextUtils.isEmpty(tag) && fragmentManager != null) {
            return fragmentManager.findFragmentByTag(tag);
        }
        return null;
    }

    @SuppressLint("CommitTransaction")
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Reuses the transaction opened earlier in the same pass so all removals commit together
        // in finishUpdate.
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }

        if (object != null && object instanceof Fragment) {
            // Removal, unlike detach, discards the fragment, so a page that comes back is built
            // anew by createFragment.
            this.transaction.remove((Fragment) object);
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        try {
            if (transaction != null) {
                // State loss is allowed so a commit after state saving does not throw. The field
                // is cleared before pending work runs so that a nested update opens a fresh
                // transaction. Failures are logged and are rethrown only in debuggable builds.
                transaction.commitAllowingStateLoss();
                transaction = null;
                fragmentManager.executePendingTransactions();
            }
        } catch (Exception e) {
            LogManager.getTaggedLogger(tag).error("finishUpdate exception...");
            if (AppContextHolder.isDebuggable()) {
                throw e;
            }
        }
    }

    public Fragment getCurrentFragment() {
        return primaryFragment;
    }

    @SuppressLint("CommitTransaction")
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        // A new fragment is created on every call and findFragment is not consulted. A null result
        // adds nothing and is returned as the page object.
        Fragment fragment = createFragment(position);
        if (fragment != null) {
            String tag = getFragmentTag(position);
            if (!TextUtils.isEmpty(tag)) {
                // Adds the fragment into the container by its view id, so the container must have
                // an id. The tag is what findFragment later looks up.
                transaction.add(container.getId(), fragment, tag);
            } else {
                transaction.add(container.getId(), fragment);
            }
            // Non-primary pages start hidden from menus and visibility hints until setPrimaryItem
            // selects them.
            if (fragment != primaryFragment) {
                fragment.setMenuVisibility(false);
                fragment.setUserVisibleHint(false);
            }
        }
        return fragment;

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object != null && object instanceof Fragment && ((Fragment) object).getView() == view;
    }


    public abstract String getFragmentTag(int position);


    public abstract Fragment createFragment(int position);

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
    }


    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primaryFragment) {
            if (primaryFragment != null) {
                primaryFragment.setMenuVisibility(false);
                primaryFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            primaryFragment = fragment;
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
