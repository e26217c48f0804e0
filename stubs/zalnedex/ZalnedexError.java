// Stand-in for the TK script engine's error record (the engine is not rebuilt). The engine hands
// it to TKTrace.reportError/reportNativeError/reportNativeCatchError; TKTrace serialises it with
// Gson and samples by its event id.
package zalnedex;

public class ZalnedexError {
    public String eventId;

    public ZalnedexError(String eventId) {
        this.eventId = eventId;
    }
}
