/*
 * Supplies a JSON configuration object, which is never null.
 */
package app.json3;

import com.kwai.kcmp.core.nvi.serialization.json.JsonObject;

import org.jetbrains.annotations.NotNull;

public interface JsonConfigProvider {
    @NotNull
    JsonObject getJsonConfig();
}
