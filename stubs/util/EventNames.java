// Stand-in for the Yoda web container's event-name constants (imported as util.EventNames; outside
// code, not served): the names the app hands to YodaEventBus with an event.
package util;

public final class EventNames {
    private EventNames() {
    }

    /** Sent with the pull-down event: the page's pull-to-refresh was triggered. */
    public static final String PAGE_PULL_DOWN = "{\"type\":\"page-pull-down\"}";
}
