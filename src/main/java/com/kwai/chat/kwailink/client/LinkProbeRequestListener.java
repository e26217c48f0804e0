/*
 * Callback that receives one LinkProbe probe request per call.
 */
package com.kwai.chat.kwailink.client;

import com.kuaishou.infra.klink.nano.LinkProbe$ProbeRequest;

public interface LinkProbeRequestListener {
    void onProbeRequest(LinkProbe$ProbeRequest probeRequest);
}
