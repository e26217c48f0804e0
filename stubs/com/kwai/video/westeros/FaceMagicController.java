/*
 * Stand-in for the Westeros effect engine's face-effect controller (com.kwai.video.westeros.FaceMagicController),
 * which no registry serves. The native renderer is not rebuilt: the commands sent are kept, in order, and draw
 * nothing.
 */
package com.kwai.video.westeros;

import com.kwai.video.westeros.models.EffectCommand;

import java.util.ArrayList;
import java.util.List;

public final class FaceMagicController {
    private final List<EffectCommand> sent = new ArrayList<>();

    public void sendEffectCommand(EffectCommand command) {
        sent.add(command);
    }
}
