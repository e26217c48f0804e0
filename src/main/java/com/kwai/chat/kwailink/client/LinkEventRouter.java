/*
 * Fans link events out to LinkEventListener objects held in one static thread-safe set.
 * setLinkEventListener and unsetLinkEventListener add and remove entries, and each onLinkEvent
 * method loops over the set, calling the matching listener method. The connect-state event also
 * notifies AliveMonitor and TagManager, while the get-service-token event goes only to the
 * KwaiLinkClient instance.
 */
package com.kwai.chat.kwailink.client;

import androidx.annotation.NonNull;

import com.kwai.chat.kwailink.alive.AliveMonitor;
import com.kwai.chat.kwailink.tag.TagManager;
import com.kwai.robust.PatchProxy;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class LinkEventRouter {
    /**
     * Each loop iterates a snapshot of this CopyOnWriteArraySet, so listeners may register or
     * unregister during dispatch without a ConcurrentModificationException; adding an equal
     * listener twice keeps one entry.
     */
    public static final Set<LinkEventListener> listeners = new CopyOnWriteArraySet<>();

    public static void onLinkEventConnectStateChanged(final int oldState, final int newState) {
        // Methods taking primitive arguments ask PatchProxy.isSupport first, so the arguments are
        // boxed for the apply call only when it reports support.
        if (PatchProxy.isSupport(LinkEventRouter.class)
                && PatchProxy.applyVoidTwoRefs(oldState, newState, null, LinkEventRouter.class, "5")) {
            return;
        }

        // Each listener gets the call in set iteration order; an unchecked exception from one
        // stops the loop for the rest and skips the monitors below.
        for (LinkEventListener listener : listeners) {
            listener.onLinkEventConnectStateChanged(oldState, newState);
        }
        AliveMonitor.onLinkEventConnectStateChanged(oldState, newState);
        TagManager.onLinkEventConnectStateChanged(oldState, newState);
    }

    public static void onLinkEventInvalidPacket() {
        if (PatchProxy.applyVoid(null, null, LinkEventRouter.class, "4")) {
            return;
        }

        for (LinkEventListener listener : listeners) {
            listener.onLinkEventInvalidPacket();
        }
    }

    public static void onLinkEventGetServiceToken() {
        if (PatchProxy.applyVoid(null, null, LinkEventRouter.class, "3")) {
            return;
        }

        // Goes to the client singleton, not to the listener set.
        KwaiLinkClient.getInstance().onLinkEventGetServiceToken();
    }

    public static void onLinkEventInvalidServiceToken() {
        if (PatchProxy.applyVoid(null, null, LinkEventRouter.class, "6")) {
            return;
        }

        for (LinkEventListener listener : listeners) {
            listener.onLinkEventInvalidServiceToken();
        }
    }

    public static void onLinkEventRelogin(final int exitCode, final String exitMsg) {
        if (PatchProxy.isSupport(LinkEventRouter.class)
                && PatchProxy.applyVoidTwoRefs(exitCode, exitMsg, null, LinkEventRouter.class, "7")) {
            return;
        }

        for (LinkEventListener listener : listeners) {
            listener.onLinkEventRelogin(exitCode, exitMsg);
        }
    }

    public static void onLinkEventIgnoreActionDueToLogoff() {
        if (PatchProxy.applyVoid(null, null, LinkEventRouter.class, "8")) {
            return;
        }

        for (LinkEventListener listener : listeners) {
            listener.onLinkEventIgnoreActionDueToLogoff();
        }

    }

    public static void onLinkEventAppIdUpdated(int appId) {
        if (PatchProxy.isSupport(LinkEventRouter.class)
                && PatchProxy.applyVoidOneRefs(appId, null, LinkEventRouter.class, "9")) {
            return;
        }

        for (LinkEventListener listener : listeners) {
            listener.onLinkEventAppIdUpdated(appId);
        }
    }

    public static void onLinkEventLogoff() {
        if (PatchProxy.applyVoid(null, null, LinkEventRouter.class, "10")) {
            return;
        }

        for (LinkEventListener listener : listeners) {
            listener.onLinkEventLogoff();
        }
    }


    public static void setLinkEventListener(@NonNull LinkEventListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, null, LinkEventRouter.class, "1")) {
            return;
        }
        listeners.add(listener);
    }

    public static void unsetLinkEventListener(@NonNull LinkEventListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, null, LinkEventRouter.class, "2")) {
            return;
        }
        // Removing a listener that was never added does nothing.
        listeners.remove(listener);
    }

}
