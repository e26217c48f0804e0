package webhost;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;

/**
 * The page that a WebViewJsBridge serves: a fragment that holds the web view. The context, activity
 * and parent fragment come from the fragment itself.
 */
public interface WebViewHost {
    @Nullable
    Context getContext();

    @Nullable
    FragmentActivity getActivity();

    @Nullable
    Fragment getParentFragment();

    /** The fragment that owns the page: the web view fragment, or the container around it. */
    @NonNull
    BaseFragment getHostFragment();

    @Nullable
    View getWebView();

    void setTitle(@Nullable String title);

    /** Panels that the page opens (recharge, group join) are shown over the owning fragment. */
    @NonNull
    default FragmentManager getHostFragmentManager() {
        return getHostFragment().getChildFragmentManager();
    }
}
