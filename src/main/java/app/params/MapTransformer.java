/*
 * Declares two string-to-string map transforms, one named for requests and one for responses, and
 * each returns a map.
 */
package app.params;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MapTransformer {
    @NotNull
    public Map<String, String> transformRequest(@NotNull Map<String, String> map) {
        throw null;
    }

    @NotNull
    public Map<String, String> transformResponse(@NotNull Map<String, String> map) {
        throw null;
    }
}
