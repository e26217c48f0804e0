/*
 * Runs after FaceDanceSequence's wait; calls c on the tips sprite and nulls the field. tipsSprite
 * must be non-null by then, as it is used without a check.
 */
package com.velbeno.plugin.magicemoji.filter.game;

import org.wysaid.c.b.e;
import org.wysaid.c.b.g;

class FaceDanceSequenceEnd implements e {
    final FaceDanceSequence sequenceStep;

    FaceDanceSequenceEnd(FaceDanceSequence faceDanceSequence) {
        this.sequenceStep = faceDanceSequence;
    }

    @Override
    public void a(g node, long time) {
        this.sequenceStep.dance.tipsSprite.c();
        this.sequenceStep.dance.tipsSprite = null;
    }
}
