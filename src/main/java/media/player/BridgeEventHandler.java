/*
 * Handler set up through init with a Context, then handed named events with JSONObject parameters.
 */
package media.player;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public interface BridgeEventHandler {

    void init(@NotNull final Context context);

    void handle(
            @NotNull final Context context,
            @NotNull final String event,
            @NotNull final JSONObject params
    );
}
