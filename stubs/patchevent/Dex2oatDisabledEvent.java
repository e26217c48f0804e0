// Stand-in for the hot-patch SDK's event (patchevent), which no registry serves: sent when the
// system's dex2oat of a patched class was turned off.
package patchevent;

import com.kwai.robust2.patchmanager.event.Event;

public class Dex2oatDisabledEvent extends Event {
    public Dex2oatDisabledEvent(String className) {
        super("Dex2oatDisabled");
        put("class", className);
    }
}
