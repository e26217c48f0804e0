// Stand-in for the hot-patch SDK's callback (patchapi), which no registry serves: receives the
// patch manager's events.
package patchapi;

import com.kwai.robust2.patchmanager.event.Event;

public interface PatchEventListener {
    void onEvent(Event event, String robustId, Object... args);
}
