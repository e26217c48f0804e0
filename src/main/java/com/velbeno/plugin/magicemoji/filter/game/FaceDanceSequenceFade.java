/*
 * Listener on the score label's animation, attached by FaceDanceSequence; both callbacks pass 1.0
 * to the label's d, so the label ends at the same setting either way.
 */
package com.velbeno.plugin.magicemoji.filter.game;

import org.wysaid.c.a.c;
import org.wysaid.c.a.i;

class FaceDanceSequenceFade extends i {
    final FaceDanceSequence sequenceStep;

    FaceDanceSequenceFade(FaceDanceSequence FaceDanceSequence) {
        super();
        this.sequenceStep = FaceDanceSequence;
    }

    @Override
    public void a(c animation) {
        this.sequenceStep.dance.scoreLabel.d(1.0f);
    }

    @Override
    public void b(c animation) {
        this.sequenceStep.dance.scoreLabel.d(1.0f);
    }
}
