/*
 * Wraps FragmentManager transactions that add, remove, detach and attach fragments by tag. Each
 * transaction is committed immediately inside a try block that logs and swallows any exception.
 * Adding defaults the tag to the fragment's simple class name, and removeFragment looks up that
 * same name, so the two pair up only for fragments added under the default tag. After each commit
 * the helper sets the fragment's user-visible hint: true on add or attach, false on remove or
 * detach.
 */
package com.kwai.sun.hisense.util;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kwai.sun.hisense.R;

public class FragmentUtil {

    public static void addFragment(FragmentManager fm, Fragment fragment, int containerId) {
        // The default tag is the simple class name, so adding a second instance of the same class
        // removes the first one that holds the tag.
        addFragmentWithTag(fm, fragment, containerId, fragment.getClass().getSimpleName(), false);
    }

    /**
     * @param needAnim true with animation
     */
    public static void addFragmentWithAnimFlag(FragmentManager fm, Fragment fragment, int containerId, boolean needAnim) {
        addFragmentWithTag(fm, fragment, containerId, fragment.getClass().getSimpleName(), needAnim);
    }

    /**
     * @param needAnim true with animation
     */
    public static void addFragmentWithTag(FragmentManager fm, Fragment fragment, int containerId, String tag, boolean needAnim) {
        // A null or empty tag falls back to the simple class name.
        if (TextUtils.isEmpty(tag)) {
            tag = fragment.getClass().getSimpleName();
        }
        if (needAnim) {
            FragmentUtil.commitAddFragment(fm, fragment, containerId, tag, R.anim.push_bottom_in, R.anim.push_bottom_out);
        } else {
            FragmentUtil.commitAddFragment(fm, fragment, containerId, tag, 0, 0);
        }
    }

    /**
     * Before adding, the same transaction removes this fragment if it is already added, plus any
     * fragment holding the tag, so the tag ends up pointing at this instance. commit is
     * asynchronous, and after state is saved it throws IllegalStateException; the catch logs that
     * and nothing is added. The visible hint is set before the transaction actually runs.
     */
    public static void commitAddFragment(FragmentManager fm, Fragment fragment, int containerId, String tag, int inAnim, int outAnim) {
        try {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(inAnim, outAnim);
            if (fragment.isAdded()) {
                transaction.remove(fragment);
            }
            Fragment old = fm.findFragmentByTag(tag);
            if (old != null) {
                transaction.remove(old);
            }

            transaction.add(containerId, fragment, tag);
            transaction.commit();
            fragment.setUserVisibleHint(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the fragment's class name is used; removal is by that tag, with the push_bottom
     * animations.
     */
    public static void removeFragment(FragmentManager fm, Fragment fragment) {
        hideFragment(fm, fragment.getClass().getSimpleName(), true);
    }


    public static void hideFragment(FragmentManager fm, String tag, boolean animate) {
        if (animate) {
            FragmentUtil.hideFragmentWithAnim(fm, tag, R.anim.push_bottom_in, R.anim.push_bottom_out);
        } else {
            FragmentUtil.hideFragmentWithAnim(fm, tag, 0, 0);
        }
    }

    /**
     * A transaction is committed only when a fragment with the tag exists; otherwise nothing
     * happens.
     */
    public static void hideFragmentWithAnim(FragmentManager fm, String tag, int inAnim, int outAnim) {
        try {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(inAnim, outAnim);
            Fragment old = fm.findFragmentByTag(tag);
            if (old != null) {
                transaction.remove(old);
                transaction.commit();
                old.setUserVisibleHint(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detach keeps the fragment in the manager but tears down its view, so attachFragmentWithAnim
     * or attachFragment can bring it back by the same tag.
     */
    public static void detachFragmentWithAnim(FragmentManager fm, String tag, int inAnim, int outAnim) {
        try {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(inAnim, outAnim);
            Fragment old = fm.findFragmentByTag(tag);
            if (old != null) {
                transaction.detach(old);
                transaction.commit();
                old.setUserVisibleHint(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void detachFragment(FragmentManager fm, String tag, boolean animate) {
        try {
            FragmentTransaction transaction = fm.beginTransaction();
            // Only an exit animation is set, with no enter animation; attachFragment mirrors this
            // by setting only the enter animation.
            if (animate) {
                transaction.setCustomAnimations(0, R.anim.push_bottom_out);
            }
            Fragment old = fm.findFragmentByTag(tag);
            if (old != null) {
                transaction.detach(old);
                transaction.commit();
                old.setUserVisibleHint(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void attachFragmentWithAnim(FragmentManager fm, String tag, int inAnim, int outAnim) {
        try {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(inAnim, outAnim);
            Fragment old = fm.findFragmentByTag(tag);
            if (old != null) {
                transaction.attach(old);
                transaction.commit();
                old.setUserVisibleHint(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void attachFragment(FragmentManager fm, String tag, boolean animate) {
        try {
            FragmentTransaction transaction = fm.beginTransaction();
            if (animate) {
                transaction.setCustomAnimations(R.anim.push_bottom_in, 0);
            }
            Fragment old = fm.findFragmentByTag(tag);
            if (old != null) {
                transaction.attach(old);
                transaction.commit();
                old.setUserVisibleHint(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isFragmentVisible(FragmentManager fm, String tag) {
        // isVisible also requires the fragment to be added, not hidden and to have a visible
        // attached view, so detached fragments report false.
        Fragment fragment = fm.findFragmentByTag(tag);
        return fragment != null
                && fragment.isVisible();
    }
}
