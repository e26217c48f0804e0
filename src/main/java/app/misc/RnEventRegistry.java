/*
 * Registers the two KRN event listeners, binding each event name to its handler on the shared
 * KrnEventBus.
 */
package app.misc;

import com.kwai.robust.PatchProxy;

import krn.event.KrnEventBus;

import org.jetbrains.annotations.NotNull;

public final class RnEventRegistry {
    @NotNull
    public static final RnEventRegistry INSTANCE = new RnEventRegistry();

    public final void registerListeners() {
        // When PatchProxy handles the call, no listeners are added.
        if (PatchProxy.applyVoid(null, this, RnEventRegistry.class, "1")) {
            return;
        }
        KrnEventBus eventBus = KrnEventBus.INSTANCE;
        eventBus.addListener("hisense_rn_render_data_to_h5", new RenderDataListener());
        eventBus.addListener("hisense_rn_update_profile", new UpdateProfileListener());
    }
}
