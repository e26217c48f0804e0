/*
 * Contract for a player view: it receives a nullable list of URL manifests, is told when it is
 * shown or hidden, and exposes its backing View, which must not be null.
 */
package feed.player;

import android.view.View;

import com.zalmevik.framework.common.model.UrlManifest;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlayerViewContract {
    void setManifests(@Nullable List<? extends UrlManifest> manifests);
    void onShow();
    void onHide();
    @NotNull
    View getView();
}
