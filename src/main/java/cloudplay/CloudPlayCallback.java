package cloudplay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.zennorio.sdk.monitor.KwaiZennoRioNetwork;

/**
 * What the app hands a cloud game session: the network change hook, a task runner and the debug
 * switch.
 */
public interface CloudPlayCallback {

    void setNetworkChangeListener(@Nullable KwaiZennoRioNetwork.NetworkListener listener);

    void runTask(@NonNull Runnable task, @NonNull String name);

    boolean isDebugMode();
}
