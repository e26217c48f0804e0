/*
 * Contract for a page module: it decides whether the page can be entered, names its page key and
 * tag, supplies its EventBus subscriber index, and builds its fragment from a scheme or opens its
 * page by url.
 */
package app.bridge6;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FragmentLauncher {
    // 判断是否可进入
    boolean canLaunch(@Nullable Context context);

    @NotNull
    String getPageKey(@Nullable Activity activity);
    @NotNull
    String getTag();
    /**
     * The generated EventBus index for this module's subscribers.
     */
    @NotNull
    SubscriberInfoIndex getEventIndex();

    @NotNull
    Fragment createFragment(@NotNull String scheme);

    void openPage(@NotNull Context context, @NotNull String url, @NotNull String scheme);
}
