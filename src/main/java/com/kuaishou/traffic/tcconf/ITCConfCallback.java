package com.kuaishou.traffic.tcconf;

/**
 * A business's hook into the traffic config: it gets each config update for its name and gives the
 * extra request parameters to send.
 */
public interface ITCConfCallback {
    void OnConfigUpdate(String config);

    String RequestParams();
}
