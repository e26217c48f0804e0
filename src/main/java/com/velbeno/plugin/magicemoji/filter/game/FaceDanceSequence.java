/*
 * Scene callback that gives the tips sprite and the score label each a 500 animation built by b_2
 * and the sequence node a 1000 one.
 */
package com.velbeno.plugin.magicemoji.filter.game;

import org.wysaid.c.b.b_2;
import org.wysaid.c.b.e;
import org.wysaid.c.b.g;

class FaceDanceSequence implements e {
    final org.wysaid.c.b.g sequence;
    final GameFaceDance dance;

    FaceDanceSequence(GameFaceDance gameFaceDance, org.wysaid.c.b.g sequence) {
        this.dance = gameFaceDance;
        this.sequence = sequence;
    }

    @Override
    public void a(g node, long time) {
        this.dance.tipsSprite.a(b_2.b(500L));
        // Waits the same 500 given to the tips animation before FaceDanceSequenceEnd clears
        // tipsSprite.
        this.dance.scene.a(null, new FaceDanceSequenceEnd(this), 500L);
        this.sequence.a(b_2.a(1000L));
        // FaceDanceSequenceFade is attached to the label's animation and sets it back to 1.0.
        this.dance.scoreLabel.a(b_2.a(500L).a(new FaceDanceSequenceFade(this)));
    }
}
