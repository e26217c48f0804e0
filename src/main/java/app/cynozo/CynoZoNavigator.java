/*
 * Contract for a navigator that supplies a Fragment and opens the pal info produce flow from an
 * activity, either with a type string or tied to a feed item, reporting back through an optional
 * listener.
 */
package app.cynozo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalmevik.feature.apis.cynozo.ui.IPalInfoProduceListener;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CynoZoNavigator {
    @NotNull
    Fragment getFragment();

    void openPalInfoProduce(@NotNull FragmentActivity activity, int entrance, boolean needCheckPalInfoConfigState, @NotNull String type, @Nullable IPalInfoProduceListener listener);

    /**
     * Takes a nullable feed item in place of the type string, and its check flag comes after the
     * feed rather than after the entrance.
     */
    void openPalInfoProduceWithFeed(@NotNull FragmentActivity activity, int entrance, @Nullable BaseFeedInfo feedInfo, boolean needCheckPalInfoConfigState, @Nullable IPalInfoProduceListener listener);
}
