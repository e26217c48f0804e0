// Stand-in for the hot-patch SDK's callback (patchapi), which no registry serves: asked to turn
// the system's dex2oat off for a patched class and to restore it.
package patchapi;

import java.io.IOException;

public interface Dex2oatListener {
    void disable(String className) throws IOException;

    void restore(String className);
}
