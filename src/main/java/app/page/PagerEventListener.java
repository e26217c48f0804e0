/*
 * Receives an event name with JsonObject data; attached through Page2.addPagerEventListener and
 * detached through removePagerEventListener.
 */
package app.page;

import org.jetbrains.annotations.NotNull;

import com.kwai.kcmp.core.nvi.serialization.json.JsonObject;

public interface PagerEventListener {
    void onPagerEvent(@NotNull String eventName, @NotNull JsonObject eventData);
}
