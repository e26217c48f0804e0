// Stand-in for the middleware SDK's host hook (outside code, not served): the host a component's
// requests go to.
package com.kwai.middleware.azeroth.network;

public interface HostProvider {
    String getHost();
}
