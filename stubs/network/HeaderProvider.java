// Stand-in for the middleware SDK's request-header provider (outside code, not served; the
// project names it network.HeaderProvider). Subclasses start from getHeaders() and add theirs;
// the base gives a fresh, writable map with no headers of its own.
package network;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class HeaderProvider {
    @NonNull
    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }
}
