// Stand-in for the TK engine's record of its runtime library load (perf.ConversationPinFunc, a shortened
// name in the outside engine): part of an outside engine that no registry serves and that is not rebuilt
// here. The app's loader writes when the load began and ended (milliseconds since the epoch).
package perf;

public final class ConversationPinFunc {

    public static long tkLoadBeginTime;
    public static long tkLoadEndTime;

    private ConversationPinFunc() {
    }
}
