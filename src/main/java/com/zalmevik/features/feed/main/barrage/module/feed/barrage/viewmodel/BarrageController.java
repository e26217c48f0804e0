package com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel;

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageItem;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.TextBarrage;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;

import java.util.List;

/**
 * The barrage playback side, as its observers see it.
 */
public interface BarrageController {

    /**
     * Told of the barrage list, the play clock and the barrage state as they change; each
     * observer overrides the events it follows.
     */
    interface Observer {
        default void onBarrageChanged(VoiceBarrage barrage) {
        }

        default void onBarrageUpdated(VoiceBarrage barrage) {
        }

        default void onPlayTimeChange(long time) {
        }

        default void onWindowChanged(BarrageItem item) {
        }

        default void onVoiceBarragesChanged(List<VoiceBarrage> voiceBarrages) {
        }

        default void onTextBarragesChanged(List<TextBarrage> textBarrages) {
        }

        default void onBarragesReplaced(List<VoiceBarrage> barrages) {
        }

        default void onStateChanged(BarrageState state) {
        }
    }
}
