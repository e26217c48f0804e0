// Stand-in for the maker's smart DNS SDK (outside code, not served), which asks the maker's own DNS
// service for a host's address. That service is not rebuilt: resolveHost has no answer (null) for
// every host, so callers use the system's DNS.
package com.kwai.video.smartdns;

public final class KSSmartDns {
    private static final KSSmartDns INSTANCE = new KSSmartDns();

    private KSSmartDns() {
    }

    public static KSSmartDns getInstance() {
        return INSTANCE;
    }

    public String resolveHost(String hostname) {
        return null;
    }
}
