/*
 * Turns a fragment's lifecycle calls into ImmersionOwner callbacks, gated on the fragment's
 * user-visible hint, and the fragment must itself implement ImmersionOwner. Flags make
 * onViewCreatedVisible and onLazyLoadOnce run at most once per helper, while lazyLoad runs every
 * time needLazyLoad returns true. onDestroy drops both references, after which no owner callback
 * is made.
 */
package immersion;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class ImmersionHelper {

    public Fragment fragment;
    public ImmersionOwner owner;

    // 是否被 create 过
    public boolean isCreated;
    public boolean isLazyLoaded;
    public boolean isFirstVisibleDone;


    public ImmersionHelper(Fragment fragment){
        this.fragment = fragment;
        if (!(fragment instanceof ImmersionOwner)) {
            throw new IllegalArgumentException("Fragment请实现ImmersionOwner接口");
        }
        owner = (ImmersionOwner) fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        isCreated = true;
        if (fragment != null && fragment.getUserVisibleHint()) {
            if (owner.needLazyLoad()) {
                owner.lazyLoad();
            }
            // onLazyLoadOnce follows any lazyLoad call here and is skipped when the same helper is
            // created again.
            if (!isLazyLoaded) {
                owner.onLazyLoadOnce();
                isLazyLoaded = true;
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (fragment != null && fragment.getUserVisibleHint()) {
            if (owner.needLazyLoad()) {
                owner.lazyLoad();
            }
            // Unlike onResume, a configuration change also retries lazy loading before onVisible.
            owner.onVisible();
        }
    }

    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        if (fragment != null && fragment.getUserVisibleHint() && !isFirstVisibleDone) {
            owner.onViewCreatedVisible();
            isFirstVisibleDone = true;
        }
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

    public void onDestroyView() {
        if (fragment != null) {
            // Reports invisibility whatever the visible hint is.
            owner.onInvisible();
        }
    }

    public void onResume() {
        if (fragment != null && fragment.getUserVisibleHint()) {
            owner.onVisible();
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (fragment != null) {
            // The hidden argument is not read; the visible hint decides. Before onCreate a visible
            // fragment only gets onViewCreatedVisible, and a hidden one gets nothing.
            if (fragment.getUserVisibleHint()) {
                if (!isFirstVisibleDone) {
                    owner.onViewCreatedVisible();
                    isFirstVisibleDone = true;
                }
                if (isCreated && fragment.getUserVisibleHint()) {
                    if (owner.needLazyLoad()) {
                        owner.lazyLoad();
                    }

                    if(!isLazyLoaded){
                        owner.onLazyLoadOnce();
                        isLazyLoaded = true;
                    }
                    owner.onVisible();
                }
            } else {
                if(isCreated){
                    owner.onInvisible();
                }
            }
        }
    }

}
