/*
 * Spawns notes for a GameFaceDance from the (time, note) pairs in its beat table. Each call spawns
 * a note using the value held in delay[0], finds the next pair whose time is still ahead, and
 * passes itself to scene.a with the wait until then. Once the game is over or delay[0] is no
 * longer positive, it sets isOver and shows the report instead.
 */
package com.velbeno.plugin.magicemoji.filter.game;

import org.wysaid.c.b.e;
import org.wysaid.c.b.g;

class FaceDanceBeatScheduler implements e {
    final GameFaceDance dance;
    /**
     * Single-element array that carries the next note value from one call to the next; a stored 0
     * makes the following call end the game.
     */
    final int[] delay;

    FaceDanceBeatScheduler(GameFaceDance gameFaceDance, int[] delay) {
        this.dance = gameFaceDance;
        this.delay = delay;
    }

    @Override
    public void a(g node, long time) {
        if (!this.dance.isOver && this.delay[0] > 0) {
            this.dance.spawnNote(this.delay[0]);
            long now = this.dance.scene.b();
            long nextDelay = 0;
            int length = this.dance.config.beat.length;
            int i = 0;
            // beat holds (time, note) pairs; wait for the first pair not yet reached
            do {
                // The bound ensures beat[i + 1] exists before it is read; a trailing unpaired
                // entry is ignored.
                if (i < length - 1) {
                    if (now >= this.dance.config.beat[i]) {
                        i += 2;
                    } else {
                        nextDelay = this.dance.config.beat[i] - now;
                        int[] delayHolder = this.delay;
                        GameFaceDance gameFaceDance = this.dance;
                        // Example: beat {500, 3, 1200, 2} with now 700 skips the first pair, so
                        // nextDelay is 500 and note 2 is stored.
                        i++;
                        delayHolder[0] = gameFaceDance.config.beat[i];
                        break;
                    }
                } else {
                    break;
                }
            } while (true);
            // No pair lies ahead: storing 0 means the call after this 1000 wait ends the game.
            if (nextDelay == 0) {
                long defaultDelay = 1000;
                this.delay[0] = 0;
                nextDelay = defaultDelay;
            }
            this.dance.scene.a(null, this, nextDelay);
            return;
        }
        this.dance.isOver = true;
        this.dance.showReport();
    }
}
