// Stand-in for the TK script engine's bundle-load failure record (the engine is not rebuilt). The
// engine hands it to TKTrace.reportLoadException; TKTrace serialises it with Gson and samples by
// its event id.
package zalnedex;

public class ZalnedexLoadException {
    public String eventId;

    public ZalnedexLoadException(String eventId) {
        this.eventId = eventId;
    }
}
