// Stand-in for the Aegon network SDK's HTTP DNS result record (outside code, not served): the host
// asked for and the addresses it resolved to.
package com.kuaishou.aegon.httpdns;

import java.util.ArrayList;
import java.util.List;

public class ResolveFinishedInfo {
    public final String host;
    public final List<String> ips;

    public ResolveFinishedInfo(String host, List<String> ips) {
        this.host = host;
        this.ips = ips == null ? new ArrayList<>() : new ArrayList<>(ips);
    }

    @Override
    public String toString() {
        return host + " -> " + ips;
    }
}
