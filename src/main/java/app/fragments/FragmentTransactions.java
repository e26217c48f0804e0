/*
 * Static helpers that add, replace, remove, hide and show fragments in a FragmentManager, look
 * existing fragments up by tag and set each fragment's user-visible hint to match. Adds go through
 * addFragmentWithTag into addFragmentWithTransition, and detaches through detachFragmentAnimated
 * into detachFragmentWithTransition. The tag defaults to the fragment class's simple name, so
 * detachFragment finds what addFragment stored. Every method first hands the call to PatchProxy
 * and returns early when it reports the call handled. Errors are caught and printed, except that
 * addFragmentWithTransition rethrows them in a debuggable build.
 */
package app.fragments;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import app.util6.AppContextHolder;
import app.logging2.Logger2;

import org.jetbrains.annotations.NotNull;

public class FragmentTransactions {
    /**
     * Enter and exit animation resources used when a caller asks for animation; the detach, hide
     * and show helpers refer to the same resources directly.
     */
    public static final int pushBottomIn = R.anim.push_bottom_in;
    public static final int pushBottomOut = R.anim.push_bottom_out;

    /**
     * Adds without animation, tagged with the class's simple name, so two instances of one class
     * share a tag and adding the second detaches the first.
     */
    public static void addFragment(@NonNull FragmentManager manager, @NonNull Fragment fragment, @IdRes int containerViewId) {
        if (PatchProxy.isSupport(FragmentTransactions.class) && PatchProxy.applyVoidThreeRefs(manager, fragment, containerViewId, null, FragmentTransactions.class, "1")) {
            return;
        }
        addFragmentWithTag(manager, fragment, containerViewId, fragment.getClass().getSimpleName(), false);
    }

    /**
     * Same as addFragment, except that animated selects the push-bottom pair instead of no
     * animation.
     */
    public static void addFragmentAnimated(@NonNull FragmentManager manager, @NonNull Fragment fragment, @IdRes int containerViewId, boolean animated) {
        if (PatchProxy.isSupport(FragmentTransactions.class) && PatchProxy.applyVoidFourRefs(manager, fragment, containerViewId, animated, null, FragmentTransactions.class, "2")) {
            return;
        }
        addFragmentWithTag(manager, fragment, containerViewId, fragment.getClass().getSimpleName(), animated);
    }

    /**
     * A null or empty tag falls back to the class's simple name, e.g. tag "" on a SettingsFragment
     * becomes "SettingsFragment"; animation values of 0 mean no custom animation.
     */
    public static void addFragmentWithTag(@NonNull FragmentManager manager, @NonNull Fragment fragment, @IdRes int containerViewId, String tag, boolean animated) {
        if (PatchProxy.isSupport(FragmentTransactions.class) && PatchProxy.applyVoid(new Object[]{manager, fragment, containerViewId, tag, animated}, null, FragmentTransactions.class, "3")) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            tag = fragment.getClass().getSimpleName();
        }
        if (animated) {
            addFragmentWithTransition(manager, fragment, containerViewId, tag, pushBottomIn, pushBottomOut);
        } else {
            addFragmentWithTransition(manager, fragment, containerViewId, tag, 0, 0);
        }
    }

    /**
     * Does the add in one transaction; the visibility hint is set to true only after a commit call
     * returns without throwing.
     */
    public static void addFragmentWithTransition(@NonNull FragmentManager manager, @NonNull Fragment fragment, @IdRes int containerViewId, String tag, int enter, int exit) {
        if (PatchProxy.isSupport(FragmentTransactions.class) && PatchProxy.applyVoid(new Object[]{manager, fragment, Integer.valueOf(containerViewId), tag, Integer.valueOf(enter), Integer.valueOf(exit)}, null, FragmentTransactions.class, "4")) {
            return;
        }
        try {
            new StringBuilder().append("addFragment: ").append(tag);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(enter, exit);
            // An instance that is already added is removed in the same transaction, so it is added
            // again rather than added twice.
            if (fragment.isAdded()) {
                transaction.remove(fragment);
            }
            // An earlier fragment with this tag goes through detachFragmentAnimated. That commits a
            // separate transaction first and looks the fragment up by this tag.
            Fragment f = manager.findFragmentByTag(tag);
            if (f != null) {
                detachFragmentAnimated(manager, tag, true);
            }
            // Adding under tag lets the later find-by-tag calls in detach, hide, show and
            // isFragmentVisible reach this fragment.
            transaction.add(containerViewId, fragment, tag);
            try {
                // commit throws once the manager has saved its state, so that case commits
                // allowing state loss, and the change can then be lost if the host is restored.
                if (manager.isStateSaved()) {
                    transaction.commitAllowingStateLoss();
                } else {
                    transaction.commit();
                }
            } catch (Throwable e) {
                Logger2.ImLogger.log("addFragment", Log.getStackTraceString(e));
                transaction.commitAllowingStateLoss();
            }
            fragment.setUserVisibleHint(true);
        } catch (Throwable e) {
            e.printStackTrace();
            if (AppContextHolder.isDebuggable()) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Replaces whatever the container holds with no animation, no hint change and no state-saved
     * check; any exception, including the one commit raises after state is saved, is printed and
     * dropped.
     */
    public static void addFragmentSimple(@NonNull FragmentManager manager, @NonNull Fragment fragment, @NonNull String tag, @IdRes int containerViewId) {
        if (PatchProxy.isSupport(FragmentTransactions.class) && PatchProxy.applyVoidFourRefs(manager, fragment, tag, Integer.valueOf(containerViewId), null, FragmentTransactions.class, "5")) {
            return;
        }
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(containerViewId, fragment, tag);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the fragment's class name is used: whatever fragment is tagged with that simple name is
     * removed, and a fragment added under a custom tag is not found.
     */
    public static void detachFragment(@NonNull FragmentManager manager, @NotNull Fragment fragment) {
        if (PatchProxy.applyVoidTwoRefs(manager, fragment, null, FragmentTransactions.class, "6")) {
            return;
        }
        detachFragmentAnimated(manager, fragment.getClass().getSimpleName(), true);
    }

    /**
     * className is used as a tag; true selects the push-bottom pair, and false passes 0 and 0 for
     * no animation.
     */
    public static void detachFragmentAnimated(@NonNull FragmentManager manager, @NotNull String className, boolean animated) {
        if (PatchProxy.isSupport(FragmentTransactions.class) && PatchProxy.applyVoidThreeRefs(manager, className, Boolean.valueOf(animated), null, FragmentTransactions.class, "9")) {
            return;
        }
        if (animated) {
            detachFragmentWithTransition(manager, className, R.anim.push_bottom_in, R.anim.push_bottom_out);
        } else {
            detachFragmentWithTransition(manager, className, 0, 0);
        }
    }

    /**
     * When no fragment has this tag, nothing is committed and the transaction is dropped;
     * otherwise the hint becomes false right after commit is queued.
     */
    public static void detachFragmentWithTransition(@NonNull FragmentManager manager, String className, int enter, int exit) {
        if (PatchProxy.isSupport(FragmentTransactions.class) && PatchProxy.applyVoidFourRefs(manager, className, Integer.valueOf(enter), Integer.valueOf(exit), null, FragmentTransactions.class, "10")) {
            return;
        }
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(enter, exit);
            Fragment fragment = manager.findFragmentByTag(className);
            if (fragment != null) {
                transaction.remove(fragment);
                transaction.commit();
                fragment.setUserVisibleHint(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides rather than removes, so the fragment stays added and can be shown again under the same
     * tag.
     */
    public static void hideFragmentWithTransition(@NonNull FragmentManager manager, @NotNull String tag, int enter, int exit) {
        if (PatchProxy.isSupport(FragmentTransactions.class) && PatchProxy.applyVoidFourRefs(manager, tag, Integer.valueOf(enter), Integer.valueOf(exit), null, FragmentTransactions.class, "12")) {
            return;
        }
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(enter, exit);
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.hide(fragment);
                transaction.commit();
                fragment.setUserVisibleHint(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Animated sets only an exit animation, and showFragmentAnimated sets only an enter one; when
     * not animated, no custom animations are set.
     */
    public static void hideFragmentAnimated(@NonNull FragmentManager manager, @NotNull String tag, boolean animated) {
        if (PatchProxy.isSupport(FragmentTransactions.class) && PatchProxy.applyVoidThreeRefs(manager, tag, animated, null, FragmentTransactions.class, "13")) {
            return;
        }
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            if (animated) {
                transaction.setCustomAnimations(0, R.anim.push_bottom_out);
            }
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.hide(fragment);
                transaction.commit();
                fragment.setUserVisibleHint(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of hideFragmentWithTransition: shows the tagged fragment and sets its hint to true,
     * and an unknown tag does nothing.
     */
    public static void showFragmentWithTransition(@NonNull FragmentManager manager, @NotNull String tag, int enter, int exit) {
        if (PatchProxy.isSupport(FragmentTransactions.class) && PatchProxy.applyVoidFourRefs(manager, tag, Integer.valueOf(enter), Integer.valueOf(exit), null, FragmentTransactions.class, "14")) {
            return;
        }
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(enter, exit);
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.show(fragment);
                transaction.commit();
                fragment.setUserVisibleHint(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showFragmentAnimated(@NonNull FragmentManager manager, @NotNull String tag, boolean animated) {
        if (PatchProxy.isSupport(FragmentTransactions.class) && PatchProxy.applyVoidThreeRefs(manager, tag, animated, null, FragmentTransactions.class, "15")) {
            return;
        }
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            if (animated) {
                transaction.setCustomAnimations(R.anim.push_bottom_in, 0);
            }
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.show(fragment);
                transaction.commit();
                fragment.setUserVisibleHint(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns PatchProxy's Boolean when the value it gives is anything other than
     * PatchProxyResult.class; otherwise a missing or hidden fragment gives false.
     */
    public static boolean isFragmentVisible(@NonNull FragmentManager manager, String tag) {
        Object varargs = PatchProxy.applyTwoRefs(manager, tag, null, FragmentTransactions.class, "16");
        if (varargs != PatchProxyResult.class) {
            return (Boolean) varargs;
        }
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            return fragment.isVisible();
        }
        return false;
    }
}
