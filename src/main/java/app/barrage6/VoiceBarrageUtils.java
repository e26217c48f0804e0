/*
 * Supplies a static bridge that calls pickVoiceBarrage and substitutes a do-nothing callback when
 * the mask says the caller omitted one.
 */
package app.barrage6;

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VoiceBarrageUtils {

  // Default-argument bridge: bit 2 of the mask selects the no-op callback
  public static void update(VoiceBarrageCallback pickVoiceBarrage, VoiceBarrage voiceBarrage, boolean picked,
      Function1 callback, int mask, Object handler) {
    // A non-null handler marks a super call, which this path rejects.
    if (handler != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pickVoiceBarrage");
    }
    // For example, mask 4 or 6 passes the ignoring callback, while mask 0 passes callback through
    // unchanged.
    pickVoiceBarrage.pickVoiceBarrage(voiceBarrage, picked, (mask & 4) != 0 ? new Function1<Boolean, Unit>() {
      @Override
      public Unit invoke(Boolean aBoolean) {
        return Unit.INSTANCE;
      }
    } : callback);
  }

}
