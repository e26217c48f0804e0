/*
 * Gives callers one shared entry point, INSTANCE, for obtaining the RtcEngine2 used in calls.
 */
package rtc;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public final class RtcEngineProvider {

    @NotNull
    public static final RtcEngineProvider INSTANCE = new RtcEngineProvider();

    @NotNull
    public final RtcEngine2 getEngine() {
        Object apply = PatchProxy.apply(null, this, RtcEngineProvider.class, "1");
        // A patched result replaces the engine; otherwise the shared instance held by
        // AryaVoiceCallEngine is returned.
        if (apply != PatchProxyResult.class) return (RtcEngine2)apply;
        return AryaVoiceCallEngine.instanceHolder.getInstance();
    }
}
