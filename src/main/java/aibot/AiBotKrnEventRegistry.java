/*
 * Connects seven event names on KrnEventBus to listener objects that update the chat user cache,
 * close or delete bot conversations, open a chat with an agent, or post a banner-removal event.
 * registerListeners attaches each listener under its name, and unregisterListeners detaches
 * exactly the same name and listener pairs. Both methods pass the same field instances, so they
 * should be called as a pair on one registry object. When PatchProxy reports that it handled
 * either call, the bus is left untouched.
 */
package aibot;

import com.zalmevik.component.krn.container.KrnEventListener;
import com.kwai.robust.PatchProxy;

import krn.event.KrnEventBus;

public final class AiBotKrnEventRegistry {

    /**
     * The register and unregister calls below use string literals with the same text as these
     * constants, so changing a constant alone does not change what is bound on the bus.
     */
    public static final String buildBotEvent = "hisense_rn_build_aibot";
    public static final String settingBotEvent = "hisense_rn_setting_aibot";
    public static final String deleteBotEvent = "hisense_rn_delete_aibot";
    public static final String selectedBotEvent = "hisense_rn_selected_aibot";
    public static final String unbindBotEvent = "hisense_rn_unbind_aibot";
    public static final String selectedAgentEvent = "hisense_rn_selected_AIAgent";
    public static final String chatWithAgentEvent = "hisense_rn_chat_with_AIAgent";

    public static final Companion Companion = new Companion();

    /**
     * Each listener is created once per registry, so the objects removed later are the same
     * objects that were added.
     */
    public final KrnEventListener buildBotListener = new BuildBotListener();
    public final KrnEventListener settingBotListener = new SettingBotListener();
    public final KrnEventListener deleteBotListener = new DeleteBotListener();
    public final KrnEventListener selectedBotListener = new SelectedBotListener();
    public final KrnEventListener unbindBotListener = new UnbindBotListener();
    public final KrnEventListener chatWithAgentListener = new ChatWithAgentListener();
    public final KrnEventListener deleteBannerListener = new DeleteBannerListener();

    public final void registerListeners() {
        if (PatchProxy.applyVoid(null, this, AiBotKrnEventRegistry.class, "1")) {
            return;
        }
        KrnEventBus.INSTANCE.addListener("hisense_rn_build_aibot", buildBotListener);
        KrnEventBus.INSTANCE.addListener("hisense_rn_setting_aibot", settingBotListener);
        KrnEventBus.INSTANCE.addListener("hisense_rn_delete_aibot", deleteBotListener);
        KrnEventBus.INSTANCE.addListener("hisense_rn_selected_aibot", selectedBotListener);
        KrnEventBus.INSTANCE.addListener("hisense_rn_unbind_aibot", unbindBotListener);
        // The selected-agent name is routed to deleteBannerListener, so selecting an agent posts a
        // DeleteBannerConversationEvent.
        KrnEventBus.INSTANCE.addListener("hisense_rn_selected_AIAgent", deleteBannerListener);
        KrnEventBus.INSTANCE.addListener("hisense_rn_chat_with_AIAgent", chatWithAgentListener);
    }

    /**
     * Mirrors registerListeners pair for pair, including the selected-agent name with
     * deleteBannerListener; a pair left out here would stay attached to the bus after teardown.
     */
    public final void unregisterListeners() {
        if (PatchProxy.applyVoid(null, this, AiBotKrnEventRegistry.class, "2")) {
            return;
        }
        KrnEventBus.INSTANCE.removeListener("hisense_rn_build_aibot", buildBotListener);
        KrnEventBus.INSTANCE.removeListener("hisense_rn_setting_aibot", settingBotListener);
        KrnEventBus.INSTANCE.removeListener("hisense_rn_delete_aibot", deleteBotListener);
        KrnEventBus.INSTANCE.removeListener("hisense_rn_selected_aibot", selectedBotListener);
        KrnEventBus.INSTANCE.removeListener("hisense_rn_unbind_aibot", unbindBotListener);
        KrnEventBus.INSTANCE.removeListener("hisense_rn_selected_AIAgent", deleteBannerListener);
        KrnEventBus.INSTANCE.removeListener("hisense_rn_chat_with_AIAgent", chatWithAgentListener);
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
