/*
 * Reduced form of ImmersionHelper that only drives lazy loading: create, configuration and
 * hidden-state changes all call lazyLoadIfVisible, which asks the owner to load when the helper is
 * created and the fragment's visible hint is set.
 */
package immersion;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SimpleImmersionHelper {

    public Fragment fragment;
    public SimpleImmersionOwner owner;

    // 是否被 create 过
    public boolean isCreated;

    public SimpleImmersionHelper(Fragment fragment) {
        this.fragment = fragment;
        if (!(fragment instanceof SimpleImmersionOwner)) {
            throw new IllegalArgumentException("Fragment请实现SimpleImmersionOwner接口");
        }
        owner = ( SimpleImmersionOwner) fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        isCreated = true;
        lazyLoadIfVisible();
    }

    public void onConfigurationChanged(Configuration newConfig) {
       lazyLoadIfVisible();
    }

    public void onDestroy() {
        fragment = null;
        owner = null;
    }

    public void setVisibleHint(boolean isVisibleToUser) {
        if (fragment != null) {
            fragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * 处理懒加载
     */
    public final void lazyLoadIfVisible(){
        // isCreated keeps calls before onCreate from loading, and the null check turns calls after
        // onDestroy into no-ops.
        if (fragment != null && isCreated && fragment.getUserVisibleHint()) {
            if (owner.needLazyLoad()) {
                owner.lazyLoad();
            }
        }
    }

    /**
     * The hidden argument is ignored; the visible hint decides.
     */
    public void onHiddenChanged(boolean hidden) {
        lazyLoadIfVisible();
    }

}
