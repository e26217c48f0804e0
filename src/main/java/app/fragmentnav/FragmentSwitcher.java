/*
 * Shows and hides fragments that share one container, keeping its own lists of the tags it has
 * added so that it can act on all of them in a single transaction. Tags enter addedTags or
 * pendingTags only through addInternal; show, setAnimations, removeByClass and hasVisibleFragment
 * then look each tag up again in the FragmentManager and skip any it no longer holds. Every
 * transaction is committed with commitAllowingStateLoss, so calls made after the host's state is
 * saved do not throw. Each method except the constructor first asks PatchProxy, and a result other
 * than the PatchProxyResult.class sentinel replaces its own work.
 */
package app.fragmentnav;

import androidx.annotation.AnimRes;
import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.crash.CrashReporter;

import com.zalmevik.framework.common.tools.bugly.CustomException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class FragmentSwitcher {
    /**
     * 容器内所有fragment的tag
     */
    public List<String> addedTags;

    /**
     * 暂时没有显示的Fragment的tag
     */
    public List<String> pendingTags;


    public FragmentManager fragmentManager;
    /**
     * View id passed to every add, so all managed fragments live in this one container.
     */
    @IdRes
    public int containerId;

    public FragmentSwitcher(@IdRes int containerId, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        addedTags = new ArrayList<>();
        pendingTags = new ArrayList<>();
    }

    public Fragment findFragment(String tag) {
        Object result = PatchProxy.applyOneRefs(tag, this, FragmentSwitcher.class, "12");
        if (result != PatchProxyResult.class) {
            return (Fragment) result;
        }
        return fragmentManager.findFragmentByTag(tag);
    }

    public FragmentSwitcher add(String tag, Fragment fragment) {
        Object result = PatchProxy.applyTwoRefs(tag, fragment, this, FragmentSwitcher.class, "5");
        if (result != PatchProxyResult.class) {
            return (FragmentSwitcher) result;
        }
        // Passes isHide as false, so the tag lands in addedTags, the list that show, setAnimations
        // and the other loops walk.
        addInternal(tag, fragment, false);
        return this;
    }

    /**
     * Replaces any fragment already held under tag with the given one in a single transaction,
     * then records the tag: in pendingTags when isHide is true, otherwise in addedTags. The lists
     * are not deduplicated, so adding a tag twice leaves two entries that later loops visit twice.
     */
    public FragmentSwitcher addInternal(String tag, Fragment fragment, boolean isHide) {
        if (PatchProxy.isSupport(FragmentSwitcher.class)) {
            Object result = PatchProxy.applyThreeRefs(tag, fragment, isHide, this, FragmentSwitcher.class, "6");
            if (result != PatchProxyResult.class) {
                return (FragmentSwitcher) result;
            }
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 如果原先存在，先移除
        Fragment old = fragmentManager.findFragmentByTag(tag);
        if (old != null) {
            transaction.remove(old);
        }
        // Removing and adding in the same transaction keeps at most one fragment under this tag,
        // so findFragmentByTag stays unambiguous.
        transaction.add(containerId, fragment, tag);
        if (!isHide) {
            transaction.hide(fragment);
        }
        // Commits run asynchronously while the tag lists change at once, so a list can briefly
        // name a fragment the manager does not yet report.
        transaction.commitAllowingStateLoss();
        if (isHide) {
            pendingTags.add(tag);
        } else {
            addedTags.add(tag);
        }
        return this;
    }

    /**
     * Sets the enter and exit animations on one transaction that hides every fragment named in
     * addedTags that the manager still holds.
     */
    public void setAnimations(@AnimRes int enter, @AnimRes int exit) {
        if (PatchProxy.isSupport(FragmentSwitcher.class) && PatchProxy.applyVoidTwoRefs(enter, exit, this, FragmentSwitcher.class, "15")) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enter, exit);
        for (String tag : addedTags) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Matches by the class's simple name, so it only acts on fragments whose tag is exactly that
     * name; each matching entry in addedTags is hidden and the tag stays in the list.
     */
    public void removeByClass(Class<? extends Fragment> fragmentClass) {
        if (PatchProxy.applyVoidOneRefs(fragmentClass, this, FragmentSwitcher.class, "14")) {
            return;
        }
        final String tag = fragmentClass.getSimpleName();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (final String node : addedTags) {
            if (tag.equals(node)) {
                Fragment fragment = fragmentManager.findFragmentByTag(node);
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns true as soon as one tracked fragment is present and not hidden; tags the manager no
     * longer holds and all of pendingTags are ignored, so an empty addedTags gives false.
     */
    public boolean hasVisibleFragment() {
        Object result = PatchProxy.apply(null, this, FragmentSwitcher.class, "19");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        boolean isVisible = false;
        fragmentManager.beginTransaction();
        for (String tag : addedTags) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null && !fragment.isHidden()) {
                isVisible = true;
                break;
            }
        }
        return isVisible;
    }

    public boolean isFragmentShown(Class<? extends Fragment> fragmentClass) {
        Object result = PatchProxy.applyOneRefs(fragmentClass, this, FragmentSwitcher.class, "18");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Looks the tag up in the manager rather than in addedTags, so it also sees a fragment
        // added by other code under that name; a missing fragment counts as not shown.
        String tag = fragmentClass.getSimpleName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null && !fragment.isHidden()) {
            return true;
        }
        return false;
    }

    /**
     * 根据tag显示fragment，hideOthers为true时隐藏其它所有的fragment
     */
    public void show(String tag, boolean hideOthers, @AnimRes int enter, @AnimRes int exit) {
        if (PatchProxy.isSupport(FragmentSwitcher.class) && PatchProxy.applyVoidFourRefs(tag, hideOthers, enter, exit, this, FragmentSwitcher.class, "11")) {
            return;
        }
        // Failures while building or committing the transaction are printed and reported through
        // CrashReporter instead of reaching the caller.
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment topFragment = fragmentManager.findFragmentByTag(tag);
            // topFragment为空，不处理
            if (topFragment != null) {
                // setCustomAnimations applies to operations added after it, so the hides below
                // also use these animations; when the tag is missing none are set.
                transaction.setCustomAnimations(enter, exit);
                transaction.show(topFragment);
            }
            // hideOthers为true，隐藏其它的fragment
            if (hideOthers) {
                Fragment fragment;
                // Other fragments are hidden even when the target is missing. Example: with
                // addedTags [a, b, c], show("b", true, ...) shows b and hides a and c.
                for (String node : addedTags) {
                    // 排除正在显示的fragment
                    if (tag.equals(node)) {
                        continue;
                    }
                    fragment = fragmentManager.findFragmentByTag(node);
                    if (fragment != null) {
                        transaction.hide(fragment);
                    }
                }
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(new CustomException("showFragment " + e));
        }
    }

}
