/*
 * Stand-in for the maker's client-stat protocol messages (com.kuaishou.protobuf.log.stat.nano),
 * which are not in src/main/java and no registry serves: the launch event's fields that the project
 * sets.
 */
package com.kuaishou.protobuf.log.stat.nano;

public final class ClientStat {

    private ClientStat() {
    }

    public static final class LaunchEvent {
        /** A cold start rather than a return to a running process. */
        public boolean cold;
        public int mode;
    }
}
