/*
 * Returns a float for a timeline clip, taken from its speed info, with 1.0 whenever that
 * information is unavailable.
 */
package app.audio.track;

import app.editor.segment.SpeedInfo;
import app.editor.segment.TimelineClip;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TrackGainResolver {
    @NotNull
    public static final TrackGainResolver INSTANCE;

    static {
        INSTANCE = new TrackGainResolver();
    }

    public final float resolveGain(@Nullable TimelineClip timelineClip) {
        Object apply = PatchProxy.applyOneRefs(timelineClip, this, TrackGainResolver.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).floatValue();
        }
        SpeedInfo speedInfo;
        // A null clip and a clip without speed info both yield 1.0; a clip whose speed info
        // reports 2.0 yields 2.0.
        if (timelineClip != null && (speedInfo = timelineClip.getSpeedInfo()) != null) {
            return speedInfo.getSpeed();
        }
        return 1.0f;
    }
}
