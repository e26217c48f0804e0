package com.kwai.video.wayne.player.logreport;

import com.kwai.player.qos.KwaiPlayerResultQos;

/**
 * Stand-in for the player SDK's quality-report hook (outside code): the player calls report once a
 * play ends, with its quality record.
 */
public interface DataReporter {

    void report(KwaiPlayerResultQos qos);
}
